/*
 * Shows one points record for each RankSourceData.DataBean. Each row holds the friend linked to
 * the record's order (avatar and name, when present), the order amount, the points in two separate
 * views and the record time formatted by DateUtil.timet1.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.RankSourceData;
import com.telvifen.highclothesshopping.utils.DateUtil;

import java.util.List;

public class RankSourceAdapter extends BaseQuickAdapter<RankSourceData.DataBean, BaseViewHolder> {
    public RankSourceAdapter(int layoutResId, @Nullable List<RankSourceData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankSourceData.DataBean item) {
        ImageView im_head = helper.getView(R.id.im_head);
        TextView tv_mydata_name = helper.getView(R.id.tv_mydata_name);
        TextView tv_integral_num = helper.getView(R.id.tv_integral_num);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        TextView tv_time_point = helper.getView(R.id.tv_time_point);
        TextView tv_time_data_set = helper.getView(R.id.tv_time_data_set);

        // getOrder() is used without a check, so every record needs an order; only the friend may
        // be absent.
        if(item.getOrder().getFriend()!=null){
            Glide.with(mContext)
                    .load(item.getOrder().getFriend().getAvatar_img()+"")
                    .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                    .into(im_head);

            tv_mydata_name.setText(item.getOrder().getFriend().getUser_name()+"");
        }else{
            // The else branch still clears the name and issues an image request, so a recycled row
            // does not keep the previous record's friend.
            tv_mydata_name.setText("");
            Glide.with(mContext)
                    .load("")
                    .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                    .into(im_head);

        }



        // Appending "" turns numbers and other values into text, and a null shows as "null".
        tv_pay.setText(item.getOrder().getOrder_amount()+"");
        tv_integral_num.setText(item.getPoint()+"");
        tv_time_point.setText(item.getPoint()+"");
        tv_time_data_set.setText(""+ DateUtil.timet1(item.getTime()+""));
    }
}

/*
 * Binds each PointsBean of the integral data to one row, showing an avatar loaded by Glide, the
 * user name, the order amount, the points and a time.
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
import com.telvifen.highclothesshopping.modle.IntegralData;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralData.DataBean.PointsBean, BaseViewHolder> {
    public IntegralAdapter(int layoutResId, @Nullable List<IntegralData.DataBean.PointsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralData.DataBean.PointsBean item) {
        ImageView imageView = helper.getView(R.id.im_head);
        Glide.with(mContext).load(item.getAvatar_img()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageView);
        TextView textViewName =   helper.getView(R.id.tv_mydata_name);
        TextView textViewNum =   helper.getView(R.id.tv_integral_num);
        TextView textViewPay =   helper.getView(R.id.tv_pay);
        // Each value is prefixed with "", which makes it a String, so setText takes the
        // CharSequence overload and never looks up a resource id.
        textViewPay.setText(""+item.getOrder_amount());
        // The points value goes into two views, tv_integral_num here and tv_time_point below.
        textViewNum.setText(""+item.getPoint());
        textViewName.setText(""+item.getUser_name());
        TextView textViewPoint =   helper.getView(R.id.tv_time_point);
        textViewPoint.setText("" + item.getPoint());
        TextView textViewTime =   helper.getView(R.id.tv_time_data_set);
        // The time is shown as given, with no date formatting.
        textViewTime.setText(""+item.getTime());
    }
}

/*
 * Binds grocery records to cells with a Glide-loaded image, the plain goods name and the shop
 * price, without a badge or market price. A spacer view is hidden on odd layout positions and
 * shown on even ones.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.GourmetAllData;

import java.util.List;

public class GourmetSelectSingleAdapter extends BaseQuickAdapter<GourmetAllData.DataBean.RecordsBean, BaseViewHolder> {

    public GourmetSelectSingleAdapter(int layoutResId, @Nullable List<GourmetAllData.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GourmetAllData.DataBean.RecordsBean item) {
        // Positions 0 and 2 show the spacer, and 1 and 3 hide it. Both states are set explicitly
        // because holders are recycled between positions.
        if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_home_notab_vertical);

        // mContext is the base adapter's context, and the placeholder drawable shows while the
        // image loads.
        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loadimage))
                .into(imageView);//加载图片
        TextView textViewName = helper.getView(R.id.tv_home_notab_name);
        textViewName.setText(item.getGoods_name());

        TextView goods_price_add = helper.getView(R.id.goods_price_add);
        // The price view is set visible on each bind so it shows whatever state the layout or a
        // previous bind left it in.
        goods_price_add.setVisibility(View.VISIBLE);
        goods_price_add.setText(item.getShop_price());
        LogUtils.e("price---->" + item.getShop_price());
    }


}

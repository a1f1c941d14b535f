/*
 * Binds each goods entry into a list row. The image is loaded through Glide with a placeholder,
 * and the name and seller are written as text. The price view is shown only when a price exists.
 * Rows at even layout positions hide the spacer view and rows at odd positions show it.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.SelectFlowData;

import java.util.List;

public class SelectFlowAdapter extends BaseQuickAdapter<SelectFlowData.DataBean, BaseViewHolder> {
    public SelectFlowAdapter(int layoutResId, @Nullable List<SelectFlowData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFlowData.DataBean dataBean) {
        // The parity of the layout position decides the spacer: positions 0 and 2 hide it, and 1
        // and 3 show it. Both branches set visibility because a recycled row keeps whatever state
        // it had last.
        if (helper.getLayoutPosition() %2 == 0) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_home_notab_vertical);
        Glide.with(mContext).load(dataBean.getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageView);

        TextView textViewName = helper.getView(R.id.tv_home_notab_name);
        textViewName.setText(dataBean.getGoods_name());

        TextView textViewName_sell = helper.getView(R.id.tv_home_notab_name_seller);
        // A null seller name clears the text instead of skipping it, so a recycled row never shows
        // an earlier seller.
        if (dataBean.getSeller_name()!=null) {
            textViewName_sell.setText(dataBean.getSeller_name());
        } else {
            textViewName_sell.setText("");
        }

        TextView textViewGoodsPrice = helper.getView(R.id.goods_price_add);
        // The price view is hidden, not blanked, when no price is given; appending an empty string
        // turns the price into text.
        if (dataBean.getShow_price()!=null) {
            textViewGoodsPrice.setVisibility(View.VISIBLE);
            textViewGoodsPrice.setText(dataBean.getShow_price()+"");
        } else {
            textViewGoodsPrice.setVisibility(View.GONE);
        }
    }
}

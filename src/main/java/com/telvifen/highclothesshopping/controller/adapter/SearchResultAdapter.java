/*
 * Fills one goods card for each SearchResultNewData.DataBean with the image, goods name, seller
 * name and price. A spacer view alternates by row position. Each bind also logs the price through
 * LogUtils at error level.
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
import com.telvifen.highclothesshopping.modle.SearchResultNewData;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultNewData.DataBean, BaseViewHolder> {
    public SearchResultAdapter(int layoutResId, @Nullable List<SearchResultNewData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultNewData.DataBean item) {

        // Even layout positions (0, 2, ...) show view_space and odd ones hide it. Both branches
        // set visibility because a holder can be recycled for a position of either parity.
        if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView iv_home_notab_vertical = helper.getView(R.id.iv_home_notab_vertical);
        Glide.with(mContext)
                .load(item.getImg().getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                .into(iv_home_notab_vertical);

        TextView tv_home_notab_name = helper.getView(R.id.tv_home_notab_name);
        tv_home_notab_name.setText(item.getGoods_name());
        TextView tv_home_notab_name_seller = helper.getView(R.id.tv_home_notab_name_seller);
        tv_home_notab_name_seller.setText(item.getSeller_name());
        TextView goods_price_add = helper.getView(R.id.goods_price_add);
        // The price view is made visible on every bind instead of relying on the layout's default.
        goods_price_add.setVisibility(View.VISIBLE);
        goods_price_add.setText(item.getShop_price());
        // This logs at error level on each bind, so scrolling produces one log line for each card
        // shown.
        LogUtils.e("price---->"+item.getShop_price());
    }
}

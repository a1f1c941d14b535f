/*
 * Fills one goods card for each store goods entry of SellerNewData with the image, goods name,
 * seller name and price. A spacer alternates by position, and the ite view is hidden in every
 * card.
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
import com.telvifen.highclothesshopping.modle.SellerNewData;

import java.util.List;

public class SearchSellerAdapter extends BaseQuickAdapter<SellerNewData.DataBean.StoreGoodsBean, BaseViewHolder> {


    public SearchSellerAdapter(int layoutResId, @Nullable List<SellerNewData.DataBean.StoreGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerNewData.DataBean.StoreGoodsBean item) {

        // Position 0 shows the spacer, 1 hides it and 2 shows it again; setting both states keeps
        // a recycled holder from carrying the wrong one.
        if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView iv_home_notab_vertical = helper.getView(R.id.iv_home_notab_vertical);
        // Glide shows loadimage until the goods image loads. getImg() is read without a null
        // check, so each entry needs an image object.
        Glide.with(mContext)
                .load(item.getImg().getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                .into(iv_home_notab_vertical);

        TextView tv_home_notab_name = helper.getView(R.id.tv_home_notab_name);
        tv_home_notab_name.setText(item.getGoods_name());
        TextView tv_home_notab_name_seller = helper.getView(R.id.tv_home_notab_name_seller);
        tv_home_notab_name_seller.setText(item.getSeller_name());
        TextView goods_price_add = helper.getView(R.id.goods_price_add);
        TextView ite=helper.getView(R.id.ite);
        // ite is hidden and the price is shown on every bind, so neither state depends on the
        // layout or an earlier binding.
        ite.setVisibility(View.GONE);
        goods_price_add.setVisibility(View.VISIBLE);
        goods_price_add.setText(item.getShop_price());
        LogUtils.e("price---->"+item.getShop_price());
    }
}

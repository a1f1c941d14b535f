/*
 * Binds each PromoteGoodsBean of the home data to one row with an image, a name, the store brand
 * and the shop price. It alternates a spacer by row position.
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
import com.telvifen.highclothesshopping.modle.HomeData;

import java.util.List;

public class HomePromoteAdapter extends BaseQuickAdapter<HomeData.DataBean.PromoteGoodsBean, BaseViewHolder> {
    public HomePromoteAdapter(int layoutResId, @Nullable List<HomeData.DataBean.PromoteGoodsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeData.DataBean.PromoteGoodsBean item) {
        // Even positions hide view_space and odd ones show it, so position 0 is GONE and position
        // 1 is VISIBLE. Both states are set because row views are recycled.
        if (helper.getLayoutPosition()%2==0){
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }
        ImageView imageView = helper.getView(R.id.iv_home_notab_vertical);
        // A placeholder shows until Glide finishes loading the image from getImg().getUrl().
        Glide.with(mContext).load(item.getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageView);
        TextView textViewName =  helper.getView(R.id.tv_home_notab_name);
        textViewName.setText(item.getName());
        TextView textViewNameSeller = helper.getView(R.id.tv_home_notab_name_seller);
        textViewNameSeller.setText(item.getStore_brand());
        TextView textViewGoodsPrice =  helper.getView(R.id.goods_price_add);
        // The shop price is passed to setText as returned, with no prefix.
        textViewGoodsPrice.setText(item.getShop_price());
    }
}

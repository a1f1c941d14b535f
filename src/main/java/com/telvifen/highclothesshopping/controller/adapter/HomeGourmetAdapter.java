/*
 * Binds recommended clothing items to cells with a Glide-loaded image, the goods name and the shop
 * price, and clears the seller line. A spacer view is hidden on even layout positions and shown on
 * odd ones.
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
import com.telvifen.highclothesshopping.modle.GourmetData;

import java.util.List;

public class HomeGourmetAdapter extends BaseQuickAdapter<GourmetData.DataBean.RecommandBean.ClothesBean, BaseViewHolder> {

    public HomeGourmetAdapter( int layoutResId, @Nullable List<GourmetData.DataBean.RecommandBean.ClothesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, GourmetData.DataBean.RecommandBean.ClothesBean item) {
        // Positions 0 and 2 hide the spacer, and 1 and 3 show it. Both branches set visibility
        // because a reused holder keeps whatever it had before.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_home_notab_vertical);

        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loadimage))
                .into(imageView);//加载图片
        TextView textViewName = helper.getView(R.id.tv_home_notab_name);
        textViewName.setText(item.getGoods_name());
        TextView textViewNameSeller = helper.getView(R.id.tv_home_notab_name_seller);
        // The seller text is set to empty on every bind, so no text from the layout or an earlier
        // row ever shows.
        textViewNameSeller.setText("");
        TextView textViewGoodsPrice = helper.getView(R.id.goods_price_add);
        // The shop price is shown exactly as the item returns it, with no currency prefix.
        textViewGoodsPrice.setText(item.getShop_price());
    }


}

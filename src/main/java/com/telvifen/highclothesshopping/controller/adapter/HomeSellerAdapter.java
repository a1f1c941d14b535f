/*
 * Binds each HomeSeller DataBean to one row that shows the shop logo, loaded by Glide, and the
 * store name.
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
import com.telvifen.highclothesshopping.modle.HomeSeller;

import java.util.List;

public class HomeSellerAdapter extends BaseQuickAdapter<HomeSeller.DataBean, BaseViewHolder> {
    public HomeSellerAdapter(int layoutResId, @Nullable List<HomeSeller.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSeller.DataBean item) {
        ImageView imageViewLogo = helper.getView(R.id.iv_headview_notab_rv_logo);
        // The scale type is set before the load starts, so both the placeholder and the logo are
        // center-cropped.
        imageViewLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView sellername = helper.getView(R.id.sellername);
        // The placeholder stays visible until the logo arrives.
        Glide.with(mContext).load(item.getShop_logo()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageViewLogo);
        sellername.setText(item.getStore_name());
    }

}

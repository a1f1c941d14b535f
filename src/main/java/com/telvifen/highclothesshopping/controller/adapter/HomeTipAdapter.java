/*
 * Binds each MobileMenuBean of the home data to one menu cell, with a label and an icon loaded by
 * Glide.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.HomeData;

import java.util.List;

public class HomeTipAdapter extends BaseQuickAdapter<HomeData.DataBean.MobileMenuBean, BaseViewHolder> {

    public HomeTipAdapter(int layoutResId, @Nullable List<HomeData.DataBean.MobileMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.DataBean.MobileMenuBean item) {
        ImageView tip_image = helper.getView(R.id.iv_head_tip);
        TextView tip_name = helper.getView(R.id.tv_head_tip_name);
        // When the text is null, the label is left unchanged and keeps whatever a recycled view
        // last showed.
        if (item.getText() != null) {
            // Both branches set 14sp and the same text, so a label longer than 3 chars looks the
            // same as a shorter one.
            if (item.getText().length() > 3) {
                tip_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tip_name.setText(item.getText());
            } else {
                tip_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tip_name.setText(item.getText());
            }
        }

        // The icon is loaded from getImage() with the shared placeholder.
        Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(tip_image);
    }
}

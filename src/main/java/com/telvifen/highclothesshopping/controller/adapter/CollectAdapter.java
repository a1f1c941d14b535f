/*
 * Shows collected goods in a two-column grid of cards, each with a name, a shop price and an image
 * loaded by Glide. Each card also has a delete control whose taps go to the host's child-click
 * listener. The card margins depend on whether the layout position is odd or even.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.CollectNewData;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectNewData.DataBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<CollectNewData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectNewData.DataBean item) {
        // Odd positions (the right column) get 30 px on both sides, while even positions get it
        // only on the left. For example, position 3 gives margins 30, 26, 30, 4 and position 4
        // gives 30, 26, 0, 4. The fresh wrap_content params also replace any size the layout
        // defined for the card.
        if (helper.getLayoutPosition() % 2 == 1) {
//            right
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(30, 26, 30, 4);
            helper.getView(R.id.ll_sum).setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(30, 26, 0, 4);
            helper.getView(R.id.ll_sum).setLayoutParams(layoutParams);
        }


        if (helper.getLayoutPosition() <= 1) {//第一行
        }


        helper.addOnClickListener(R.id.iv_collect_delete);
        TextView textViewName = helper.getView(R.id.tv_collect_name);
        TextView textViewPrice = helper.getView(R.id.tv_collect_price);
        ImageView imageView = helper.getView(R.id.iv_collect_image);
        textViewName.setText(item.getName());
        textViewPrice.setText(item.getShop_price());
        // The placeholder drawable shows while the image loads. mContext is the context field
        // inherited from BaseQuickAdapter.
        Glide.with(mContext).load(item.getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageView);

    }
}

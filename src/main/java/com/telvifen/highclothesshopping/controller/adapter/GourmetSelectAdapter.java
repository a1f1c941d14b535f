/*
 * Binds grocery records to cells. Each cell shows a Glide-loaded image with a placeholder, the
 * goods name led by a four-character badge drawn with a custom rounded span, a struck-through
 * market price when the layout has that view, and the shop price. A spacer view is hidden on odd
 * layout positions and shown on even ones.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.telvifen.highclothesshopping.widget.RoundBackGroundColorSpan;

import java.util.List;

public class GourmetSelectAdapter extends BaseQuickAdapter<GourmetAllData.DataBean.RecordsBean, BaseViewHolder> {

    public GourmetSelectAdapter(int layoutResId, @Nullable List<GourmetAllData.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GourmetAllData.DataBean.RecordsBean item) {
        // Positions 0, 2 and 4 keep the spacer visible, while 1 and 3 hide it. Both branches are
        // needed because a recycled holder keeps its last visibility.
        if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.view_space).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_space).setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_home_notab_vertical);

        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loadimage)
                )
                .into(imageView);//加载图片
        TextView textViewName = helper.getView(R.id.tv_home_notab_name);
        // The span covers characters 0 to 4, which is exactly the four-character prefix. Changing
        // the prefix length means changing the span's end index too.
        SpannableString spannedString = new SpannableString("精选超市" + item.getGoods_name());
        spannedString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#ff6e7d"),
                        Color.parseColor("#FFFFFF")), 0, 4,
                Spanned.SPAN_COMPOSING);
        textViewName.setText(spannedString);
        TextView goods_price_jd = helper.getView(R.id.goods_size);
        // Only this view is null-checked, so the cell layout may lack goods_size, but every other
        // view looked up here must exist.
        if (goods_price_jd != null) {
            goods_price_jd.setText("京东价:¥ " + item.getMarket_price());
            // ORing in the strike-through flag keeps the paint's existing flags, such as
            // anti-aliasing.
            goods_price_jd.getPaint().setFlags(goods_price_jd.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        TextView goods_price_add = helper.getView(R.id.goods_price_add);
        // The price view is made visible on every bind, so it shows even if the layout or an
        // earlier use hid it.
        goods_price_add.setVisibility(View.VISIBLE);
        goods_price_add.setText(item.getShop_price());
        LogUtils.e("price---->" + item.getShop_price());
    }


}

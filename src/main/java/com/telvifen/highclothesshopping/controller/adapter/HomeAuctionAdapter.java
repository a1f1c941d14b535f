/*
 * Binds home-page auction items to rows: goods image, auction name, struck-through original price,
 * current price and bid count. It keeps its own reference to the item list so that it can show an
 * end-line view under the last row only. Every row is styled from its item and its position alone.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.AuctionHomeData;

import java.util.List;

public class HomeAuctionAdapter extends BaseQuickAdapter<AuctionHomeData.DataBean, BaseViewHolder> {

    /**
     * Must be the same list the adapter displays, because the last-row check compares positions
     * against its size.
     */
    private List<AuctionHomeData.DataBean> mAuctionData;//拍品的数据
    public HomeAuctionAdapter( int layoutResId, @Nullable List<AuctionHomeData.DataBean> data) {
        super(layoutResId, data);
        mAuctionData = data;

    }

    @Override
    protected void convert( BaseViewHolder helper, AuctionHomeData.DataBean item) {
        View viewEnd = helper.getView(R.id.view_end);
        // With 5 items, only layout position 4 shows the end line. The check uses the holder's
        // layout position, so the match holds only when no other rows come before the items.
        if (helper.getLayoutPosition() == mAuctionData.size()-1) {
            viewEnd.setVisibility(View.VISIBLE);//结束线
        } else {
            viewEnd.setVisibility(View.GONE);
        }

        ImageView imageViewLogo = helper.getView(R.id.iv_suggest_image);//商品图片
        // CENTER_CROP fills the image bounds and crops any overflow, and it is set on every bind
        // in code.
        imageViewLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置伸缩样式
        TextView sellername = helper.getView(R.id.tv_suggest_name);
        TextView oldPrice = helper.getView(R.id.tv_old_price);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView suggestPrice = helper.getView(R.id.tv_suggest_price);

        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loadimage)
                )
                .into(imageViewLogo);//加载图片
        sellername.setText(item.getAuction_name());
        oldPrice.setText("原价:¥ " + item.getGoods_price());
        suggestPrice.setText("当前价:¥ " + item.getNow_price());
        // ORing STRIKE_THRU_TEXT_FLAG into the current flags strikes through the original price
        // and keeps the other paint flags.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A bid count of 3 is shown as the label, then 3, then the unit character.
        tv_num.setText("已出价:"+ item.getBidding_times()+"次");

    }
}

/*
 * Binds one auction row. It parses the item's start and end times and compares them with the
 * current clock to choose among upcoming, running and finished states, then shows or hides the
 * start-time text, countdown and bid button to match. For a running auction, the countdown starts
 * with the milliseconds left until the end. The image, name, original, current and fixed prices
 * and bid count are filled the same way in every state.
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
import com.telvifen.highclothesshopping.modle.AuctionListData;
import com.telvifen.highclothesshopping.utils.DateUtil;
import com.telvifen.highclothesshopping.widget.countdownview.CountdownView;

import java.util.List;

public class AuctionSelectAdapter extends BaseQuickAdapter<AuctionListData.DataBean, BaseViewHolder> {

    public AuctionSelectAdapter(int layoutResId, @Nullable List<AuctionListData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionListData.DataBean item) {
        ImageView imageViewGoods = helper.getView(R.id.iv_confirm_order_goods);
        TextView mTextViewStatus = helper.getView(R.id.tv_item_status);//开始时间 正在 结束
        TextView mTextViewTextStart = helper.getView(R.id.tv_start_time);
        TextView mTextViewTime = helper.getView(R.id.tv_time);
        CountdownView mCountdownView = helper.getView(R.id.countdown_view);
        TextView mTextViewTOAuction = helper.getView(R.id.tv_toauction);

        String dataStartString = item.getStart_time();

        String dataEndString = item.getEnd_time();
        LogUtils.e("end--->" + dataEndString + "start--->" + dataStartString);

        // When start_time is null, the status text is cleared and the countdown, start-time and
        // bid-button views are hidden in this bind.
        if (dataStartString != null) {
            // Both times go through DateUtil.formatDate and are compared with
            // System.currentTimeMillis, so the parsed values are used as epoch milliseconds.
            long dataStart = DateUtil.formatDate(dataStartString);
            long dataCurrent = System.currentTimeMillis();
            long dataEnd = DateUtil.formatDate(dataEndString);
            // The three branches cover every instant: before start, from start up to but not
            // including end, and at or after end. Example: with start 10:00, end 12:00 and now
            // 11:00, the middle branch is taken and the countdown starts at 3,600,000 ms.
            if (dataCurrent < dataStart) {
                mCountdownView.setVisibility(View.GONE);
                mTextViewStatus.setText("拍卖即将开始");
                mTextViewTextStart.setVisibility(View.VISIBLE);
                mTextViewTime.setVisibility(View.VISIBLE);
                mTextViewTOAuction.setVisibility(View.GONE);
                // Shows the start-time string as received, not the parsed value.
                mTextViewTime.setText("" + item.getStart_time());

            } else if (dataStart <= dataCurrent && dataCurrent < dataEnd) {
                mCountdownView.setVisibility(View.VISIBLE);
                // Restarted on every bind with the time left at that moment, so a recycled view
                // shows the remaining time of the item it now holds.
                mCountdownView.start(dataEnd - dataCurrent);
                mTextViewTextStart.setVisibility(View.GONE);
                mTextViewTime.setVisibility(View.GONE);
                mTextViewTOAuction.setVisibility(View.VISIBLE);
                mTextViewStatus.setText("结束倒计时");

            } else if (dataCurrent >= dataEnd) {
                mTextViewStatus.setText("拍卖已结束");
                mTextViewTextStart.setVisibility(View.GONE);
                mTextViewTime.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                mTextViewTOAuction.setVisibility(View.GONE);

            }
        } else {
            mTextViewStatus.setText("");
            mTextViewTextStart.setVisibility(View.GONE);
            mTextViewTime.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.GONE);
            mTextViewTOAuction.setVisibility(View.GONE);
        }


        // Loads the goods image, with a placeholder shown until it arrives.
        Glide.with(mContext).load(item.getGoods_img()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageViewGoods);
        TextView mtextViewName = helper.getView(R.id.tv_confirm_order_goods_name);
        TextView mtextViewOldPrice = helper.getView(R.id.tv_confirm_order_goods_size);
        TextView mtextViewNowPrice = helper.getView(R.id.tv_confirm_order_goods_price);
        TextView mtextViewFixPrice = helper.getView(R.id.tv_confirm_order_goods_number);
        TextView mtextViewNum = helper.getView(R.id.tv_num);

        mtextViewNum.setText("出价次数:"+item.getBidding_times());
        mtextViewName.setText("" + item.getAuction_name());
        mtextViewOldPrice.setText("原价:¥ " + item.getGoods_price());
        mtextViewNowPrice.setText("当前价:¥ " + item.getNow_price());
        // The fixed price is shown bare, without the label and currency sign the other two prices
        // get.
        mtextViewFixPrice.setText("" + item.getFixed_price());


    }
}

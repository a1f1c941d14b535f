/*
 * Binds each bidding-log entry of an auction to one list row, showing the bidder's user name, the
 * bidding time and the bid price with a currency sign. The base adapter calls convert once for
 * each row it draws, and this class keeps no state of its own.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.AuctionDetailData;

import java.util.List;

public class FragmentAuctionAdaper extends BaseQuickAdapter<AuctionDetailData.DataBean.BiddingLogBean, BaseViewHolder> {
    public FragmentAuctionAdaper(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionDetailData.DataBean.BiddingLogBean item) {

        TextView mTextviewBiddingName = helper.getView(R.id.tv_cloth_choice_button_name);
        TextView mTextviewTime = helper.getView(R.id.tv_time);
        TextView mTextviewPrice = helper.getView(R.id.tv_price);

        // Prefixing an empty string hands the TextView a String whatever type the getter returns,
        // and a null value shows as the text null instead of throwing.
        mTextviewBiddingName.setText("" + item.getUser_name());
        mTextviewTime.setText("" + item.getBidding_time());
        mTextviewPrice.setText("¥ " + item.getAuction_price());

    }

}

/*
 * Lists vouchers awaiting confirmation, showing each one's amount after a yuan sign and its start
 * date. Back and confirm buttons on each row send their taps to the host's child-click listener,
 * which receives the row's position.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.VoucherConfirmationData;

import java.util.List;

public class ConfirmationAdapter extends BaseQuickAdapter<VoucherConfirmationData.DataBean, BaseViewHolder> {
    public ConfirmationAdapter(int layoutResId, @Nullable List<VoucherConfirmationData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherConfirmationData.DataBean item) {
        helper.addOnClickListener(R.id.tv_confirmation_back);
        helper.addOnClickListener(R.id.tv_confirmation_confirm);
        TextView textViewPrice = helper.getView(R.id.tv_confirmation_price);
        TextView textViewTime = helper.getView(R.id.tv_time);

        textViewPrice.setText("¥"+item.getFormatted_bonus_amount());
        // Prefixing "" makes a null start date appear as "null" instead of passing null to
        // setText.
        textViewTime.setText(""+item.getCn_start_date());
    }
}

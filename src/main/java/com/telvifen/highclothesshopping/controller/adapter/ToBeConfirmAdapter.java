/*
 * Fills a voucher row with its formatted amount after a currency sign, and its end date followed
 * by a fixed suffix; no click handling is added here.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.VoucherToBeConfirmData;

import java.util.List;

public class ToBeConfirmAdapter extends BaseQuickAdapter<VoucherToBeConfirmData.DataBean, BaseViewHolder> {
    public ToBeConfirmAdapter(int layoutResId, @Nullable List<VoucherToBeConfirmData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherToBeConfirmData.DataBean item) {
        TextView textViewPrice = helper.getView(R.id.tv_item_tobeconfirm_price);
        TextView textViewTime = helper.getView(R.id.tv_item_tobeconfirm_time);

        // The amount is shown exactly as the data object formats it, so no rounding or number
        // formatting happens in this adapter.
        textViewPrice.setText("¥:"+item.getFormatted_bonus_amount());
        textViewTime.setText(item.getCn_end_date()+"前使用");
    }
}

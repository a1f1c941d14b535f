/*
 * Lists expired vouchers, showing only each voucher's formatted amount after a yuan sign.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.VoucherExpiredData;

import java.util.List;

public class ExpiredAdapter extends BaseQuickAdapter<VoucherExpiredData.DataBean, BaseViewHolder> {
    public ExpiredAdapter(int layoutResId, @Nullable List<VoucherExpiredData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherExpiredData.DataBean item) {
        TextView textViewPrice = helper.getView(R.id.tv_item_expired_price);
        // The amount is shown exactly as the data formats it, with only the ¥ sign added in front,
        // so a null amount appears as "¥null".
        textViewPrice.setText("¥"+item.getFormatted_bonus_amount());
    }
}

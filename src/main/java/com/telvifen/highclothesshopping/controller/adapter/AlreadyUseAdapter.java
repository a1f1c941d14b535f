/*
 * Binds one used-voucher row, showing its formatted amount with a currency sign, its bonus id and
 * its name; there is no state or click handling.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.VoucherAlreadyUseData;

import java.util.List;

public class AlreadyUseAdapter extends BaseQuickAdapter<VoucherAlreadyUseData.DataBean, BaseViewHolder> {

    public AlreadyUseAdapter(int layoutResId, @Nullable List<VoucherAlreadyUseData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherAlreadyUseData.DataBean item) {

        TextView mTextViewPrice = helper.getView(R.id.tv_item_alreadyuse_price);
        TextView mTextViewTime = helper.getView(R.id.tv_bounsid);
        TextView mTextViewName = helper.getView(R.id.tv_bounsname);

        // The empty-string prefixes make each argument a String, so setText always takes the text
        // overload whatever type the getter returns, rather than reading a number as a resource
        // id.
        mTextViewPrice.setText("¥" + item.getFormatted_bonus_amount());
        mTextViewTime.setText("" + item.getBonus_id());
        mTextViewName.setText("" + item.getBonus_name());
    }
}

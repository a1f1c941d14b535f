/*
 * Binds one usable voucher row with its formatted amount, end date and a checkbox that mirrors the
 * item's chosen flag. Taps on the checkbox go to the adapter's item-child click listener. Whatever
 * handles them must update the chosen flag and rebind, or the box falls out of step with the data.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.CheckedOrderNewData;

import java.util.List;

public class CanUseVoucherAdapter extends BaseQuickAdapter<CheckedOrderNewData.DataBean.BonusBean, BaseViewHolder> {

    public CanUseVoucherAdapter(int layoutResId, @Nullable List<CheckedOrderNewData.DataBean.BonusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedOrderNewData.DataBean.BonusBean item) {
        helper.addOnClickListener(R.id.cb_item_penduse);

        TextView mTextViewPrice = helper.getView(R.id.tv_item_penduse_price);
        TextView mTextViewTime = helper.getView(R.id.tv_item_penduse_time);
        CheckBox mCheckBox = helper.getView(R.id.cb_item_penduse);

        mTextViewPrice.setText(item.getFormatted_bonus_amount()); //金钱
        mTextViewTime.setText(item.getFormatted_end_date());  //有效期
        // Both states are set explicitly so a recycled row never keeps the check mark of an
        // earlier voucher.
        if (item.isChoose()){


            mCheckBox.setChecked(true);
        }else if (!item.isChoose()){
            mCheckBox.setChecked(false);

        }

    }

}

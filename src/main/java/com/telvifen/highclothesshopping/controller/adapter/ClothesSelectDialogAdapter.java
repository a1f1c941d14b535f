/*
 * Fills a dialog list with the options of a clothes category, one row per option, showing its name
 * and its price after a yuan sign and a space.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;

import java.util.List;

public class ClothesSelectDialogAdapter extends BaseQuickAdapter<ClothesCategoryData.DataBean.ChildsBean.OptionsBean, BaseViewHolder> {
    public ClothesSelectDialogAdapter(int layoutResId, @Nullable List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClothesCategoryData.DataBean.ChildsBean.OptionsBean item) {
        TextView mTextViewOption = helper.getView(R.id.tv_option);
        TextView mTextViewOptionPrice = helper.getView(R.id.tv_option_price);
        mTextViewOption.setText(item.getName() + "");
        // The price is inserted without formatting, so a price of 12.5 appears as "￥ 12.5".
        mTextViewOptionPrice.setText("￥ " + item.getPrice() + "");
    }
}

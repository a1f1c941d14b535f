/*
 * A BaseQuickAdapter over strings whose convert does nothing, so each row shows the given layout
 * unchanged and the strings only set the row count.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 示例列表：条目只使用传入布局本身的内容。
 */
public class ChoiceTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChoiceTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

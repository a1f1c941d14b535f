/*
 * Multi-type adapter that maps item types 0 and 1 to the platform's one-line list layout and
 * leaves convert empty, so rows show that layout without binding any item data.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 两级列表：类型 0 为 Level0Item，类型 1 为 Person，条目只使用布局本身的内容。
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // An item whose type is neither 0 nor 1 has no layout registered here.
        addItemType(0, android.R.layout.simple_list_item_1);
        addItemType(1, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

    }
}

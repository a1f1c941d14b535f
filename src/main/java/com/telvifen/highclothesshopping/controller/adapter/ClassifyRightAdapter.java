/*
 * Right-hand category list where each row shows a subcategory title above a three-column grid of
 * its child categories.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<SelectFlowTopData.DataBean.ChildrenBeanX, BaseViewHolder> {


    public ClassifyRightAdapter(int layoutResId, @Nullable List<SelectFlowTopData.DataBean.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFlowTopData.DataBean.ChildrenBeanX item) {
        TextView mTextViewRightTitle = helper.getView(R.id.item_main_right_title);
        mTextViewRightTitle.setText(item.getName());
        // Each bind gives the nested RecyclerView a fresh GridLayoutManager and a fresh
        // ClassifyRightChildAdapter over this item's children, so a recycled row drops the
        // previous subcategory's grid.
        RecyclerView mrecyclerViewCC = helper.getView(R.id.main_right_rv);
        List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> mTopDataHot = item.getChildren();
        // Three columns per row in the nested grid.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mrecyclerViewCC.setLayoutManager(gridLayoutManager);
        ClassifyRightChildAdapter mClassifyRightChildAdapter = new ClassifyRightChildAdapter(R.layout.item_classify_right_child, mTopDataHot);
        mrecyclerViewCC.setAdapter(mClassifyRightChildAdapter);
        mClassifyRightChildAdapter.notifyDataSetChanged();

    }
}

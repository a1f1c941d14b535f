/*
 * Binds each selected alteration option to a row that shows the option name and a delete control.
 * Taps on the delete view are registered with the base adapter, so the host's child-click listener
 * receives them along with the row position of the option to remove.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;

import java.util.List;

public class ClothAlterationsAdapter extends BaseQuickAdapter<ClothesCategoryData.DataBean.ChildsBean.OptionsBean, BaseViewHolder> {
    public ClothAlterationsAdapter(int layoutResId, @Nullable List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClothesCategoryData.DataBean.ChildsBean.OptionsBean item) {
        TextView mTextView = helper.getView(R.id.tv_clothesname);
        helper.addOnClickListener(R.id.delete);
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        mTextView.setText(item.getName() + "");

    }
}

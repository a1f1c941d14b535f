/*
 * Lists the ways clothes can be received, showing each option's name and memo text in a row.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.ClothesReceiveTypeData;

import java.util.List;

public class ClothAlterationsTypeGetAdapter extends BaseQuickAdapter<ClothesReceiveTypeData.DataBean, BaseViewHolder> {
    public ClothAlterationsTypeGetAdapter(int layoutResId, @Nullable List<ClothesReceiveTypeData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClothesReceiveTypeData.DataBean item) {
        TextView mTextViewtype = helper.getView(R.id.tv_start_type);
        TextView mTextViewtypeDoc = helper.getView(R.id.tv_start_type_doc);
        // The default-marker image is looked up but not modified during binding.
        ImageView view = helper.getView(R.id.iv_clothes_default);
        // Concatenating with "" makes a null name or memo appear as the text "null" instead of
        // passing null to setText.
        mTextViewtype.setText(item.getName() + "");
        mTextViewtypeDoc.setText(item.getMemo() + "");
    }
}

/*
 * Shows a list of time strings as selectable chips, with one entry highlighted. The caller picks
 * an index through setSelectedPosition, which stores that entry's text and refreshes every row.
 * convert then highlights each row whose text equals the stored text.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.List;

public class ClothAlterationsTimeDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    List<String> mdata;
    /**
     * Text of the selected entry, or null when nothing is selected. Matching is by value, so two
     * equal strings are both highlighted.
     */
    String selectedText;

    public void setSelectedPosition(int pos) {
        // pos is expected to be non-negative; only the upper bound is checked. An out-of-range pos
        // leaves the previous selection in place.
        if (mdata != null && pos < mdata.size()) {
            // 记录要选中的text
            selectedText = mdata.get(pos).toString();
            // 刷新
            notifyDataSetChanged();
        }

    }

    public ClothAlterationsTimeDataAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mdata = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        textView.setText(item + "");
        // Selected rows get the red background and white text. All others are reset to the white
        // background and grey (102, 102, 102) text, because recycled rows keep the style they had
        // last.
        if (selectedText != null && selectedText.equals(item)) {

            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.detail_dialog_color_select_red);
            textView.setTextColor(Color.rgb(255, 255, 255));


        } else {
            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.detail_dialog_color_select_white);
            textView.setTextColor(Color.rgb(102, 102, 102));


        }

    }
}

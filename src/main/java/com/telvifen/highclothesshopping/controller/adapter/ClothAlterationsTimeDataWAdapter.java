/*
 * Shows a row of dates in which each item is a string list holding the date text at index 1 and
 * the weekday text at index 2. setSelectedPosition remembers the date text of the chosen item and
 * refreshes every row. convert colours both labels pink for rows whose date text matches and grey
 * for the rest.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.ArrayList;
import java.util.List;

public class ClothAlterationsTimeDataWAdapter extends BaseQuickAdapter<ArrayList<String>, BaseViewHolder> {
    List<ArrayList<String>> mdata;
    /**
     * Date text (index 1) of the selected item. Rows are compared by this value, not by position,
     * so equal dates are highlighted together.
     */
    String selectedText;

    public void setSelectedPosition(int pos) {
        if (mdata != null && pos < mdata.size()) {
            // 记录要选中的text
            selectedText = mdata.get(pos).get(1);
            // 刷新
            notifyDataSetChanged();
        }

    }

    public ClothAlterationsTimeDataWAdapter(int layoutResId, @Nullable List<ArrayList<String>> data) {
        super(layoutResId, data);
        mdata = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArrayList<String> item) {
        TextView mTextViewdata = helper.getView(R.id.tv_time_data);
        TextView mTextViewdataWeek = helper.getView(R.id.tv_time_data_week);
        // The labels are written only when the list has at least three entries, since index 2 is
        // read.
        if (item != null && item.size() > 2) {
            mTextViewdata.setText(item.get(1));
            mTextViewdataWeek.setText(item.get(2));
        }

        // Both branches set the colour, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (selectedText != null && selectedText.equals(item.get(1))) {
            mTextViewdata.setTextColor(Color.rgb(255, 110, 125));
            mTextViewdataWeek.setTextColor(Color.rgb(255, 110, 125));


        } else {
            mTextViewdata.setTextColor(Color.rgb(102, 102, 102));
            mTextViewdataWeek.setTextColor(Color.rgb(102, 102, 102));


        }
    }
}

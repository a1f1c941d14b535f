/*
 * Left-hand category list that highlights one row, the one whose adapter position equals
 * selectPos, and draws every other row plain.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public class ClassifyLeftAdapter extends BaseQuickAdapter<SelectFlowTopData.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before any selection.
     */
    private int selectPos = 0;

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the position; the caller must refresh the adapter afterwards for the highlight
     * to move.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public ClassifyLeftAdapter(int layoutResId, @Nullable List<SelectFlowTopData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFlowTopData.DataBean item) {
        // Selected rows get a light gray background, pink text and the right-side background view
        // hidden; unselected rows get a white background, dark text and that view shown. Both
        // branches set all three, so recycled rows carry nothing over.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.item_main_right_bg, false);
            helper.getView(R.id.recycelr).setBackgroundColor(Color.parseColor("#f8f8f8"));

            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#ff6e7d"));
        } else {
            helper.getView(R.id.recycelr).setBackgroundColor(Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
            helper.setVisible(R.id.item_main_right_bg, true);

        }
        TextView textView = helper.getView(R.id.item_main_left_type);

        textView.setText(item.getName());
        LogUtils.e("-------<><>"+textView.getText());
    }
}

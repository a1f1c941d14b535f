/*
 * Shows a grid of bean amounts to choose from, each styled by whether it fits the available count
 * passed to the constructor and whether it matches the current selection. setSelectedPosition
 * records the chosen amount's display text and redraws all rows. convert compares each row's text
 * with that value, so selection is matched by amount text rather than by position.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.RankBonusListData;

import java.util.List;

public class BeansUseAdapter extends BaseQuickAdapter<RankBonusListData.DataBean, BaseViewHolder> {

    /**
     * The same list passed to the superclass, kept to look up the amount at a selected position.
     */
    private List<RankBonusListData.DataBean> mData;
    /**
     * Display text of the selected amount, such as "¥ 20"; null means nothing is selected.
     */
    private String selectedText;
    private String totleText;
    /**
     * Available count as a string; when null, every row is drawn as not affordable.
     */
    private String countSum;
    private int colorid;
    private int sizeid;

    /**
     * A position at or past the list size clears the selection; every call redraws all rows.
     */
    public void setSelectedPosition(int pos) {
        if (pos < mData.size()) {
            selectedText = "¥ " + mData.get(pos).getType_money();
        } else {
            selectedText = null;
        }

        notifyDataSetChanged();
    }

    /**
     * Only stores the two ids on this adapter.
     */
    public void getOtherSelected(int colorId, int sizeId) {
        this.colorid = colorId;
        this.sizeid = sizeId;

    }

    public BeansUseAdapter(int layoutResId, @Nullable List data, String count) {
        super(layoutResId, data);
        mData = data;
        this.countSum = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBonusListData.DataBean item) {
        TextView textViewgoods = helper.getView(R.id.tv_goods_dialog);
        totleText = "¥ " + item.getType_money();
        textViewgoods.setText("¥ " + item.getType_money());
        // Amounts are compared as integers: with countSum "50", an amount of 100 is drawn gray and
        // one of 20 is drawn red.
        if (countSum == null || Integer.parseInt(item.getType_money()) > Integer.parseInt(countSum)) {            //可使用bean不够

            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.bg_auction_gray);
            textViewgoods.setTextColor(Color.rgb(102, 102, 102));
            helper.getView(R.id.tv_goods_dialog).setPadding(60, 35, 62, 31);
        } else {               //可使用bean足够
            // Two rows with equal amounts render identical text, so both show as selected.
            if (selectedText != null && selectedText.equals(totleText)) {
                helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.bg_red_beans); //选中
                textViewgoods.setTextColor(Color.rgb(255, 255, 255));
                helper.getView(R.id.tv_goods_dialog).setPadding(60, 35, 62, 31);
            } else {                                    //未选中
                helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.bg_auction_red);
                textViewgoods.setTextColor(Color.rgb(255, 110, 125));
                helper.getView(R.id.tv_goods_dialog).setPadding(60, 35, 62, 31);

            }

        }

    }
}

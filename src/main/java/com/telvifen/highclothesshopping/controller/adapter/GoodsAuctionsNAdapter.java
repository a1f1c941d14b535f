/*
 * Renders plain strings as tags, red for the one whose text equals the stored selection and gray
 * for all others. A caller selects a row with setSelectedPosition, which stores the row's text and
 * calls notifyDataSetChanged. During that redraw, convert styles each row by comparing its text
 * with the stored text, so equal strings are highlighted together.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.List;

public class GoodsAuctionsNAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectedText;
    private String totleText;
    private int colorid;
    private List<String> mData;
    private int sizeid;

    /**
     * Remembers the text, not the index. A pos equal to or above the size clears it, while a
     * negative pos reaches List.get and throws.
     */
    public void setSelectedPosition(int pos) {
        if(pos < mData.size()){
            selectedText = mData.get(pos);//这个就当成一个标志位来用，自己在外面定义一个标志位的变量
        }else {
            selectedText =null;
        }

        notifyDataSetChanged();
    }
    public void getOtherSelected(int colorId, int sizeId) {
        colorid = colorId;
        sizeid = sizeId;
    }

    /**
     * Holds the list reference passed in, which setSelectedPosition indexes.
     */
    public GoodsAuctionsNAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert( BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        totleText = item;
        textView.setText(item);
        // Styling is set in both branches because recycled views keep old backgrounds and colours.
        // Padding is reapplied after the background, since setting a background drawable can
        // change the view's padding.
        if (selectedText!=null&&selectedText.equals(totleText)){
            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.bg_auction_red);
            textView.setTextColor(Color.rgb(255, 110, 125));
            helper.getView(R.id.tv_goods_dialog).setPadding(25, 14, 25, 14);
        }else {
            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.bg_auction_gray);
            textView.setTextColor(Color.rgb(102, 102, 102));
            helper.getView(R.id.tv_goods_dialog).setPadding(25, 14, 25, 14);
        }

    }

}

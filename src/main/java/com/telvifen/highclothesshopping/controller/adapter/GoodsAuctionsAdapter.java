/*
 * Shows a list of plain strings as tags and draws the one matching the stored selection in red and
 * the rest in gray. A caller picks a row with setSelectedPosition, which stores that row's text
 * and redraws the whole list. convert then compares each row's text with the stored text, so
 * duplicate strings are highlighted together.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.List;

public class GoodsAuctionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectedText;
    private String totleText;
    private int colorid;
    private List<String> mData;
    private int sizeid;

    /**
     * Stores the text at pos, not the index, and clears the selection when pos is at or past the
     * end. pos must not be negative, and the list passed to the constructor must not be null.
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
     * Keeps the list reference passed in, and setSelectedPosition indexes this reference.
     */
    public GoodsAuctionsAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert( BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        totleText = item;
        textView.setText(item);
        // The null check comes first because selectedText starts null and is reset to null for
        // out-of-range positions. Both branches set the background, colour and padding because a
        // recycled row would otherwise keep the previous row's look. Padding is set after the
        // background because setting a background drawable can change a view's padding.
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

/*
 * Shows keyword strings and colors the selected one. setSelectedPosition stores the text found at
 * a position and redraws every row, and convert then compares each row's text with that stored
 * text.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TriesKeywordsAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    private List<String> mData;
    //点击哪个item 对应的哪个item会重新刷新，文字颜色变化
    private String selectedText;
    private String totleText;

    private Map<String, String> productNumber = new HashMap<>();

    public TriesKeywordsAdapter(int layoutResId, @Nullable List data){
        super(layoutResId, data);
        // Kept so setSelectedPosition can look up text by position; with a null list, selection
        // requests are ignored.
        mData = data;
    }

    public void setSelectedPosition(int pos) {
        // Positions at or past the list size are ignored, which leaves the previous selection in
        // place.
        if(mData != null && pos < mData.size()){
            selectedText = mData.get(pos).toString();
            this.notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, String item){
        TextView textView = helper.getView(R.id.tv_goods_dialog1);
        textView.setText(item);

        // Selection is matched by text, not position, so duplicate keywords all get the highlight
        // color; every other row is reset to grey because rows are recycled.
        if(selectedText != null && selectedText.equals(item)) {
            textView.setTextColor(Color.rgb(255,110,125));
        } else {
            textView.setTextColor(Color.rgb(102, 102,  102));
        }
    }
}

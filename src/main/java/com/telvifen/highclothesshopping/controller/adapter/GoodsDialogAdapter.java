/*
 * Renders specification options as tags, where each row is a map from its label to a table of
 * stock counts. setSelectedPosition stores the chosen row's label and its stock table, and
 * getOtherSelected stores the color and size ids that form the lookup key. convert highlights the
 * chosen label in red when its stock under that key exists and is not "0". Otherwise it grays the
 * label and shows a toast, and rows that are not chosen are white. The ids are not redrawn on
 * their own, so they must be set before the redraw that setSelectedPosition triggers.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDialogAdapter extends BaseQuickAdapter<Map<String, Map<String, String>>, BaseViewHolder> {
    private String selectedText;
    private String totleText;
    /**
     * Starts as an empty map so convert can look up keys before any row has been selected.
     */
    private Map<String, String> productNumber = new HashMap<>();
    private int colorid;
    private List<Map<String, Map<String, String>>> mData;
    private int sizeid;

    public GoodsDialogAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mData = data;
    }

    /**
     * A null list or a pos at or past the end leaves the previous selection in place and skips the
     * redraw.
     */
    public void setSelectedPosition(int pos) {
        if (mData!=null&&pos<mData.size()){

            // Each row map is expected to hold one key. With more than one key, the label and
            // stock table from the entry iterated last win, and the two always come from the same
            // entry.
            for (String num : mData.get(pos).keySet()) {
                selectedText = num.toString();//这个就当成一个标志位来用，自己在外面定义一个标志位的变量
                productNumber = mData.get(pos).get(num);
            }

            notifyDataSetChanged();
        }

    }
    public void getOtherSelected(int colorId, int sizeId) {
        colorid = colorId;
        sizeid = sizeId;
    }


    @Override
    protected void convert( BaseViewHolder helper, Map<String, Map<String, String>> item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        String s = colorid+"|"+sizeid;
        String keyid;
        // A sizeid of -1 means there is no size, so the key is the color id alone. For example,
        // colorid 3 with sizeid 5 gives "3|5", and colorid 3 with sizeid -1 gives "3".
        if (sizeid==-1){
            keyid = colorid+"";
        }else{
            keyid= colorid+"|"+sizeid;
        }

        LogUtils.e("<>><><"+productNumber+keyid);
        String num = "0";
        // The row's label is its map key; with several keys, the last one iterated is used.
        for (String number : item.keySet()) {
            totleText = number.toString();
        }
        textView.setText(totleText);
        if (selectedText != null && selectedText.equals(totleText)) {
            // A missing key or a stock of exactly "0" counts as unavailable, while any other
            // string, such as "12", counts as in stock. The toast is raised inside convert, so it
            // reappears each time the selected row is rebound, for example on every
            // notifyDataSetChanged.
            if (productNumber.get(keyid) != null && !productNumber.get(keyid).equals(num)) {
                helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.detail_dialog_color_select_red);
                textView.setTextColor(Color.rgb(255, 255, 255));
            } else {
                helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.detail_dialog_color_select_gray);
                textView.setTextColor(Color.rgb(255, 255, 255));
                ToastUtils.showShort("库存不足，请选择其他规格");
            }

        } else {
            helper.getView(R.id.tv_goods_dialog).setBackgroundResource(R.drawable.detail_dialog_color_select_white);
            textView.setTextColor(Color.rgb(102, 102, 102));
        }
    }

}

/*
 * Shows goods types as selectable tags, highlighting in red the type whose name matches the stored
 * selection and drawing the others in gray. setSelectedPosition stores the name of the chosen row
 * and redraws every row, and convert compares each row's type name with it. Matching is by name,
 * not by position or id, so two types with the same name both appear selected.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.AuctionMenuData;

import java.util.List;

public class GoodsAuctionsIDAdapter extends BaseQuickAdapter<AuctionMenuData.DataBean.GoodsTypeBean, BaseViewHolder> {
    private String selectedText;
    private String totleText;
    private int colorid;
    private List<AuctionMenuData.DataBean.GoodsTypeBean> mData;
    private int sizeid;

    /**
     * A pos at or past the end clears the selection. pos must be non-negative, and the
     * constructor's list must not be null, or the size check and get fail.
     */
    public void setSelectedPosition(int pos) {
        if(pos < mData.size()){
            selectedText = mData.get(pos).getType_name();//这个就当成一个标志位来用，自己在外面定义一个标志位的变量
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
     * Keeps the list reference given here, so setSelectedPosition reads the rows through this
     * reference.
     */
    public GoodsAuctionsIDAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert( BaseViewHolder helper, AuctionMenuData.DataBean.GoodsTypeBean item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        totleText = item.getType_name();
        textView.setText(item.getType_name());
        // A null selection never matches, so with no selection every row is gray. Each branch sets
        // the background, colour and padding so that a recycled holder takes only the current
        // row's state. Padding comes last because a new background drawable can change the view's
        // padding.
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

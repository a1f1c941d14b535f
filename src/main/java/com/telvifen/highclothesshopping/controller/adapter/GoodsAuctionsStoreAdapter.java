/*
 * Shows store names as tags and marks the store whose name matches the stored selection with a red
 * background and pink text, leaving the others gray. setSelectedPosition turns a row index into
 * that row's store name and redraws the list. convert then compares names row by row, so stores
 * sharing a name are marked together.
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

public class GoodsAuctionsStoreAdapter extends BaseQuickAdapter<AuctionMenuData.DataBean.StoreListBean, BaseViewHolder> {
    private String selectedText;
    private String totleText;
    private int colorid;
    private List<AuctionMenuData.DataBean.StoreListBean> mData;
    private int sizeid;

    /**
     * A pos at or past the end sets the selection to null, which leaves every row gray. A negative
     * pos or a null list throws here.
     */
    public void setSelectedPosition(int pos) {
        if (pos<mData.size()){
            selectedText = mData.get(pos).getStore_name();//这个就当成一个标志位来用，自己在外面定义一个标志位的变量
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
     * Stores the list reference passed in, and setSelectedPosition reads store names through it.
     */
    public GoodsAuctionsStoreAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mData =data;
    }

    @Override
    protected void convert( BaseViewHolder helper, AuctionMenuData.DataBean.StoreListBean item) {
        TextView textView = helper.getView(R.id.tv_goods_dialog);
        totleText = item.getStore_name();
        textView.setText(item.getStore_name());
        // The null check keeps an empty selection from matching any row. Both branches restyle
        // fully because holders are reused across rows. Padding is applied after
        // setBackgroundResource because a new background can change the padding.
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

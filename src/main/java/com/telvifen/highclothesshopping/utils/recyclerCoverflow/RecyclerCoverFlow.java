/*
 * A RecyclerView that creates its own CoverFlowLayoutManger in the constructor and snaps items
 * into place; its three setters only forward the grey, alpha and selection options to that
 * manager.
 */
package com.telvifen.highclothesshopping.utils.recyclerCoverflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends RecyclerView {

    private CoverFlowLayoutManger mLayoutManager;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new CoverFlowLayoutManger(context);
        setLayoutManager(mLayoutManager);
        // LinearSnapHelper makes each scroll come to rest with the item nearest the center aligned
        // to the center.
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setGreyItem(boolean greyItem) {
        mLayoutManager.setGreyItem(greyItem);
    }

    public void setAlphaItem(boolean alphaItem) {
        mLayoutManager.setAlphaItem(alphaItem);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected onSelected) {
        mLayoutManager.setOnSelectedListener(onSelected);
    }
}

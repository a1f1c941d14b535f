/*
 * Connects AuctionPriceFragment's two bound view fields to views in its inflated layout and clears
 * them again on unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuctionPriceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled; set to null by unbind, which marks the binding as cleared.
     */
    private AuctionPriceFragment target;

    /**
     * Finds the recycler and refresh views by id in source and casts them; findRequiredViewAsType
     * throws when a view is missing or has the wrong type.
     */
    @UiThread
    public AuctionPriceFragment_ViewBinding(AuctionPriceFragment target, View source) {
        this.target = target;

        target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
        target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
    }

    /**
     * Nulls both view fields on the fragment; calling it again throws IllegalStateException since
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuctionPriceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewSelect = null;
        target.mRefreshLayoutSelect = null;
    }
}

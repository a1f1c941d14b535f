/*
 * Binds the fragment's RecyclerView and RefreshLayout fields to views looked up by id in the
 * inflated layout, and sets those fields back to null on unbind.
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

public class SearchResultPopularityFragment_ViewBinding implements Unbinder {
    private SearchResultPopularityFragment target;

    @UiThread
    public SearchResultPopularityFragment_ViewBinding(SearchResultPopularityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.mRecyclerViewPopularity = Utils.findRequiredViewAsType(source, R.id.rv_search_result_popularity, "field 'mRecyclerViewPopularity'", RecyclerView.class);
        target.mRefreshLayoutPopularity = Utils.findRequiredViewAsType(source, R.id.refreshLayout_popularity, "field 'mRefreshLayoutPopularity'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultPopularityFragment target = this.target;
        // unbind may run only once. target is cleared first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewPopularity = null;
        target.mRefreshLayoutPopularity = null;
    }
}

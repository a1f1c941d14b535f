/*
 * Binds the fragment's recycler view and refresh layout to views found by id in the given root
 * view, then clears those fields again when unbound.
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

public class SearchResultSelectFragment_ViewBinding implements Unbinder {
  private SearchResultSelectFragment target;

  @UiThread
  public SearchResultSelectFragment_ViewBinding(SearchResultSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
    target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultSelectFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelect = null;
  }
}

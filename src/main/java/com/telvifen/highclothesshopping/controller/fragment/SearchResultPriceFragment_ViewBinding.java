/*
 * Binds the fragment's recycler view and refresh layout from the inflated view and clears both
 * again on unbind.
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

public class SearchResultPriceFragment_ViewBinding implements Unbinder {
  private SearchResultPriceFragment target;

  @UiThread
  public SearchResultPriceFragment_ViewBinding(SearchResultPriceFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, naming the field
    // in the message.
    target.mRecyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.rv_search_result_price, "field 'mRecyclerViewPrice'", RecyclerView.class);
    target.mRefreshLayoutPrice = Utils.findRequiredViewAsType(source, R.id.refreshLayout_price, "field 'mRefreshLayoutPrice'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultPriceFragment target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPrice = null;
    target.mRefreshLayoutPrice = null;
  }
}

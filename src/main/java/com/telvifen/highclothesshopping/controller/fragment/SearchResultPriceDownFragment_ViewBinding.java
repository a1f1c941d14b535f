/*
 * Binds the fragment's two injected view fields, the result grid and the refresh layout, by
 * looking them up by id in the inflated source view, and clears both again on unbind.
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

public class SearchResultPriceDownFragment_ViewBinding implements Unbinder {
  private SearchResultPriceDownFragment target;

  @UiThread
  public SearchResultPriceDownFragment_ViewBinding(SearchResultPriceDownFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its error message.
    target.mRecyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.rv_search_result_price, "field 'mRecyclerViewPrice'", RecyclerView.class);
    target.mRefreshLayoutPrice = Utils.findRequiredViewAsType(source, R.id.refreshLayout_price, "field 'mRefreshLayoutPrice'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultPriceDownFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPrice = null;
    target.mRefreshLayoutPrice = null;
  }
}

/*
 * Binds the fragment's RecyclerView and RefreshLayout fields from the inflated view and clears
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

public class SearchResultSaleVolumeFragment_ViewBinding implements Unbinder {
  private SearchResultSaleVolumeFragment target;

  @UiThread
  public SearchResultSaleVolumeFragment_ViewBinding(SearchResultSaleVolumeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, naming the field in
    // its message.
    target.mRecyclerViewSaleVolume = Utils.findRequiredViewAsType(source, R.id.rv_search_result_sale_volume, "field 'mRecyclerViewSaleVolume'", RecyclerView.class);
    target.mRefreshLayoutSaleVolume = Utils.findRequiredViewAsType(source, R.id.refreshLayout_sale_volume, "field 'mRefreshLayoutSaleVolume'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultSaleVolumeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.mRecyclerViewSaleVolume = null;
    target.mRefreshLayoutSaleVolume = null;
  }
}

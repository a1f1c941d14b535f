/*
 * Connects a GourmetPriceFragment to its recycler view and refresh layout by id, and clears both
 * fields on unbind. The target is nulled first, so a second unbind throws instead of running
 * again.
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

public class GourmetPriceFragment_ViewBinding implements Unbinder {
  private GourmetPriceFragment target;

  @UiThread
  public GourmetPriceFragment_ViewBinding(GourmetPriceFragment target, View source) {
    this.target = target;

    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
    // The view at refreshLayout_select is cast to the RefreshLayout interface, so it must
    // implement that interface or the lookup fails.
    target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GourmetPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelect = null;
  }
}

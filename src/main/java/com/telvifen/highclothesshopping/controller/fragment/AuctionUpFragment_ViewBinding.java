/*
 * Connects the two views that AuctionUpFragment marks with @BindView. The constructor looks them
 * up by id in the inflated layout, and unbind sets them back to null once.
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

public class AuctionUpFragment_ViewBinding implements Unbinder {
  private AuctionUpFragment target;

  @UiThread
  public AuctionUpFragment_ViewBinding(AuctionUpFragment target, View source) {
    this.target = target;

    // The required lookup throws, naming the field, when the id is absent or the view is not of
    // the requested type.
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
    target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionUpFragment target = this.target;
    // Calling unbind again throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelect = null;
  }
}

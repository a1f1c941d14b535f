/*
 * Binds PendReceiveFragment's RecyclerView and RefreshLayout fields to views found by id under the
 * given root view, and nulls them again in unbind.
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

public class PendReceiveFragment_ViewBinding implements Unbinder {
  private PendReceiveFragment target;

  @UiThread
  public PendReceiveFragment_ViewBinding(PendReceiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type.
    // The quoted field name goes into that error message.
    target.mRecyclerViewReceive = Utils.findRequiredViewAsType(source, R.id.rv_pend_receive, "field 'mRecyclerViewReceive'", RecyclerView.class);
    target.mRefreshLayoutReceive = Utils.findRequiredViewAsType(source, R.id.refreshLayout_pend_receive, "field 'mRefreshLayoutReceive'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendReceiveFragment target = this.target;
    // A second unbind throws instead of clearing a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewReceive = null;
    target.mRefreshLayoutReceive = null;
  }
}

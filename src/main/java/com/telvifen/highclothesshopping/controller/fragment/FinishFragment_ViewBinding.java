/*
 * Connects FinishFragment's list and refresh layout fields to views in its inflated layout and
 * clears them on unbind. Each binding unbinds only once, and a second call throws
 * IllegalStateException.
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

public class FinishFragment_ViewBinding implements Unbinder {
  private FinishFragment target;

  @UiThread
  public FinishFragment_ViewBinding(FinishFragment target, View source) {
    this.target = target;

    target.mRecyclerViewPendPayment = Utils.findRequiredViewAsType(source, R.id.rv_pend_payment, "field 'mRecyclerViewPendPayment'", RecyclerView.class);
    // RefreshLayout is looked up as a type, so the view with this id must implement it or the
    // lookup throws.
    target.mRefreshLayoutPayment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_pend_payment, "field 'mRefreshLayoutPayment'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishFragment target = this.target;
    // target is cleared before the fields are, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPendPayment = null;
    target.mRefreshLayoutPayment = null;
  }
}

/*
 * Binds CancleFragment's order list and refresh layout from the inflated view and clears both on
 * unbind.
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

public class CancleFragment_ViewBinding implements Unbinder {
  private CancleFragment target;

  @UiThread
  public CancleFragment_ViewBinding(CancleFragment target, View source) {
    this.target = target;

    target.mRecyclerViewPendPayment = Utils.findRequiredViewAsType(source, R.id.rv_pend_payment, "field 'mRecyclerViewPendPayment'", RecyclerView.class);
    // Both views are required; a missing id or wrong type makes findRequiredViewAsType throw at
    // bind time.
    target.mRefreshLayoutPayment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_pend_payment, "field 'mRefreshLayoutPayment'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleFragment target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPendPayment = null;
    target.mRefreshLayoutPayment = null;
  }
}

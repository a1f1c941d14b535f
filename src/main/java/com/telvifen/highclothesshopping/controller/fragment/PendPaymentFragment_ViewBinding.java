/*
 * Finds the pending-payment RecyclerView and its refresh layout in a source view and assigns them
 * to a PendPaymentFragment's fields. unbind sets those fields to null and forgets the target, and
 * it can succeed only once. The constructor must run on the UI thread.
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

public class PendPaymentFragment_ViewBinding implements Unbinder {
  private PendPaymentFragment target;

  @UiThread
  public PendPaymentFragment_ViewBinding(PendPaymentFragment target, View source) {
    this.target = target;

    target.mRecyclerViewPendPayment = Utils.findRequiredViewAsType(source, R.id.rv_pend_payment, "field 'mRecyclerViewPendPayment'", RecyclerView.class);
    // The fragment's initData uses both fields, so both must be bound before it runs.
    target.mRefreshLayoutPayment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_pend_payment, "field 'mRefreshLayoutPayment'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendPaymentFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPendPayment = null;
    target.mRefreshLayoutPayment = null;
  }
}

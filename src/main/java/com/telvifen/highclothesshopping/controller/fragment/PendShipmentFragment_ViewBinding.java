/*
 * Binds PendShipmentFragment's RecyclerView and RefreshLayout fields to views found by id under
 * the given root view, and nulls them again in unbind.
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

public class PendShipmentFragment_ViewBinding implements Unbinder {
  private PendShipmentFragment target;

  @UiThread
  public PendShipmentFragment_ViewBinding(PendShipmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // field name goes into that error message.
    target.mRecyclerViewShipment = Utils.findRequiredViewAsType(source, R.id.rv_pend_shipment, "field 'mRecyclerViewShipment'", RecyclerView.class);
    target.mRefreshLayoutShipment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_pend_shipment, "field 'mRefreshLayoutShipment'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendShipmentFragment target = this.target;
    // A second unbind throws instead of clearing a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewShipment = null;
    target.mRefreshLayoutShipment = null;
  }
}

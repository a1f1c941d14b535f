/*
 * Attaches the two views of AllOrderFragment's layout to its fields when constructed, and sets
 * them back to null in unbind. unbind works only once, and a second call throws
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

/**
 * 全部订单
 */
public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // Each lookup searches under source by id. The quoted field description appears in the error
    // if the view is missing or of another type.
    target.mRecyclerViewAllOrder = Utils.findRequiredViewAsType(source, R.id.rv_allorder, "field 'mRecyclerViewAllOrder'", RecyclerView.class);
    target.mRefreshLayoutAllOrder = Utils.findRequiredViewAsType(source, R.id.refreshLayout_allorder, "field 'mRefreshLayoutAllOrder'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewAllOrder = null;
    target.mRefreshLayoutAllOrder = null;
  }
}

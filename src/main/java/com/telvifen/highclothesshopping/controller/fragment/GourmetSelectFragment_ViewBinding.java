/*
 * Finds the result RecyclerView and the refresh layout in a source view and assigns them to a
 * GourmetSelectFragment's fields. unbind later sets those fields to null and drops the target. The
 * constructor must run on the UI thread, and unbind can succeed only once per binding.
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

public class GourmetSelectFragment_ViewBinding implements Unbinder {
  private GourmetSelectFragment target;

  @UiThread
  public GourmetSelectFragment_ViewBinding(GourmetSelectFragment target, View source) {
    this.target = target;

    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
    target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GourmetSelectFragment target = this.target;
    // A second call throws because the first call already set target to null, so the bindings can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelect = null;
  }
}

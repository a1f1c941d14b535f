/*
 * Binds the fragment's RecyclerView and RefreshLayout fields to views found by id under the given
 * root view, and clears them again on unbind.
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

public class GourmetSaleVolumeFragment_ViewBinding implements Unbinder {
  private GourmetSaleVolumeFragment target;

  @UiThread
  public GourmetSaleVolumeFragment_ViewBinding(GourmetSaleVolumeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_search_result_select, "field 'mRecyclerViewSelect'", RecyclerView.class);
    target.mRefreshLayoutSelect = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select, "field 'mRefreshLayoutSelect'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GourmetSaleVolumeFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelect = null;
  }
}

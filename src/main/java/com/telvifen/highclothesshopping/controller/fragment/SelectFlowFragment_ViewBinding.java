/*
 * Finds SelectFlowFragment's title, toolbar, list and refresh layout in the given view and assigns
 * them to the fragment's fields. unbind sets them back to null and may run only once. No click
 * listeners are attached, so unbinding only clears fields.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectFlowFragment_ViewBinding implements Unbinder {
  private SelectFlowFragment target;

  @UiThread
  public SelectFlowFragment_ViewBinding(SelectFlowFragment target, View source) {
    this.target = target;

    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.rv_selectflow, "field 'mRecyclerViewSelect'", RecyclerView.class);
    // The refresh layout is found by id and cast to the RefreshLayout interface type that the
    // field declares.
    target.mRefreshLayoutSelectFlow = Utils.findRequiredViewAsType(source, R.id.refreshLayout_select_flow, "field 'mRefreshLayoutSelectFlow'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFlowFragment target = this.target;
    // Guards against a second unbind: the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitleName = null;
    target.mToolbar = null;
    target.mRecyclerViewSelect = null;
    target.mRefreshLayoutSelectFlow = null;
  }
}

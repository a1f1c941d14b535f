/*
 * Assigns WomenActivity's recycler view, refresh layout, toolbar and title text from its layout,
 * and fails fast if an id is missing or has the wrong view type. The one-argument constructor
 * searches the whole window through the decor view. unbind clears the target reference and all
 * four fields, and a second call throws instead of clearing them again.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WomenActivity_ViewBinding implements Unbinder {
  private WomenActivity target;

  @UiThread
  public WomenActivity_ViewBinding(WomenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WomenActivity_ViewBinding(WomenActivity target, View source) {
    this.target = target;

    // No click handlers are bound here; WomenActivity attaches its own listeners in initData.
    target.mRecyclerViewTries = Utils.findRequiredViewAsType(source, R.id.rv_tries, "field 'mRecyclerViewTries'", RecyclerView.class);
    target.mSmartRefreshLayoutTries = Utils.findRequiredViewAsType(source, R.id.refreshLayout_tries, "field 'mSmartRefreshLayoutTries'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WomenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTries = null;
    target.mSmartRefreshLayoutTries = null;
    target.mToolbar = null;
    target.mTextViewTitleName = null;
  }
}

/*
 * Connects TWOtherActivity's four view fields to views found by id under a root view, and clears
 * them again on unbind. A view that is missing or of the wrong type makes the lookup fail while
 * binding.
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

public class TWOtherActivity_ViewBinding implements Unbinder {
  private TWOtherActivity target;

  @UiThread
  public TWOtherActivity_ViewBinding(TWOtherActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TWOtherActivity_ViewBinding(TWOtherActivity target, View source) {
    this.target = target;

    target.mRecyclerViewTries = Utils.findRequiredViewAsType(source, R.id.rv_tries, "field 'mRecyclerViewTries'", RecyclerView.class);
    target.mSmartRefreshLayoutTries = Utils.findRequiredViewAsType(source, R.id.refreshLayout_tries, "field 'mSmartRefreshLayoutTries'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TWOtherActivity target = this.target;
    // unbind can run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTries = null;
    target.mSmartRefreshLayoutTries = null;
    target.mToolbar = null;
    target.mTextViewTitleName = null;
  }
}

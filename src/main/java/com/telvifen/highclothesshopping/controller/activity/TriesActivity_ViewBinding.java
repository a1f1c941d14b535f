/*
 * Fills the four @BindView fields of TriesActivity by looking up each id in a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. mRecyclerViewKeywords is not handled here, because the activity finds it inside its header
 * itself.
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

public class TriesActivity_ViewBinding implements Unbinder {
  private TriesActivity target;

  @UiThread
  public TriesActivity_ViewBinding(TriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TriesActivity_ViewBinding(TriesActivity target, View source) {
    this.target = target;

    target.mRecyclerViewTries = Utils.findRequiredViewAsType(source, R.id.rv_tries, "field 'mRecyclerViewTries'", RecyclerView.class);
    target.mSmartRefreshLayoutTries = Utils.findRequiredViewAsType(source, R.id.refreshLayout_tries, "field 'mSmartRefreshLayoutTries'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131296982, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriesActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTries = null;
    target.mSmartRefreshLayoutTries = null;
    target.mToolbar = null;
    target.mTextViewTitleName = null;
  }
}

/*
 * Looks up the toolbar, the toolbar container and the vertical RecyclerView of a GourmetActivity
 * by resource id and stores them in its package-private fields, and unbind later sets them back to
 * null. Any missing id or wrong view type makes Utils.findRequiredViewAsType throw.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class GourmetActivity_ViewBinding implements Unbinder {
  private GourmetActivity target;

  @UiThread
  public GourmetActivity_ViewBinding(GourmetActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GourmetActivity_ViewBinding(GourmetActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.relate_search_goodlist_toolbars, "field 'mRetoolbar'", RelativeLayout.class);
    target.mRecyclerViewVertical = Utils.findRequiredViewAsType(source, R.id.rv_gourmet_vertical, "field 'mRecyclerViewVertical'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GourmetActivity target = this.target;
    // The first unbind sets target to null, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mRecyclerViewVertical = null;
  }
}

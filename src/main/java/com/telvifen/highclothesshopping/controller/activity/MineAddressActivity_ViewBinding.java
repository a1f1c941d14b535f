/*
 * Butter Knife binding for MineAddressActivity. The constructors look up the toolbar, the title
 * layout and the address RecyclerView by id under the given view, or under the window's decor
 * view, and assign them to the activity's fields; they fail if a view is missing or has another
 * type. unbind nulls those fields and drops the target.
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

public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_retoolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mRecyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.rv_mineaddress, "field 'mRecyclerViewAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressActivity target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRetoolbar = null;
    target.mRecyclerViewAddress = null;
  }
}

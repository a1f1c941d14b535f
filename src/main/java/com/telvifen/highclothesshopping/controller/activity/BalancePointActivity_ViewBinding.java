/*
 * Binds BalancePointActivity's toolbar, title row and RecyclerView fields to views found by id
 * under a root view, and nulls them again on unbind.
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

public class BalancePointActivity_ViewBinding implements Unbinder {
  private BalancePointActivity target;

  @UiThread
  public BalancePointActivity_ViewBinding(BalancePointActivity target) {
    // With no root given, the activity window's decor view is searched, so the whole content
    // hierarchy is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalancePointActivity_ViewBinding(BalancePointActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mRecyclerIntegral = Utils.findRequiredViewAsType(source, R.id.rv_auction_uplist, "field 'mRecyclerIntegral'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalancePointActivity target = this.target;
    // The target is nulled after the first unbind, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mRecyclerIntegral = null;
  }
}

/*
 * Connects SelectClassifyFragment to its layout. The constructor looks up the two lists and the
 * toolbar by id and routes taps on the search bar to the fragment's click method. unbind undoes
 * all of this and may run only once.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class SelectClassifyFragment_ViewBinding implements Unbinder {
  private SelectClassifyFragment target;

  private View llHomeSearchView;

  @UiThread
  public SelectClassifyFragment_ViewBinding(final SelectClassifyFragment target, View source) {
    this.target = target;

    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This is a required lookup, so a missing view fails here rather than later. The view is kept
    // so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'click'");
    llHomeSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a burst
    // of taps opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassifyFragment target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
    target.mToolbar = null;

    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
  }
}

/*
 * Binds a HomeNoTabFragment's vertical RecyclerView, toolbar, search row and refresh layout to
 * views found in a source view. It also sends clicks on the search row to the fragment's click
 * method. unbind sets those fields to null and removes the click listener, and it can succeed only
 * once.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeNoTabFragment_ViewBinding implements Unbinder {
  private HomeNoTabFragment target;

  private View searchView;

  @UiThread
  public HomeNoTabFragment_ViewBinding(final HomeNoTabFragment target, View source) {
    this.target = target;

    target.mRecyclerViewVertical = Utils.findRequiredViewAsType(source, R.id.rv_home_notab_vertical, "field 'mRecyclerViewVertical'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'mLinearLayoutSearch' and method 'click'");
    target.mLinearLayoutSearch = Utils.castView(view, R.id.ll_home_search, "field 'mLinearLayoutSearch'", LinearLayout.class);
    // Keeps its own reference to the search row so unbind can remove the listener after the
    // fragment's field has been set to null.
    searchView = view;
    // A debouncing listener ignores a second tap that lands before the first has been handled, so
    // click does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRefreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.refreshLayout_homenotab, "field 'mRefreshLayoutHome'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoTabFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewVertical = null;
    target.mToolbar = null;
    target.mLinearLayoutSearch = null;
    target.mRefreshLayoutHome = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // released fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

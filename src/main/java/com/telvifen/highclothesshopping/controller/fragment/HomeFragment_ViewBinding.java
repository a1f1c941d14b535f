/*
 * Fills the tab strip, pager and toolbar fields of HomeFragment from its inflated root and clears
 * all three in unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab strip, pager and toolbar of HomeFragment.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    // Looked up last, so if the toolbar is missing, the first two fields are already set when the
    // constructor throws.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are set to null, leaving the fragment without these views until it is bound
    // again.
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}

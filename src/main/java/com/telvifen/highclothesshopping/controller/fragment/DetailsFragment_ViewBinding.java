/*
 * Sets the SlidingTabLayout and ViewPager fields of DetailsFragment from its root view and nulls
 * them on unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab strip and pager of DetailsFragment.
 */
public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  @UiThread
  public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing stl_details or vp_details makes the constructor throw
    // with the field's name.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_details, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment target = this.target;
    // unbind is one-shot; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the tab strip and pager lets them be collected along with the fragment's old view.
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}

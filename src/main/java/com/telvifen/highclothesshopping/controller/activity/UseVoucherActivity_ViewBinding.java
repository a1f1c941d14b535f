/*
 * Fills the four @BindView fields of UseVoucherActivity from a root view by id, and clears them in
 * unbind. The one-argument constructor uses the window's decor view as the root. Each lookup must
 * find a view of the stated type, or binding fails with the field name in the message.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvifen.highclothesshopping.R;

public class UseVoucherActivity_ViewBinding implements Unbinder {
  private UseVoucherActivity target;

  @UiThread
  public UseVoucherActivity_ViewBinding(UseVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseVoucherActivity_ViewBinding(UseVoucherActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, 2131296982, "field 'mToolbar'", Toolbar.class);
    target.mReToolbar = Utils.findRequiredViewAsType(source, R.id.re_title_imageview, "field 'mReToolbar'", RelativeLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_use_voucher, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_use_voucher, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseVoucherActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mReToolbar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}

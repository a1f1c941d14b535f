/*
 * Looks up the six views of ClothAlterationsClothesTypeActivity by id inside a root view and
 * stores them in its package-private fields. Each lookup fails when the view is missing or has
 * another type. unbind clears those fields and may run only once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvifen.highclothesshopping.R;

public class ClothAlterationsClothesTypeActivity_ViewBinding implements Unbinder {
  private ClothAlterationsClothesTypeActivity target;

  @UiThread
  public ClothAlterationsClothesTypeActivity_ViewBinding(ClothAlterationsClothesTypeActivity target) {
    // With no root view given, the search covers the activity window's decor view, the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClothAlterationsClothesTypeActivity_ViewBinding(ClothAlterationsClothesTypeActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mslidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_clothtype, "field 'mslidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_clothtype, "field 'mViewPager'", ViewPager.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.re_dialog_out, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTextViewDown = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'mTextViewDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothAlterationsClothesTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRetoolbar = null;
    target.mslidingTabLayout = null;
    target.mViewPager = null;
    target.mRelativeLayout = null;
    target.mTextViewDown = null;
  }
}

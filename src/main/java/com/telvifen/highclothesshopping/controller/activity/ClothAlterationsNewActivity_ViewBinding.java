/*
 * Finds the tab layout, title image, pager and toolbar of ClothAlterationsNewActivity by id and
 * assigns them to its fields. A missing view or a view of the wrong type makes binding fail.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.NoScrollViewPager;

public class ClothAlterationsNewActivity_ViewBinding implements Unbinder {
  private ClothAlterationsNewActivity target;

  @UiThread
  public ClothAlterationsNewActivity_ViewBinding(ClothAlterationsNewActivity target) {
    // Uses the decor view of the window as the root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClothAlterationsNewActivity_ViewBinding(ClothAlterationsNewActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_goodsdetails, "field 'mSlidingTabLayout'", TabLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview_d, "field 'mImageView'", ImageView.class);
    target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goodsdetails, "field 'mGoodsViewPager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothAlterationsNewActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mImageView = null;
    target.mGoodsViewPager = null;
    target.mToolbar = null;
  }
}

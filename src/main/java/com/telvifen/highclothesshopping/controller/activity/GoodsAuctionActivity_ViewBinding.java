/*
 * Connects five views from GoodsAuctionActivity's layout to that activity's fields, and clears
 * those fields again. The one-argument constructor searches under the activity window's decor
 * view, while the two-argument one accepts any root view. Each lookup throws when its id is
 * missing or the view has a different type. unbind may run only once, because it clears the stored
 * target and a second call then fails its check.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.NoScrollViewPager;

public class GoodsAuctionActivity_ViewBinding implements Unbinder {
  private GoodsAuctionActivity target;

  @UiThread
  public GoodsAuctionActivity_ViewBinding(GoodsAuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAuctionActivity_ViewBinding(GoodsAuctionActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_goodsdetails, "field 'mSlidingTabLayout'", TabLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview_d, "field 'mImageView'", ImageView.class);
    target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goodsdetails, "field 'mGoodsViewPager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw instead of
    // silently clearing fields again.
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mImageView = null;
    target.mGoodsViewPager = null;
    target.mToolbar = null;
    target.mTextView = null;
  }
}

/*
 * Looks up five views of a GoodsDetailsActivity by resource id and stores them in that activity's
 * fields, and unbind later sets those fields back to null. Utils.findRequiredViewAsType throws if
 * a view is missing from the source hierarchy or has another type, so every id here must exist in
 * the layout in use.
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

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // The whole window's decor view is searched, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_goodsdetails, "field 'mSlidingTabLayout'", TabLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview_d, "field 'mImageView'", ImageView.class);
    target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goodsdetails, "field 'mGoodsViewPager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mImageView = null;
    target.mGoodsViewPager = null;
    target.mToolbar = null;
    target.mTextView = null;
  }
}

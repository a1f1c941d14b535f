/*
 * Binds the views GourmetDetailActivity marks with @BindView by finding each id under a root view
 * and casting it to the field's type, then clears those fields again in unbind. The binding keeps
 * a reference to the activity until unbind, and unbind may run only once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class GourmetDetailActivity_ViewBinding implements Unbinder {
  private GourmetDetailActivity target;

  @UiThread
  public GourmetDetailActivity_ViewBinding(GourmetDetailActivity target) {
    // Uses the window's decor view as the search root, so the ids can be found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GourmetDetailActivity_ViewBinding(GourmetDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change that drops or retypes one of these ids fails at bind
    // time. imgTitle has no annotation and is not set here.
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview1, "field 'mImageViewBack'", ImageView.class);
    target.mCoordinatorLayoutSeller = Utils.findRequiredViewAsType(source, R.id.coordinatourlayout_seller, "field 'mCoordinatorLayoutSeller'", CoordinatorLayout.class);
    target.mLinearLayoutSeller = Utils.findRequiredViewAsType(source, R.id.ll_seller, "field 'mLinearLayoutSeller'", LinearLayout.class);
    target.mTabLayoutGourmet = Utils.findRequiredViewAsType(source, R.id.tab_gourmet_detail, "field 'mTabLayoutGourmet'", TabLayout.class);
    target.mViewPagerGourmet = Utils.findRequiredViewAsType(source, R.id.vp_gourmet_detail, "field 'mViewPagerGourmet'", ViewPager.class);
    target.mAppbarLayoutSeller = Utils.findRequiredViewAsType(source, R.id.ablayout_seller, "field 'mAppbarLayoutSeller'", AppBarLayout.class);
    target.mImageViewSingle = Utils.findRequiredViewAsType(source, R.id.im_single, "field 'mImageViewSingle'", ImageView.class);
    target.mImageViewShopCar = Utils.findRequiredViewAsType(source, R.id.iv_seller_search, "field 'mImageViewShopCar'", ImageView.class);
    target.mImageViewSeller = Utils.findRequiredViewAsType(source, R.id.seller_image, "field 'mImageViewSeller'", ImageView.class);
    target.mTextViewname = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTextViewname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GourmetDetailActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once unbind has run.
    target.mImageViewBack = null;
    target.mCoordinatorLayoutSeller = null;
    target.mLinearLayoutSeller = null;
    target.mTabLayoutGourmet = null;
    target.mViewPagerGourmet = null;
    target.mAppbarLayoutSeller = null;
    target.mImageViewSingle = null;
    target.mImageViewShopCar = null;
    target.mImageViewSeller = null;
    target.mTextViewname = null;
  }
}

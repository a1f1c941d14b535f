/*
 * Binds each view field of GoodsAuctionListActivity to its view in the layout and later clears
 * them again. A binder is made with the activity, finds every required view under a root by
 * resource id and class, and writes it into the matching field; unbind then nulls the same fields
 * and the binder's own reference, so a second unbind fails. The constructor has to run once the
 * activity's content view exists, because each lookup searches the current view hierarchy and
 * throws when the view is absent.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class GoodsAuctionListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until unbind; null afterwards marks the bindings as cleared.
   */
  private GoodsAuctionListActivity target;

  @UiThread
  public GoodsAuctionListActivity_ViewBinding(GoodsAuctionListActivity target) {
    // The one-argument form uses the window's decor view as the root, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAuctionListActivity_ViewBinding(GoodsAuctionListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name identifies the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLinearLayoutContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mLinearLayoutContent'", LinearLayout.class);
    target.mTextViewCommit = Utils.findRequiredViewAsType(source, R.id.processed_commit, "field 'mTextViewCommit'", TextView.class);
    target.mTextViewReset = Utils.findRequiredViewAsType(source, R.id.processed_reset, "field 'mTextViewReset'", TextView.class);
    target.mImageViewDrawer = Utils.findRequiredViewAsType(source, R.id.im_single, "field 'mImageViewDrawer'", ImageView.class);
    target.mRecyclerViewDrawerClassific = Utils.findRequiredViewAsType(source, R.id.processed_state_gv, "field 'mRecyclerViewDrawerClassific'", RecyclerView.class);
    target.mRecyclerViewDrawerSeller = Utils.findRequiredViewAsType(source, R.id.processed_time_gv, "field 'mRecyclerViewDrawerSeller'", RecyclerView.class);
    target.mRecyclerViewDrawerStatus = Utils.findRequiredViewAsType(source, R.id.processed_time_status, "field 'mRecyclerViewDrawerStatus'", RecyclerView.class);
    target.mRecyclerViewDrawerTime = Utils.findRequiredViewAsType(source, R.id.processed_time_status_time, "field 'mRecyclerViewDrawerTime'", RecyclerView.class);
    target.mRecyclerViewDrawerPrice = Utils.findRequiredViewAsType(source, R.id.processed_time_status_price, "field 'mRecyclerViewDrawerPrice'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.retoolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTabLayoutAuctions = Utils.findRequiredViewAsType(source, R.id.tab_auctions_detail, "field 'mTabLayoutAuctions'", TabLayout.class);
    target.mViewPagerAuctions = Utils.findRequiredViewAsType(source, R.id.vp_auctions_detail, "field 'mViewPagerAuctions'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAuctionListActivity target = this.target;
    // The first unbind nulls the reference, so any later call throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they are not reached
    // after unbinding.
    target.mDrawerLayout = null;
    target.mLinearLayoutContent = null;
    target.mTextViewCommit = null;
    target.mTextViewReset = null;
    target.mImageViewDrawer = null;
    target.mRecyclerViewDrawerClassific = null;
    target.mRecyclerViewDrawerSeller = null;
    target.mRecyclerViewDrawerStatus = null;
    target.mRecyclerViewDrawerTime = null;
    target.mRecyclerViewDrawerPrice = null;
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTabLayoutAuctions = null;
    target.mViewPagerAuctions = null;
  }
}

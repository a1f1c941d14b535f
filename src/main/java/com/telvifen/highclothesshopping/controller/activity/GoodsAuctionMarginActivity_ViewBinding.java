/*
 * Connects GoodsAuctionMarginActivity's annotated fields to their views and clears them again. The
 * constructor looks up each required view under a root, the window's decor view by default, checks
 * its class and stores it in the activity; unbind nulls those fields and the binder's own
 * reference. Binding has to happen after the layout is in place, and unbind can be called only
 * once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class GoodsAuctionMarginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private GoodsAuctionMarginActivity target;

  @UiThread
  public GoodsAuctionMarginActivity_ViewBinding(GoodsAuctionMarginActivity target) {
    // Uses the decor view so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAuctionMarginActivity_ViewBinding(GoodsAuctionMarginActivity target, View source) {
    this.target = target;

    // Every id must exist in the current layout with the stated class; otherwise the lookup throws
    // with the quoted field name in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.retoolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mLinearLayoutAddress = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder_address, "field 'mLinearLayoutAddress'", LinearLayout.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.tv_goods_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewGoodName = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_name, "field 'mTextViewGoodName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewBailPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTextViewBailPrice'", TextView.class);
    target.mTextViewBailPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_bail, "field 'mTextViewBailPrice2'", TextView.class);
    target.mTextViewPay = Utils.findRequiredViewAsType(source, R.id.tv_goods_cart, "field 'mTextViewPay'", TextView.class);
    target.mImageViewAuctions = Utils.findRequiredViewAsType(source, R.id.iv_auctions_img, "field 'mImageViewAuctions'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAuctionMarginActivity target = this.target;
    // Because the reference was nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mLinearLayoutAddress = null;
    target.mTextViewName = null;
    target.mTextViewPhone = null;
    target.mTextViewGoodName = null;
    target.mTextViewAddress = null;
    target.mTextViewBailPrice = null;
    target.mTextViewBailPrice2 = null;
    target.mTextViewPay = null;
    target.mImageViewAuctions = null;
  }
}

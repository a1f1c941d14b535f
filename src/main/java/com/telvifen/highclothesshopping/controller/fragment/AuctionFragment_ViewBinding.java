/*
 * Connects an AuctionFragment to its inflated layout. The constructor finds each required view by
 * id under the root and stores it in the fragment's matching field. It then puts a debounced click
 * listener on the pull-up view that calls the fragment's pullClick. unbind reverses this: it nulls
 * every field, detaches the listener and clears target. The binding must be built before the
 * fragment reads these fields, and after unbind the fields are null again.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.MSlideDetailsLayout;
import com.telvifen.highclothesshopping.widget.countdownview.CountdownView;
import com.youth.banner.Banner;

public class AuctionFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. That null is what makes a second unbind throw.
   */
  private AuctionFragment target;

  /**
   * Kept only so unbind can remove the click listener it attaches.
   */
  private View pullUpView;

  @UiThread
  public AuctionFragment_ViewBinding(final AuctionFragment target, View source) {
    this.target = target;

    // Every lookup here uses the root passed in as source. Each quoted description names the field
    // in the error raised when a view is missing or cannot be cast.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'mBanner'", Banner.class);
    target.mLinearLayoutColor = Utils.findRequiredViewAsType(source, R.id.ll_goods_color, "field 'mLinearLayoutColor'", LinearLayout.class);
    target.mLinearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mLinearLayoutInfo'", LinearLayout.class);
    target.mLinearLayoutUplist = Utils.findRequiredViewAsType(source, R.id.ll_auction_history, "field 'mLinearLayoutUplist'", LinearLayout.class);
    target.mTextViewGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_goodsname, "field 'mTextViewGoodsName'", TextView.class);
    target.mTextViewSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTextViewSellerName'", TextView.class);
    target.mTextViewService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTextViewService'", TextView.class);
    target.mTextViewAuctionPlay = Utils.findRequiredViewAsType(source, R.id.tv_auction_play, "field 'mTextViewAuctionPlay'", TextView.class);
    target.mTextViewMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_marketprice, "field 'mTextViewMarketPrice'", TextView.class);
    target.mTextViewShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_shopprice, "field 'mTextViewShopPrice'", TextView.class);
    target.mTextViewEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_endprice, "field 'mTextViewEndPrice'", TextView.class);
    target.mTextViewSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTextViewSellPrice'", TextView.class);
    target.mTextViewFixPrice = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'mTextViewFixPrice'", TextView.class);
    target.mTextViewStepPrice = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'mTextViewStepPrice'", TextView.class);
    target.mTextViewStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTextViewStartPrice'", TextView.class);
    target.mTextViewBailPrice = Utils.findRequiredViewAsType(source, R.id.tv_bail_price, "field 'mTextViewBailPrice'", TextView.class);
    target.mTextViewStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTextViewStartTime'", TextView.class);
    target.mTextViewEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTextViewEndTime'", TextView.class);
    target.mTextViewGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTextViewGoodsNumber'", TextView.class);
    target.mTextViewSelect = Utils.findRequiredViewAsType(source, R.id.tv_goods_select, "field 'mTextViewSelect'", TextView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewendText = Utils.findRequiredViewAsType(source, R.id.tv_end_text, "field 'mTextViewendText'", TextView.class);
    target.mLinearLayoutStatus = Utils.findRequiredViewAsType(source, R.id.ll_auction_status, "field 'mLinearLayoutStatus'", LinearLayout.class);
    target.mTextViewKeyWord = Utils.findRequiredViewAsType(source, R.id.tv_goods_keyword, "field 'mTextViewKeyWord'", TextView.class);
    target.mImageViewStar = Utils.findRequiredViewAsType(source, R.id.iv_goods_star, "field 'mImageViewStar'", ImageView.class);
    target.mTextViewPay = Utils.findRequiredViewAsType(source, R.id.go_pay_goods, "field 'mTextViewPay'", TextView.class);
    target.mTextViewEnd = Utils.findRequiredViewAsType(source, R.id.go_end, "field 'mTextViewEnd'", TextView.class);
    target.mImageViewGoodsCart = Utils.findRequiredViewAsType(source, R.id.goods_cart, "field 'mImageViewGoodsCart'", TextView.class);
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slideDetailsLayout, "field 'slideDetailsLayout'", MSlideDetailsLayout.class);
    target.mRecyclerViewAuction = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_auction, "field 'mRecyclerViewAuction'", RecyclerView.class);
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest1, "field 'countdownview'", CountdownView.class);
    // From here on source points at the pull-up view instead of the root. Any lookup placed after
    // this line would search inside that view only.
    source = Utils.findRequiredView(source, R.id.pull_up_view, "method 'pullClick'");
    pullUpView = source;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so pullClick does not
    // fire twice for one quick double tap.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than this.target. The listener is removed in
        // unbind, so it never outlives the binding.
        target.pullClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionFragment target = this.target;
    // Guards against a double unbind: a second call finds target null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment with no references to views from its old layout.
    target.mBanner = null;
    target.mLinearLayoutColor = null;
    target.mLinearLayoutInfo = null;
    target.mLinearLayoutUplist = null;
    target.mTextViewGoodsName = null;
    target.mTextViewSellerName = null;
    target.mTextViewService = null;
    target.mTextViewAuctionPlay = null;
    target.mTextViewMarketPrice = null;
    target.mTextViewShopPrice = null;
    target.mTextViewEndPrice = null;
    target.mTextViewSellPrice = null;
    target.mTextViewFixPrice = null;
    target.mTextViewStepPrice = null;
    target.mTextViewStartPrice = null;
    target.mTextViewBailPrice = null;
    target.mTextViewStartTime = null;
    target.mTextViewEndTime = null;
    target.mTextViewGoodsNumber = null;
    target.mTextViewSelect = null;
    target.mTextViewStatus = null;
    target.mTextViewendText = null;
    target.mLinearLayoutStatus = null;
    target.mTextViewKeyWord = null;
    target.mImageViewStar = null;
    target.mTextViewPay = null;
    target.mTextViewEnd = null;
    target.mImageViewGoodsCart = null;
    target.slideDetailsLayout = null;
    target.mRecyclerViewAuction = null;
    target.countdownview = null;

    // The listener is removed before the reference is dropped. Otherwise the pull-up view would
    // keep a listener that still points at the fragment.
    pullUpView.setOnClickListener(null);
    pullUpView = null;
  }
}

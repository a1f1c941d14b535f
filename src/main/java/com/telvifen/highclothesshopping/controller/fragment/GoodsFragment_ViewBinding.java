/*
 * Connects a GoodsFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id in the source view, casts it to the declared type
 * and stores it in the matching fragment field. It then wires a debounced click on the pull-up
 * view to the fragment's pullClick method. unbind reverses this: it nulls every field, detaches
 * the click listener and clears the stored target, so it may run only once per binding.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.MSlideDetailsLayout;
import com.youth.banner.Banner;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private GoodsFragment target;

  /**
   * Keeps the view that got the click listener, so unbind can remove that listener without looking
   * the view up again.
   */
  private View view2131296780;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view has
    // another type; the quoted text names the field in that error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'mBanner'", Banner.class);
    target.mLinearLayoutColor = Utils.findRequiredViewAsType(source, R.id.ll_goods_color, "field 'mLinearLayoutColor'", LinearLayout.class);
    target.mLinearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mLinearLayoutInfo'", LinearLayout.class);
    target.mTextViewGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_goodsname, "field 'mTextViewGoodsName'", TextView.class);
    target.mTextViewSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTextViewSellerName'", TextView.class);
    target.mTextViewService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTextViewService'", TextView.class);
    target.mTextViewMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_marketprice, "field 'mTextViewMarketPrice'", TextView.class);
    target.mTextViewShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_shopprice, "field 'mTextViewShopPrice'", TextView.class);
    target.mTextViewGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTextViewGoodsNumber'", TextView.class);
    target.mTextViewSelect = Utils.findRequiredViewAsType(source, R.id.tv_goods_select, "field 'mTextViewSelect'", TextView.class);
    // mTextViewisnojd is bound as a LinearLayout, not a TextView, so the fragment field must have
    // a type that accepts a LinearLayout.
    target.mTextViewisnojd = Utils.findRequiredViewAsType(source, R.id.isnojd, "field 'mTextViewisnojd'", LinearLayout.class);
    target.mTextViewBounsMoney = Utils.findRequiredViewAsType(source, R.id.tv_buymoney_bouns, "field 'mTextViewBounsMoney'", TextView.class);
    target.mTextViewUserType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTextViewUserType'", TextView.class);
    target.mTextViewUserTypesum = Utils.findRequiredViewAsType(source, R.id.tv_type_sum, "field 'mTextViewUserTypesum'", TextView.class);
    target.mTextViewKeyWord = Utils.findRequiredViewAsType(source, R.id.tv_goods_keyword, "field 'mTextViewKeyWord'", TextView.class);
    target.mImageViewStar = Utils.findRequiredViewAsType(source, R.id.iv_goods_star, "field 'mImageViewStar'", ImageView.class);
    target.mTextViewCart = Utils.findRequiredViewAsType(source, R.id.tv_goods_cart, "field 'mTextViewCart'", TextView.class);
    target.mTextViewPay = Utils.findRequiredViewAsType(source, R.id.go_pay_goods, "field 'mTextViewPay'", TextView.class);
    // mImageViewGoodsCart is looked up and cast as a TextView, not an ImageView.
    target.mImageViewGoodsCart = Utils.findRequiredViewAsType(source, R.id.goods_cart, "field 'mImageViewGoodsCart'", TextView.class);
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slideDetailsLayout, "field 'slideDetailsLayout'", MSlideDetailsLayout.class);
    // The pull-up view is looked up only for its click handler; it is not stored in any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.pull_up_view, "method 'pullClick'");
    view2131296780 = view;
    // DebouncingOnClickListener ignores clicks that arrive again before it is re-enabled on the
    // main thread, so a rapid double tap calls pullClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, so the listener calls the fragment
        // captured at bind time, not this.target.
        target.pullClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second unbind fails fast instead of nulling fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so after this point the
    // binding no longer holds the fragment.
    this.target = null;

    target.mBanner = null;
    target.mLinearLayoutColor = null;
    target.mLinearLayoutInfo = null;
    target.mTextViewGoodsName = null;
    target.mTextViewSellerName = null;
    target.mTextViewService = null;
    target.mTextViewMarketPrice = null;
    target.mTextViewShopPrice = null;
    target.mTextViewGoodsNumber = null;
    target.mTextViewSelect = null;
    target.mTextViewisnojd = null;
    target.mTextViewBounsMoney = null;
    target.mTextViewUserType = null;
    target.mTextViewUserTypesum = null;
    target.mTextViewKeyWord = null;
    target.mImageViewStar = null;
    target.mTextViewCart = null;
    target.mTextViewPay = null;
    target.mImageViewGoodsCart = null;
    target.slideDetailsLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep alive.
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}

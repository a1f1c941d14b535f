/*
 * Binds MineFragment's root. Twenty view fields are filled, and twenty views, four of which are
 * also fields, get a debouncing listener that passes the tapped view to target.click. Each
 * clickable view is also kept in a field of this class, so unbind can remove its listener even
 * when MineFragment has no field for it. unbind nulls the twenty target fields first, then clears
 * the twenty listeners and references. Since every tap reaches the same click method, click has to
 * tell the views apart by their id.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * Binds the views of MineFragment and sends taps on its entries (and on the head image, name,
 * rank and points) to click(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; the listeners capture the constructor's final
   * parameter, not this field.
   */
  private MineFragment target;

  /**
   * Each of these holds one clickable view so that unbind can detach its listener; four of them
   * are also target fields.
   */
  private View ivMineHeadsculptureView;
  private View tvMineNameView;
  private View tvClassView;
  private View llIntegralView;
  private View llMinePendshipView;
  private View llMinePendpayView;
  private View llMinePendreceiveView;
  private View llMineAllorderView;
  private View rlMineAllorderView;
  private View llMineCouponView;
  private View llMineCouponUsedView;
  private View llMineCouponSuredView;
  private View llMineCouponTosureView;
  private View rlMineAddressView;
  private View llMineClothesvoucherView;
  private View llMineFriendView;
  private View llMineDataView;
  private View rlMineCollectionView;
  private View llMineHelpTechnologyView;
  private View rlMineServiceView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, holding the view long enough to cast it, store it and
    // attach a listener.
    View view;
    target.mImageViewOther = Utils.findRequiredViewAsType(source, R.id.iv_title_other, "field 'mImageViewOther'", ImageView.class);
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
    // Clickable fields take two steps: findRequiredView gets the plain view, then castView checks
    // its type, because the same view also becomes the click source.
    view = Utils.findRequiredView(source, R.id.iv_mine_headsculpture, "field 'mImageViewHeadSculpture' and method 'click'");
    // Throws IllegalStateException naming the field if iv_mine_headsculpture is not an ImageView.
    target.mImageViewHeadSculpture = Utils.castView(view, R.id.iv_mine_headsculpture, "field 'mImageViewHeadSculpture'", ImageView.class);
    ivMineHeadsculptureView = view;
    // DebouncingOnClickListener ignores taps on any such listener until a posted reset runs on the
    // main thread, so a double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the fragment receives this view, not an id or a position.
        target.click(p0);
      }
    });
    // Plain fields without a click handler need only one lookup and no stored view.
    target.mTextViewBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_bonus_count, "field 'mTextViewBonusCount'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_mine_points, "field 'mTextViewPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTextViewName' and method 'click'");
    target.mTextViewName = Utils.castView(view, R.id.tv_mine_name, "field 'mTextViewName'", TextView.class);
    tvMineNameView = view;
    // The name text is clickable too, and taps on it reach click with the name view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFrameLayoutBubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'mFrameLayoutBubble'", FrameLayout.class);
    target.mFrameLayoutBubble1 = Utils.findRequiredViewAsType(source, R.id.bubble1, "field 'mFrameLayoutBubble1'", FrameLayout.class);
    target.mFrameLayoutBubble2 = Utils.findRequiredViewAsType(source, R.id.bubble2, "field 'mFrameLayoutBubble2'", FrameLayout.class);
    // Order-state labels; like the coupon-state labels below them, they get no listener here.
    target.mTextViewAwaitPay = Utils.findRequiredViewAsType(source, R.id.tx_await_pay, "field 'mTextViewAwaitPay'", TextView.class);
    target.mTextViewAwaitShip = Utils.findRequiredViewAsType(source, R.id.tx_await_ship, "field 'mTextViewAwaitShip'", TextView.class);
    target.mTextViewShipped = Utils.findRequiredViewAsType(source, R.id.tx_shipped, "field 'mTextViewShipped'", TextView.class);
    target.mTextViewAllow = Utils.findRequiredViewAsType(source, R.id.tx_allow_use, "field 'mTextViewAllow'", TextView.class);
    target.mTextViewUsed = Utils.findRequiredViewAsType(source, R.id.tx_is_used, "field 'mTextViewUsed'", TextView.class);
    target.mTextViewExpired = Utils.findRequiredViewAsType(source, R.id.tx_expired, "field 'mTextViewExpired'", TextView.class);
    target.mTextViewUserPoints = Utils.findRequiredViewAsType(source, R.id.tx_user_points, "field 'mTextViewUserPoints'", TextView.class);
    // The rank text is both a field and a click source, like the head image and the name.
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTextViewClass' and method 'click'");
    target.mTextViewClass = Utils.castView(view, R.id.tv_class, "field 'mTextViewClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The integral row is typed as a LinearLayout; if the layout changes it to another group type,
    // this line throws.
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'mLinearLayoutIntegral' and method 'click'");
    target.mLinearLayoutIntegral = Utils.castView(view, R.id.ll_integral, "field 'mLinearLayoutIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view with id ll_class must be a RelativeLayout, as the field's type requires.
    target.mRelativeLayoutClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mRelativeLayoutClass'", RelativeLayout.class);
    // Views named only with "method 'click'" have no target field; they are found, kept in this
    // class and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_pendship, "method 'click'");
    llMinePendshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_pendpay, "method 'click'");
    llMinePendpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_pendreceive, "method 'click'");
    llMinePendreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_allorder, "method 'click'");
    llMineAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both ll_mine_allorder and rl_mine_allorder are wired to click, so a tap on either reaches it
    // with its own view.
    view = Utils.findRequiredView(source, R.id.rl_mine_allorder, "method 'click'");
    rlMineAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Four coupon entries follow (coupon, coupon_used, coupon_sured, coupon_tosure), each a
    // separate view sent to the same click.
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon, "method 'click'");
    llMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon_used, "method 'click'");
    llMineCouponUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon_sured, "method 'click'");
    llMineCouponSuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon_tosure, "method 'click'");
    llMineCouponTosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each of the remaining rows must exist in the layout, or construction stops at the first one
    // that is missing.
    view = Utils.findRequiredView(source, R.id.rl_mine_address, "method 'click'");
    rlMineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_clothesvoucher, "method 'click'");
    llMineClothesvoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_friend, "method 'click'");
    llMineFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_data, "method 'click'");
    llMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_collection, "method 'click'");
    rlMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_help_technology, "method 'click'");
    llMineHelpTechnologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the last lookup; if it throws, every earlier field and listener is already set, but
    // the binding is never returned.
    view = Utils.findRequiredView(source, R.id.rl_mine_service, "method 'click'");
    rlMineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Only the first unbind proceeds; a second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard holds even if a later line throws.
    this.target = null;

    // Target fields are nulled before the listeners are removed; views that have no target field
    // are not touched in this block.
    target.mImageViewOther = null;
    target.mTextViewTitleName = null;
    target.mImageViewHeadSculpture = null;
    target.mTextViewBonusCount = null;
    target.mTextViewPoints = null;
    target.mTextViewName = null;
    target.mToolbar = null;
    target.mFrameLayoutBubble = null;
    target.mFrameLayoutBubble1 = null;
    target.mFrameLayoutBubble2 = null;
    target.mTextViewAwaitPay = null;
    target.mTextViewAwaitShip = null;
    target.mTextViewShipped = null;
    target.mTextViewAllow = null;
    target.mTextViewUsed = null;
    target.mTextViewExpired = null;
    target.mTextViewUserPoints = null;
    target.mTextViewClass = null;
    target.mLinearLayoutIntegral = null;
    target.mRelativeLayoutClass = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer reach it.
    ivMineHeadsculptureView.setOnClickListener(null);
    // Nulling the held view lets this binding release the view tree.
    ivMineHeadsculptureView = null;
    tvMineNameView.setOnClickListener(null);
    tvMineNameView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llMinePendshipView.setOnClickListener(null);
    llMinePendshipView = null;
    llMinePendpayView.setOnClickListener(null);
    llMinePendpayView = null;
    llMinePendreceiveView.setOnClickListener(null);
    llMinePendreceiveView = null;
    llMineAllorderView.setOnClickListener(null);
    llMineAllorderView = null;
    rlMineAllorderView.setOnClickListener(null);
    rlMineAllorderView = null;
    llMineCouponView.setOnClickListener(null);
    llMineCouponView = null;
    llMineCouponUsedView.setOnClickListener(null);
    llMineCouponUsedView = null;
    llMineCouponSuredView.setOnClickListener(null);
    llMineCouponSuredView = null;
    llMineCouponTosureView.setOnClickListener(null);
    llMineCouponTosureView = null;
    rlMineAddressView.setOnClickListener(null);
    rlMineAddressView = null;
    llMineClothesvoucherView.setOnClickListener(null);
    llMineClothesvoucherView = null;
    llMineFriendView.setOnClickListener(null);
    llMineFriendView = null;
    llMineDataView.setOnClickListener(null);
    llMineDataView = null;
    rlMineCollectionView.setOnClickListener(null);
    rlMineCollectionView = null;
    llMineHelpTechnologyView.setOnClickListener(null);
    llMineHelpTechnologyView = null;
    // This is the last of twenty pairs, and each pair follows the same remove-then-null order.
    rlMineServiceView.setOnClickListener(null);
    rlMineServiceView = null;
  }
}

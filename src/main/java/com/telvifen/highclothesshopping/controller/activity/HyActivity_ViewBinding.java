/*
 * Connects the eleven view fields of HyActivity to views from its layout through ButterKnife, and
 * releases them again. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any root passed in. unbind nulls every field the constructor set,
 * so the activity no longer holds those views, and it can succeed only once per binding.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class HyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private HyActivity target;

  @UiThread
  public HyActivity_ViewBinding(HyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HyActivity_ViewBinding(HyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given type, so a layout missing any of these ids cannot bind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mFlCardBack = Utils.findRequiredViewAsType(source, R.id.main_fl_card_back, "field 'mFlCardBack'", FrameLayout.class);
    target.mFlCardFront = Utils.findRequiredViewAsType(source, R.id.main_fl_card_front, "field 'mFlCardFront'", FrameLayout.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewJF = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'mTextViewJF'", TextView.class);
    target.mTextViewBean = Utils.findRequiredViewAsType(source, R.id.tv_beans, "field 'mTextViewBean'", TextView.class);
    target.mTextViewZK = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'mTextViewZK'", TextView.class);
    target.mTextViewNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTextViewNext'", TextView.class);
    target.mImageViewDengJ = Utils.findRequiredViewAsType(source, R.id.iv_dengji, "field 'mImageViewDengJ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HyActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mFlContainer = null;
    target.mFlCardBack = null;
    target.mFlCardFront = null;
    target.mTextViewName = null;
    target.mTextViewJF = null;
    target.mTextViewBean = null;
    target.mTextViewZK = null;
    target.mTextViewNext = null;
    target.mImageViewDengJ = null;
  }
}

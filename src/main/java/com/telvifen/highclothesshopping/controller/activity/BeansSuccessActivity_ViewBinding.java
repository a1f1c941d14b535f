/*
 * Binds BeansSuccessActivity's toolbar, title row and seven text views to views found by id under
 * a root view, and nulls them again on unbind.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class BeansSuccessActivity_ViewBinding implements Unbinder {
  private BeansSuccessActivity target;

  @UiThread
  public BeansSuccessActivity_ViewBinding(BeansSuccessActivity target) {
    // Uses the decor view of the activity's window as the root when no view is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansSuccessActivity_ViewBinding(BeansSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from the layout or
    // the view is not of the given type, so a layout change that drops any of these ids breaks
    // binding on the first lookup.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewNum = Utils.findRequiredViewAsType(source, R.id.tv_beans_num, "field 'mTextViewNum'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_penduse_price, "field 'mTextViewPrice'", TextView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_usescope_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_item_penduse_time, "field 'mTextViewTime'", TextView.class);
    // The field mTextViewCS is bound to the view with id tv_.
    target.mTextViewCS = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'mTextViewCS'", TextView.class);
    target.mTextViewok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTextViewok'", TextView.class);
    target.mTextViewMain = Utils.findRequiredViewAsType(source, R.id.tv_tomain, "field 'mTextViewMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansSuccessActivity target = this.target;
    // Nulling target means a repeated unbind throws instead of clearing an already cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds any of the
    // bound views after unbinding.
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewNum = null;
    target.mTextViewPrice = null;
    target.mTextViewName = null;
    target.mTextViewTime = null;
    target.mTextViewCS = null;
    target.mTextViewok = null;
    target.mTextViewMain = null;
  }
}

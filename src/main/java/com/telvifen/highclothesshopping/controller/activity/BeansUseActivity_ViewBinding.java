/*
 * Connects BeansUseActivity's six @BindView fields to their views by id, and clears them again in
 * unbind.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class BeansUseActivity_ViewBinding implements Unbinder {
  private BeansUseActivity target;

  @UiThread
  public BeansUseActivity_ViewBinding(BeansUseActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansUseActivity_ViewBinding(BeansUseActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if an id is absent from the layout or the view
    // has a different type. The string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'mTextViewRule'", TextView.class);
    target.mRecycleViewBeanUse = Utils.findRequiredViewAsType(source, R.id.rv_bean_use, "field 'mRecycleViewBeanUse'", RecyclerView.class);
    target.mTextViewOK = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTextViewOK'", TextView.class);
    target.mTextViewYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'mTextViewYun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansUseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewRule = null;
    target.mRecycleViewBeanUse = null;
    target.mTextViewOK = null;
    target.mTextViewYun = null;
  }
}

/*
 * Binds ten IntegralActivity fields through ButterKnife: the views that activity reads in
 * initData, onClick and initImmersionBar. It releases them again in unbind. Lookups run against
 * the window decor view or against a root passed to the second constructor. unbind nulls exactly
 * the fields that were bound and throws if it is called again.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    // Each id must be present and of the named type, or binding throws with the field name in its
    // message. A layout without, say, rv_integral_use fails here instead of later, when the
    // RecyclerView is used.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewIntegralRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'mTextViewIntegralRule'", TextView.class);
    target.mTextViewYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'mTextViewYun'", TextView.class);
    target.mTextViewUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTextViewUse'", TextView.class);
    target.mLinearLayoutNoIntegral = Utils.findRequiredViewAsType(source, R.id.re_no_integral, "field 'mLinearLayoutNoIntegral'", LinearLayout.class);
    target.mLinearLayoutbuytitle = Utils.findRequiredViewAsType(source, R.id.ll_integtal_buytitle, "field 'mLinearLayoutbuytitle'", LinearLayout.class);
    target.mLinearLayoutuse = Utils.findRequiredViewAsType(source, R.id.ll_integtal_use, "field 'mLinearLayoutuse'", LinearLayout.class);
    target.mRecyclerIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mRecyclerIntegral'", RecyclerView.class);
    target.mRecyclerIntegraluse = Utils.findRequiredViewAsType(source, R.id.rv_integral_use, "field 'mRecyclerIntegraluse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any second call.
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewIntegralRule = null;
    target.mTextViewYun = null;
    target.mTextViewUse = null;
    target.mLinearLayoutNoIntegral = null;
    target.mLinearLayoutbuytitle = null;
    target.mLinearLayoutuse = null;
    target.mRecyclerIntegral = null;
    target.mRecyclerIntegraluse = null;
  }
}

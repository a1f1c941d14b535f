/*
 * Binds the toolbar, its inner RelativeLayout and the WebView of IntegralRuleActivity through
 * ButterKnife, and nulls them in unbind, which throws if called a second time.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target) {
    // Searches the activity's whole window for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    // The view must be found under webView_a and be a WebView, or binding throws naming field
    // 'webView'.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_a, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the guard above catch repeat calls.
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.webView = null;
  }
}

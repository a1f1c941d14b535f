/*
 * Connects the detail fragment's WebView field to the view with id web_webView in the inflated
 * layout, and clears that field again on unbind. Each binding unbinds only once. A second unbind
 * call throws.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ClothAlterationsDetailFragment_ViewBinding implements Unbinder {
  private ClothAlterationsDetailFragment target;

  @UiThread
  public ClothAlterationsDetailFragment_ViewBinding(ClothAlterationsDetailFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothAlterationsDetailFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

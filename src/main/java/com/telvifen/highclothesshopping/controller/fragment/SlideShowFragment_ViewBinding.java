/*
 * Binds SlideShowFragment's title text and toolbar from the given view and clears both on unbind,
 * which throws if called twice.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class SlideShowFragment_ViewBinding implements Unbinder {
  private SlideShowFragment target;

  @UiThread
  public SlideShowFragment_ViewBinding(SlideShowFragment target, View source) {
    this.target = target;

    // Required, typed lookups: a missing id or a view of the wrong class fails when binding.
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitleName = null;
    target.mToolbar = null;
  }
}

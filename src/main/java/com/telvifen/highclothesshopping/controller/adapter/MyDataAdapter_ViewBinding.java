/*
 * Binds the easy view from a source View into a MyDataAdapter field, and unbind clears it again.
 * unbind may run only once per binding.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.telvifen.highclothesshopping.R;

public class MyDataAdapter_ViewBinding implements Unbinder {
  private MyDataAdapter target;

  @UiThread
  public MyDataAdapter_ViewBinding(MyDataAdapter target, View source) {
    this.target = target;

    // Looks up R.id.easy in source and casts it to EasySwipeMenuLayout. If the view is missing,
    // this call fails instead of leaving the field null.
    target.mEasySwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.easy, "field 'mEasySwipeMenuLayout'", EasySwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataAdapter target = this.target;
    // The target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasySwipeMenuLayout = null;
  }
}

/*
 * Links ModifyPhoneNextActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches from the window's decor view, and the two-argument
 * constructor resolves each id and assigns it to the matching field. unbind nulls the stored
 * activity and then every field, and a repeated unbind throws.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ModifyPhoneNextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a repeat call is detected.
   */
  private ModifyPhoneNextActivity target;

  @UiThread
  public ModifyPhoneNextActivity_ViewBinding(ModifyPhoneNextActivity target) {
    // Lookups start from the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNextActivity_ViewBinding(ModifyPhoneNextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the quoted
    // field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_two, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTextViewNext'", TextView.class);
    target.mEditText_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone_Code, "field 'mEditText_Phone'", EditText.class);
    target.mTextViewGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTextViewGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNextActivity target = this.target;
    // Reached on the second unbind, since the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's hold on these views once binding ends.
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewPhone = null;
    target.mTextViewNext = null;
    target.mEditText_Phone = null;
    target.mTextViewGetCode = null;
  }
}

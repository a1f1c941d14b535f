/*
 * Links ModifyPhoneJudgeActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each view by id and assigns it to the
 * matching field. unbind then clears the stored activity and every field, and a second unbind on
 * the same instance throws.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ModifyPhoneJudgeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null by unbind, which marks this binding as
   * cleared.
   */
  private ModifyPhoneJudgeActivity target;

  @UiThread
  public ModifyPhoneJudgeActivity_ViewBinding(ModifyPhoneJudgeActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content can
    // be found, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneJudgeActivity_ViewBinding(ModifyPhoneJudgeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted field text is used in that error.
    target.mLinearLayoutNewPhoneSet = Utils.findRequiredViewAsType(source, R.id.ll_phone_set, "field 'mLinearLayoutNewPhoneSet'", LinearLayout.class);
    target.mLinearLayoutPhoneStill = Utils.findRequiredViewAsType(source, R.id.ll_phone_still, "field 'mLinearLayoutPhoneStill'", LinearLayout.class);
    target.mLinearLayoutPhoneLost = Utils.findRequiredViewAsType(source, R.id.ll_phone_lost, "field 'mLinearLayoutPhoneLost'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_two, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTextViewPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneJudgeActivity target = this.target;
    // A second unbind lands here, because the first one set the stored activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding ends.
    target.mLinearLayoutNewPhoneSet = null;
    target.mLinearLayoutPhoneStill = null;
    target.mLinearLayoutPhoneLost = null;
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewPhone = null;
  }
}

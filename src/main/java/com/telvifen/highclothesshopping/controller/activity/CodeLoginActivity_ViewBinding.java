/*
 * Connects CodeLoginActivity's bound fields and its click method to views in the layout. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each required id, casts it to the field's type and stores it on the target. For the
 * four clickable ids it also installs a debouncing listener that forwards to target.click. Those
 * four views are kept in fields so that unbind can detach their listeners. unbind clears
 * everything and may run only once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View loginButtonView;
  private View smsTextView;
  private View agreementTextView;
  private View wechatLoginView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Binds against the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with a message that names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tl_custom, "field 'mToolbar'", Toolbar.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_code_login_phone, "field 'mEditTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code_login_login, "field 'mButtonLogin' and method 'click'");
    target.mButtonLogin = Utils.castView(view, R.id.btn_code_login_login, "field 'mButtonLogin'", Button.class);
    loginButtonView = view;
    // A debouncing listener ignores further taps until the current one has been dispatched, so a
    // rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.et_code_login_code, "field 'mEditTextCode'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_sms, "field 'mTextViewSms' and method 'click'");
    target.mTextViewSms = Utils.castView(view, R.id.tv_code_sms, "field 'mTextViewSms'", TextView.class);
    smsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'mTextViewAgreement' and method 'click'");
    target.mTextViewAgreement = Utils.castView(view, R.id.user_agreement, "field 'mTextViewAgreement'", TextView.class);
    agreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_by_wechat, "field 'mLinearLayoutLoginWechat' and method 'click'");
    target.mLinearLayoutLoginWechat = Utils.castView(view, R.id.ll_login_by_wechat, "field 'mLinearLayoutLoginWechat'", LinearLayout.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextPhone = null;
    target.mButtonLogin = null;
    target.mEditTextCode = null;
    target.code = null;
    target.mTextViewSms = null;
    target.mTextViewAgreement = null;
    target.mLinearLayoutLoginWechat = null;

    // Removing each listener drops the view's reference back to the activity through target.click.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    smsTextView.setOnClickListener(null);
    smsTextView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}

/*
 * Assigns each of the twelve InvoiceActivity view fields by finding its id under a source view and
 * casting it to the declared type. unbind sets all twelve back to null and drops the target
 * reference. A missing id or a mismatched type makes the lookup throw with a message naming the
 * field, so the layout and the activity's fields must change together. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind clears it, which is how a repeat call is
   * detected.
   */
  private InvoiceActivity target;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent, instead of leaving a null field to fail
    // later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mReToolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mReToolbar'", RelativeLayout.class);
    target.mImageViewClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImageViewClose'", ImageView.class);
    target.mRelativeLayoutNotice = Utils.findRequiredViewAsType(source, R.id.re_notice, "field 'mRelativeLayoutNotice'", RelativeLayout.class);
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRadioGroupType'", RadioGroup.class);
    target.mRadioGroupHead = Utils.findRequiredViewAsType(source, R.id.rg_head, "field 'mRadioGroupHead'", RadioGroup.class);
    target.mLinearLayoutHeadResult = Utils.findRequiredViewAsType(source, R.id.ll_head_result, "field 'mLinearLayoutHeadResult'", LinearLayout.class);
    target.mTextViewInvoiceSure = Utils.findRequiredViewAsType(source, R.id.tx_invoice_sure, "field 'mTextViewInvoiceSure'", TextView.class);
    target.mEditTextCompanyname = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEditTextCompanyname'", EditText.class);
    target.mEditTextDiscernNum = Utils.findRequiredViewAsType(source, R.id.et_discern_num, "field 'mEditTextDiscernNum'", EditText.class);
    target.mEditTextPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEditTextPhoneNum'", EditText.class);
    target.mEditTextEmailNum = Utils.findRequiredViewAsType(source, R.id.et_email_num, "field 'mEditTextEmailNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mReToolbar = null;
    target.mImageViewClose = null;
    target.mRelativeLayoutNotice = null;
    target.mRadioGroupType = null;
    target.mRadioGroupHead = null;
    target.mLinearLayoutHeadResult = null;
    target.mTextViewInvoiceSure = null;
    target.mEditTextCompanyname = null;
    target.mEditTextDiscernNum = null;
    target.mEditTextPhoneNum = null;
    target.mEditTextEmailNum = null;
  }
}

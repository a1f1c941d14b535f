/*
 * Connects OneOfDataActivity's annotated view fields to its layout and later releases them. The
 * constructors look up each view by id under a root view, by default the window's decor view, and
 * assign it to the matching field. Utils.findRequiredViewAsType fails if a view is missing or has
 * the wrong class, and names the field in its message. unbind nulls those fields again and may be
 * called only once, because it clears the target reference that it checks first.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * Implements Unbinder so the caller can release the bindings through unbind.
 */
public class OneOfDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeat call is
   * detected.
   */
  private OneOfDataActivity target;

  @UiThread
  public OneOfDataActivity_ViewBinding(OneOfDataActivity target) {
    // Uses the decor view as the search root so every id in the activity's content can be found;
    // the content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneOfDataActivity_ViewBinding(OneOfDataActivity target, View source) {
    // Each lookup below is required: a missing id or a view of another class fails immediately
    // instead of leaving a null field for later code to trip on.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mEditTextUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEditTextUserName'", EditText.class);
    target.mEditTextSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'mEditTextSex'", EditText.class);
    target.mTextViewSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTextViewSex'", TextView.class);
    target.mEditTextUserHeight = Utils.findRequiredViewAsType(source, R.id.et_user_height, "field 'mEditTextUserHeight'", EditText.class);
    target.mEditTextUserWeiht = Utils.findRequiredViewAsType(source, R.id.et_user_weight, "field 'mEditTextUserWeiht'", EditText.class);
    target.mEditTextSClothesLength = Utils.findRequiredViewAsType(source, R.id.et_s_clothes_length, "field 'mEditTextSClothesLength'", EditText.class);
    target.mEditTextSSleeveLength = Utils.findRequiredViewAsType(source, R.id.et_s_sleeve_length, "field 'mEditTextSSleeveLength'", EditText.class);
    target.mEditTextSShoulderBreadth = Utils.findRequiredViewAsType(source, R.id.et_s_shoulder_breadth, "field 'mEditTextSShoulderBreadth'", EditText.class);
    target.mEditTextSSCircumference = Utils.findRequiredViewAsType(source, R.id.et_s_circumference, "field 'mEditTextSSCircumference'", EditText.class);
    target.mEditTextSWaistline = Utils.findRequiredViewAsType(source, R.id.et_s_waistline, "field 'mEditTextSWaistline'", EditText.class);
    target.mEditTextKWaistline = Utils.findRequiredViewAsType(source, R.id.et_k_waistline, "field 'mEditTextKWaistline'", EditText.class);
    target.mEditTextKHipline = Utils.findRequiredViewAsType(source, R.id.et_k_hipline, "field 'mEditTextKHipline'", EditText.class);
    target.mEditTextKOutsideLength = Utils.findRequiredViewAsType(source, R.id.et_k_outside_length, "field 'mEditTextKOutsideLength'", EditText.class);
    target.mEditTextKLegOpening = Utils.findRequiredViewAsType(source, R.id.et_k_leg_opening, "field 'mEditTextKLegOpening'", EditText.class);
    target.mEditTextMClothesLength = Utils.findRequiredViewAsType(source, R.id.et_m_clothes_length, "field 'mEditTextMClothesLength'", EditText.class);
    target.mEditTextMCircumFerence = Utils.findRequiredViewAsType(source, R.id.et_m_circumference, "field 'mEditTextMCircumFerence'", EditText.class);
    target.mEditTextMWaistLine = Utils.findRequiredViewAsType(source, R.id.et_m_waistline, "field 'mEditTextMWaistLine'", EditText.class);
    // Looked up as LinearLayout to match the field's declared type, even though the field name
    // says RelativeLayout.
    target.mRelativeLayoutSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'mRelativeLayoutSave'", LinearLayout.class);
    target.mButtonConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mButtonConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local so the field can be cleared before the view fields are
    // nulled.
    OneOfDataActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the bindings are
    // released.
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mEditTextUserName = null;
    target.mEditTextSex = null;
    target.mTextViewSex = null;
    target.mEditTextUserHeight = null;
    target.mEditTextUserWeiht = null;
    target.mEditTextSClothesLength = null;
    target.mEditTextSSleeveLength = null;
    target.mEditTextSShoulderBreadth = null;
    target.mEditTextSSCircumference = null;
    target.mEditTextSWaistline = null;
    target.mEditTextKWaistline = null;
    target.mEditTextKHipline = null;
    target.mEditTextKOutsideLength = null;
    target.mEditTextKLegOpening = null;
    target.mEditTextMClothesLength = null;
    target.mEditTextMCircumFerence = null;
    target.mEditTextMWaistLine = null;
    target.mRelativeLayoutSave = null;
    target.mButtonConfirm = null;
  }
}

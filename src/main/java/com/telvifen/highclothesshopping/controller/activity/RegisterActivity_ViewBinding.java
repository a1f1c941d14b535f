/*
 * Connects RegisterActivity's seven view fields to views found by id and sends clicks on the
 * register button and the SMS link to target.click. unbind clears all of this. The one-argument
 * constructor searches from the window's decor view. Every lookup is required: a missing view, or
 * one of another type, throws with the field name in its message. The two clickable views are kept
 * here as well, because unbind must still reach them after the activity's own fields are set to
 * null.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View mTextViewSmsView;
    private View mButtonLoginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEditTextPhone'", EditText.class);
        target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEditTextPassword'", EditText.class);
        // The same local view is used for the cast and the listener, then reused for the SMS link
        // below.
        View view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'mButtonLogin' and method 'click'");
        target.mButtonLogin = Utils.castView(view, R.id.btn_register_register, "field 'mButtonLogin'", Button.class);
        mButtonLoginView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers a single click(),
        // which limits duplicate requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEditTextCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_sms, "field 'mTextViewSms' and method 'click'");
        target.mTextViewSms = Utils.castView(view, R.id.tv_register_sms, "field 'mTextViewSms'", TextView.class);
        mTextViewSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_resister_user, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEditTextPhone = null;
        target.mEditTextPassword = null;
        target.mButtonLogin = null;
        target.mEditTextCode = null;
        target.mTextViewSms = null;
        target.mCheckBox = null;

        // Removing the listener drops the view's hold on the anonymous class that captures target.
        mButtonLoginView.setOnClickListener(null);
        mButtonLoginView = null;
        mTextViewSmsView.setOnClickListener(null);
        mTextViewSmsView = null;
    }
}

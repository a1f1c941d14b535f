/*
 * Wires the views of a WeChatBindActivity layout into its fields and routes taps on the SMS text
 * and the bind button to the activity's click method. The constructor looks up each required view
 * under the given root, casts it to the field's type, and keeps the two clickable views so unbind
 * can detach their listeners. unbind clears every bound field and listener so the activity stops
 * holding views after teardown.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class WeChatBindActivity_ViewBinding implements Unbinder {
  private WeChatBindActivity target;

  private View viewTvBindSms;
  private View viewBtnBindBind;

  @UiThread
  public WeChatBindActivity_ViewBinding(WeChatBindActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatBindActivity_ViewBinding(final WeChatBindActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'mEditTextCode'", EditText.class);
    // One lookup serves both the field and the click handler; the description text is what appears
    // in the error if the id is absent from the layout or the view has another type.
    View view = Utils.findRequiredView(source, R.id.tv_bind_sms, "field 'mEditTextSms' and method 'click'");
    target.mEditTextSms = Utils.castView(view, R.id.tv_bind_sms, "field 'mEditTextSms'", TextView.class);
    viewTvBindSms = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not fire the SMS
    // or bind action twice through target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_bind, "field 'mButtonbind' and method 'click'");
    target.mButtonbind = Utils.castView(view, R.id.btn_bind_bind, "field 'mButtonbind'", Button.class);
    viewBtnBindBind = view;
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
    WeChatBindActivity target = this.target;
    // The null target marks the bindings as released, so a second unbind fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextPhone = null;
    target.mEditTextCode = null;
    target.mEditTextSms = null;
    target.mButtonbind = null;

    viewTvBindSms.setOnClickListener(null);
    viewTvBindSms = null;
    viewBtnBindBind.setOnClickListener(null);
    viewBtnBindBind = null;
  }
}

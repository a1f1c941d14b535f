/*
 * Fills the InviteActivity view fields by looking up each id under a source view and casting it to
 * the field's type, and clears them again in unbind. A missing id or a wrong type makes
 * findRequiredViewAsType fail with a message naming the field. unbind may run once; a second call
 * throws because target is already null.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mImageViewQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mImageViewQr'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
    target.mTextViewPromote = Utils.findRequiredViewAsType(source, R.id.tv_promote, "field 'mTextViewPromote'", TextView.class);
    target.mTextViewInvitesuggest = Utils.findRequiredViewAsType(source, R.id.tv_invitesuggest, "field 'mTextViewInvitesuggest'", TextView.class);
    target.mTextViewInvitecode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'mTextViewInvitecode'", TextView.class);
    target.mTextViewInvitedec = Utils.findRequiredViewAsType(source, R.id.tv_invitedec, "field 'mTextViewInvitedec'", TextView.class);
    target.mTextViewInviteList = Utils.findRequiredViewAsType(source, R.id.tv_invite_list, "field 'mTextViewInviteList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewQr = null;
    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mTextViewPromote = null;
    target.mTextViewInvitesuggest = null;
    target.mTextViewInvitecode = null;
    target.mTextViewInvitedec = null;
    target.mTextViewInviteList = null;
  }
}

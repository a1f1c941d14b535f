/*
 * Looks up SelectClothFragment's title text, toolbar and drop-down menu by id and stores them on
 * the fragment. unbind clears those fields and rejects a second call.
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
import com.yyydjk.library.DropDownMenu;

public class SelectClothFragment_ViewBinding implements Unbinder {
  private SelectClothFragment target;

  @UiThread
  public SelectClothFragment_ViewBinding(SelectClothFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails while
    // binding, not on first use.
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClothFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitleName = null;
    target.mToolbar = null;
    target.mDropDownMenu = null;
  }
}

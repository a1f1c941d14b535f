/*
 * Fills four view fields of SearchActivity on construction and nulls them in unbind; the
 * activity-only constructor looks them up from the window's decor view. Lookups run in order, and
 * the first missing id or wrong type ends construction with an error.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.flow.TagFlowLayout;

/**
 * Binds the search field, the history tags, the search row and the toolbar of SearchActivity.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text only names the field in the error message if the lookup fails.
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'mEditTextSearch'", EditText.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mLinearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.lv_title_search, "field 'mLinearLayoutSearch'", LinearLayout.class);
    // Looked up last, so the earlier fields are already set if this lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // unbind works once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views even while the activity itself is still
    // referenced.
    target.mEditTextSearch = null;
    target.mTagFlowLayout = null;
    target.mLinearLayoutSearch = null;
    target.mToolbar = null;
  }
}

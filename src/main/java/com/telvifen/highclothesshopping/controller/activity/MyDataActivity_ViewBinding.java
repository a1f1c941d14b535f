/*
 * Binds four views of MyDataActivity into its fields on construction and clears them in unbind.
 * When built from the activity alone, it searches the window's decor view. Each field must exist
 * with the right type, or construction fails with an error that names the field.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * Binds the toolbar, title row, measurement list and add button of MyDataActivity.
 */
public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Uses the whole window, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_two, "field 'mRetoolbar'", RelativeLayout.class);
    target.mRecyclerViewMydata = Utils.findRequiredViewAsType(source, R.id.rv_mydata, "field 'mRecyclerViewMydata'", RecyclerView.class);
    target.mTextViewAddData = Utils.findRequiredViewAsType(source, R.id.tv_add_mydata, "field 'mTextViewAddData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.mToolbar = null;
    target.mRetoolbar = null;
    target.mRecyclerViewMydata = null;
    target.mTextViewAddData = null;
  }
}

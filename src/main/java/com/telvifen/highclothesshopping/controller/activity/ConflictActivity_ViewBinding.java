/*
 * Connects ConflictActivity's fields and its click method to the account-conflict layout. The
 * two-argument constructor finds and casts every required id. Only text_click1 and text_click2 get
 * a debouncing listener that forwards to target.click, and those two views are kept so unbind can
 * detach them. unbind nulls the target's six fields and may be called once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ConflictActivity_ViewBinding implements Unbinder {
  private ConflictActivity target;

  private View chose1View;
  private View chose2View;

  @UiThread
  public ConflictActivity_ViewBinding(ConflictActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConflictActivity_ViewBinding(final ConflictActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_click1, "field 'reChose1' and method 'click'");
    target.reChose1 = Utils.castView(view, R.id.text_click1, "field 'reChose1'", RelativeLayout.class);
    chose1View = view;
    // The debouncing listener drops repeat taps while one is being handled, so click runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_click2, "field 'reChose2' and method 'click'");
    target.reChose2 = Utils.castView(view, R.id.text_click2, "field 'reChose2'", RelativeLayout.class);
    chose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four views are only looked up, not listened to. click changes their visibility.
    target.re_k = Utils.findRequiredViewAsType(source, R.id.conflict_k, "field 're_k'", RelativeLayout.class);
    target.re_k2 = Utils.findRequiredViewAsType(source, R.id.conflict_k2, "field 're_k2'", RelativeLayout.class);
    target.imgChose = Utils.findRequiredViewAsType(source, R.id.img_chose, "field 'imgChose'", ImageView.class);
    target.imgChose_ = Utils.findRequiredViewAsType(source, R.id.img_chose_, "field 'imgChose_'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reChose1 = null;
    target.reChose2 = null;
    target.re_k = null;
    target.re_k2 = null;
    target.imgChose = null;
    target.imgChose_ = null;

    // Detaching the listeners stops the rows from holding the activity through target.click.
    chose1View.setOnClickListener(null);
    chose1View = null;
    chose2View.setOnClickListener(null);
    chose2View = null;
  }
}

/*
 * Finds the rv_occasion RecyclerView in a source view and assigns it to an OccasionFragment's
 * field. unbind sets that field to null and forgets the target. Construction runs on the UI
 * thread.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class OccasionFragment_ViewBinding implements Unbinder {
  private OccasionFragment target;

  @UiThread
  public OccasionFragment_ViewBinding(OccasionFragment target, View source) {
    this.target = target;

    target.mRecyclerViewOccasion = Utils.findRequiredViewAsType(source, R.id.rv_occasion, "field 'mRecyclerViewOccasion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccasionFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOccasion = null;
  }
}

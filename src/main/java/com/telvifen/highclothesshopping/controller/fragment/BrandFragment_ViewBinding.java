/*
 * Binds the brand RecyclerView of BrandFragment from the fragment's root view and nulls it on
 * unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * Binds the brand list of BrandFragment.
 */
public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  /**
   * The caller must pass the fragment's inflated view as source, because there is no window lookup
   * here.
   */
  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if rv_brand is missing or is not a
    // RecyclerView.
    target.mRecyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'mRecyclerViewBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBrand = null;
  }
}

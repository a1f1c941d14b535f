/*
 * Looks up two views of ClothesAlterationDetailFragment, one RecyclerView and one TextView, in the
 * given root view, and clears both fields again on unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * Binds the option list and the text view of ClothesAlterationDetailFragment.
 */
public class ClothesAlterationDetailFragment_ViewBinding implements Unbinder {
  private ClothesAlterationDetailFragment target;

  /**
   * Takes the fragment's inflated root as source; lookups search only below it.
   */
  @UiThread
  public ClothesAlterationDetailFragment_ViewBinding(ClothesAlterationDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.rv_clothes_type, "field 'mRecyclerViewType'", RecyclerView.class);
    // The view with the generic id text must still be a TextView under source, or the lookup
    // throws.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothesAlterationDetailFragment target = this.target;
    // Guards against a second unbind, which throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared after the target reference, so the fragment drops its views once its view is gone.
    target.mRecyclerViewType = null;
    target.textView = null;
  }
}

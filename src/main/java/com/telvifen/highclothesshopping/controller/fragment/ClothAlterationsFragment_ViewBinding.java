/*
 * Fills four view fields of ClothAlterationsFragment from its inflated layout: the list, the two
 * price text views and the confirm button. unbind later sets them back to null. The binding
 * unbinds only once, because unbind clears target and a second call throws.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ClothAlterationsFragment_ViewBinding implements Unbinder {
  private ClothAlterationsFragment target;

  @UiThread
  public ClothAlterationsFragment_ViewBinding(ClothAlterationsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so all
    // four views must exist in the layout.
    target.mRecyclerViewCloth = Utils.findRequiredViewAsType(source, R.id.rv_alterations, "field 'mRecyclerViewCloth'", RecyclerView.class);
    target.mTextViewSumpriceFinal = Utils.findRequiredViewAsType(source, R.id.tv_alterations_real_price, "field 'mTextViewSumpriceFinal'", TextView.class);
    target.mButtonConfirm = Utils.findRequiredViewAsType(source, R.id.btn_pend_confirm, "field 'mButtonConfirm'", Button.class);
    target.mTextViewSumprice = Utils.findRequiredViewAsType(source, R.id.tv_alterations_price, "field 'mTextViewSumprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothAlterationsFragment target = this.target;
    // The target is cleared before the fields are, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields until it is bound again.
    target.mRecyclerViewCloth = null;
    target.mTextViewSumpriceFinal = null;
    target.mButtonConfirm = null;
    target.mTextViewSumprice = null;
  }
}

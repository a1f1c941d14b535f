/*
 * Binds CampaignFragment's RecyclerView from the inflated view and clears it again on unbind.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class CampaignFragment_ViewBinding implements Unbinder {
  private CampaignFragment target;

  @UiThread
  public CampaignFragment_ViewBinding(CampaignFragment target, View source) {
    this.target = target;

    target.mRecyclerViewCampaign = Utils.findRequiredViewAsType(source, R.id.rv_campaign, "field 'mRecyclerViewCampaign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignFragment target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCampaign = null;
  }
}

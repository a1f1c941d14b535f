/*
 * Connects the four view fields of ClothesVoucherActivity to the views with matching ids and
 * clears them on unbind.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvifen.highclothesshopping.R;

public class ClothesVoucherActivity_ViewBinding implements Unbinder {
    private ClothesVoucherActivity target;

    @UiThread
    public ClothesVoucherActivity_ViewBinding(ClothesVoucherActivity target) {
        // The decor view is searched here, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClothesVoucherActivity_ViewBinding(ClothesVoucherActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so layout
        // changes fail at bind time.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_clothesvoucher, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_clothesvoucher, "field 'mViewPager'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.gray_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.whitetoolbar, "field 'mRetoolbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClothesVoucherActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mToolbar = null;
        target.mRetoolbar = null;
    }
}

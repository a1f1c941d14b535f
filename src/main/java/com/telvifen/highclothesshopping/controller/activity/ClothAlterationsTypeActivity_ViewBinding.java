/*
 * Connects the nine view fields of ClothAlterationsTypeActivity to the views with matching ids and
 * clears them again on unbind. Binding needs every one of these ids in the layout, and unbind may
 * run only once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class ClothAlterationsTypeActivity_ViewBinding implements Unbinder {
    private ClothAlterationsTypeActivity target;

    @UiThread
    public ClothAlterationsTypeActivity_ViewBinding(ClothAlterationsTypeActivity target) {
        // With no source view given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClothAlterationsTypeActivity_ViewBinding(ClothAlterationsTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type, so a layout that drops one of these ids fails at bind time rather
        // than with a later null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.gray_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.whitetoolbar, "field 'mRetoolbar'", RelativeLayout.class);
        target.mLinearLayoutType = Utils.findRequiredViewAsType(source, R.id.ll_clothes_type, "field 'mLinearLayoutType'", LinearLayout.class);
        target.mLinearLayoutType1 = Utils.findRequiredViewAsType(source, R.id.ll_clothes_type1, "field 'mLinearLayoutType1'", LinearLayout.class);
        target.mLinearLayoutType2 = Utils.findRequiredViewAsType(source, R.id.ll_clothes_type2, "field 'mLinearLayoutType2'", LinearLayout.class);
        target.mImageViewDefault = Utils.findRequiredViewAsType(source, R.id.iv_clothes_default, "field 'mImageViewDefault'", ImageView.class);
        target.mImageViewDefault1 = Utils.findRequiredViewAsType(source, R.id.iv_clothes_default1, "field 'mImageViewDefault1'", ImageView.class);
        target.mImageViewDefault2 = Utils.findRequiredViewAsType(source, R.id.iv_clothes_default2, "field 'mImageViewDefault2'", ImageView.class);
        target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.rv_clothes_type, "field 'mRecyclerViewType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClothAlterationsTypeActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbound.
        target.mToolbar = null;
        target.mRetoolbar = null;
        target.mLinearLayoutType = null;
        target.mLinearLayoutType1 = null;
        target.mLinearLayoutType2 = null;
        target.mImageViewDefault = null;
        target.mImageViewDefault1 = null;
        target.mImageViewDefault2 = null;
        target.mRecyclerViewType = null;
    }
}

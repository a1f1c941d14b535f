/*
 * Finds each view of the search result screen inside a root view and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the root, so it must run after the activity's content view is
 * set. Every lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent or
 * the view has another type, naming the quoted field in the message. unbind may run once; a second
 * call throws.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.widget.flow.TagFlowLayout;

/**
 * 搜索结果页面
 *
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is what
     * marks the binding as cleared.
     */
    private SearchResultActivity target;

    /**
     * Searches the whole window tree, so ids in the content layout and in both toolbars are all
     * found from the decor view.
     */
    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        // Both toolbar ids must exist in the layout, because each lookup here is required and none
        // is optional.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview1, "field 'mImageViewBack'", ImageView.class);
        target.mImageViewSellerImg = Utils.findRequiredViewAsType(source, R.id.iv_seller_img, "field 'mImageViewSellerImg'", ImageView.class);
        //搜索
        target.mImageViewSellerSea = Utils.findRequiredViewAsType(source, R.id.iv_seller_search, "field 'mImageViewSellerSea'", ImageView.class);
        //购物车
        target.mImageViewSellerCar = Utils.findRequiredViewAsType(source, R.id.iv_seller_car, "field 'mImageViewSellerCar'", ImageView.class);
        target.mTextViewSellerC = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTextViewSellerC'", TextView.class);
        target.mCoordinatorLayoutSeller = Utils.findRequiredViewAsType(source, R.id.coordinatourlayout_seller, "field 'mCoordinatorLayoutSeller'", CoordinatorLayout.class);
        target.mLinearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.lv_title_search, "field 'mLinearLayoutSearch'", LinearLayout.class);
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'mEditTextSearch'", EditText.class);
        target.mAppbarLayoutSeller = Utils.findRequiredViewAsType(source, R.id.ablayout_seller, "field 'mAppbarLayoutSeller'", AppBarLayout.class);
        // The type check passes only for the app's own TagFlowLayout or a subclass of it.
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_result, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mLinearLayoutResult = Utils.findRequiredViewAsType(source, R.id.ll_head_search_result, "field 'mLinearLayoutResult'", LinearLayout.class);
        target.mLinearLayoutSeller = Utils.findRequiredViewAsType(source, R.id.ll_seller, "field 'mLinearLayoutSeller'", LinearLayout.class);
        target.mTabLayoutResult = Utils.findRequiredViewAsType(source, R.id.tab_search_result, "field 'mTabLayoutResult'", TabLayout.class);
        target.mViewPagerSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mViewPagerSearchResult'", ViewPager.class);
        // The quoted string is used only in the error message, so renaming a field without
        // changing its string leaves the message naming the old field.
        target.seller_banner_image = Utils.findRequiredViewAsType(source, R.id.seller_banner_image, "field 'seller_banner_image'", ImageView.class);
        target.mRelativeLayoutSellerdetail = Utils.findRequiredViewAsType(source, R.id.re_seller_detail, "field 'mRelativeLayoutSellerdetail'", RelativeLayout.class);
        target.seller_image = Utils.findRequiredViewAsType(source, R.id.seller_image, "field 'seller_image'", ImageView.class);
        target.mTextViewname = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTextViewname'", TextView.class);
        target.mTextViewSellerMore = Utils.findRequiredViewAsType(source, R.id.tv_seller_detail_more, "field 'mTextViewSellerMore'", TextView.class);
        target.mTextViewSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller_detail, "field 'mTextViewSeller'", TextView.class);
    }

    /**
     * Copies target to a local and nulls the field first, so a repeated call fails at the null
     * check instead of clearing twice; then drops every view reference held by the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here; a field added above needs a
        // matching line in this list.
        target.mToolbar = null;
        target.mToolbar1 = null;
        target.mImageViewBack = null;
        target.mImageViewSellerImg = null;
        target.mImageViewSellerSea = null;
        target.mImageViewSellerCar = null;
        target.mTextViewSellerC = null;
        target.mCoordinatorLayoutSeller = null;
        target.mLinearLayoutSearch = null;
        target.mEditTextSearch = null;
        target.mAppbarLayoutSeller = null;
        target.mTagFlowLayout = null;
        target.mLinearLayoutResult = null;
        target.mLinearLayoutSeller = null;
        target.mTabLayoutResult = null;
        target.mViewPagerSearchResult = null;
        target.seller_banner_image = null;
        target.mRelativeLayoutSellerdetail = null;
        target.seller_image = null;
        target.mTextViewname = null;
        target.mTextViewSellerMore = null;
        target.mTextViewSeller = null;
    }
}

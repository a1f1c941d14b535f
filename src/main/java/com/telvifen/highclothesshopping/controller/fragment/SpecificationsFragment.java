/*
 * Supplies only its layout to BaseFragment; its view and data hooks do nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.view.View;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;


public class SpecificationsFragment extends BaseFragment {



    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_specifications;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
    }
}

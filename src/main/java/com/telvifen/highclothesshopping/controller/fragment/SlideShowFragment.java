/*
 * Sets up a screen whose only work is placing its toolbar below the status bar and titling it
 * "晒图"; it loads no data.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;

/**
 * 晒图
 */

public class SlideShowFragment extends BaseFragment {

    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar below the status bar once the view exists.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_slideshow;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        // The toolbar title is fixed text set in code.
        mTextViewTitleName.setText("晒图");
    }

}

/*
 * Non-lazy counterpart of the lazy base. onCreateView inflates initLayout(), binds the views and
 * calls initView. onViewCreated calls initData right away, whatever the visibility;
 * onActivityCreated sets up the status bar and onDestroy releases it. There are no visibility
 * flags, no loadData and no setListener hook, so subclasses do all their loading in initData.
 */
package com.telvifen.highclothesshopping.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

/**
 * A fragment that sets up its views and data as soon as it is created.
 */
public abstract class BaseNoLazyFragment extends Fragment {
    protected ImmersionBar mImmersionBar;
    /**
     * Subscription collection owned by this fragment; this class never disposes it.
     */
    protected BaseRxDetailActivity mBaseRxDetail = new BaseRxDetailActivity();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per created view, so a recreated view runs initData again.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    //****************************状态栏沉浸、透明***************************
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the fragment is destroyed before onActivityCreated.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData();
}

/*
 * Lazy-loading base for support fragments. onCreateView inflates initLayout(), binds the views and
 * calls initView. onViewCreated runs initData and setListener, marks the view prepared and tries
 * lazyLoad; setUserVisibleHint and onHiddenChanged retry it whenever visibility changes.
 * onDestroyView clears both flags so a recreated view loads again. The status bar is set up once
 * the activity exists and released in onDestroy.
 */
package com.telvifen.highclothesshopping.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

/**
 * A fragment that loads its data the first time it is visible: created, not hidden (show/hide)
 * and the current page (ViewPager).
 */
public abstract class BaseFragment extends Fragment {
    protected ImmersionBar mImmersionBar;
    /**
     * Subscription collection owned by this fragment; nothing in this class disposes it.
     */
    protected BaseRxDetailActivity mBaseRxDetail = new BaseRxDetailActivity();
    private boolean isPrepared;
    private boolean isLoaded;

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
        initData();
        setListener();
        // Set only after initData and setListener, so loadData never runs before they have.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, since ImmersionBar.with(this) works through the
        // fragment's activity.
        initImmersionBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a ViewPager page built off-screen has hint false, so the attempt in
        // onViewCreated skips it; swiping to the page calls setUserVisibleHint(true) and it loads
        // once. Calls made before the view exists fail on isPrepared. A fragment outside a
        // ViewPager keeps the default hint of true and loads in onViewCreated unless it is hidden.
        if (isPrepared && !isLoaded && getUserVisibleHint() && !isHidden()) {
            // Set before loadData so later visibility changes do not load again until
            // onDestroyView resets it.
            isLoaded = true;
            loadData();
        }
    }

    //************************Resume时初始化网络**************************
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        initNetWork();
    }

    protected void initNetWork() {

    }

    public void setListener() {

    }

    //****************************状态栏沉浸、透明***************************
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that lazyLoad waits for the next onViewCreated and then loads again.
        isPrepared = false;
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onDestroy comes without onActivityCreated having run.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    //******************************获取输入框的长度  *************************
    public int getStringLength(String string) {
        // Returns the untrimmed length; a null string throws NullPointerException.
        return string.length();
    }

    //******************************获取输入框的内容  *************************
    public String getString(TextView textView) {
        // The text is trimmed, so "  ab " gives "ab", and input made only of spaces gives an empty
        // string.
        return textView.getText().toString().trim();
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void loadData();
}

/*
 * Shows a GraphicDetailsFragment inside this fragment's own layout. When the view is built, it
 * places that fragment in the frameLayout_content container through the child fragment manager;
 * the loading and data hooks do nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;

/**
 * 图文
 * A simple {@link Fragment} subclass.
 */
public class GraphicFragment extends BaseFragment {


    public GraphicFragment() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_goods_details;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        GraphicDetailsFragment mGraphicDetailsFragment = new GraphicDetailsFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so a repeated initView still
        // leaves only one details fragment there.
        transaction.replace(R.id.frameLayout_content, mGraphicDetailsFragment);

        // commit schedules the transaction, so the child fragment is not attached the moment
        // initView returns.
        transaction.commit();
    }

}

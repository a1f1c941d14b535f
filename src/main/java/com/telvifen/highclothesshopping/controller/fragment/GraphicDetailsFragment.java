/*
 * Registers with the default EventBus in onCreate and unregisters in onDestroy, so it receives
 * UrlEvents for its whole lifetime, even before its view exists. initView builds a
 * one-image-per-row adapter over mImageData. onUrlEvent, run on the main thread, replaces the list
 * contents and refreshes the adapter if it exists. initData and loadData are empty because the
 * data arrives only by event.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.modle.UrlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情: the detail images of a goods or auction, one below the other. The host posts them as a
 * UrlEvent once its detail request has answered.
 */
public class GraphicDetailsFragment extends BaseFragment {

    /**
     * Created with the fragment, not with the view, so an event received before initView is kept
     * and shown once the adapter is built.
     */
    private List<String> mImageData = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public GraphicDetailsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_graphic_details;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_graphic_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built over mImageData itself, so the in-place changes made by the event handler show up
        // after notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_graphic_details, mImageData) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // mContext is the adapter's context; each row loads one URL into
                // iv_graphic_details.
                Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_graphic_details));
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * MAIN mode delivers on the main thread, so the list and the adapter are only touched from
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlEvent(UrlEvent event) {
        // The host reuses its list for the next load, so the urls are copied.
        mImageData.clear();
        mImageData.addAll(event.getUrl());
        // Null when an event arrives before onCreateView; the data is still kept for initView.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

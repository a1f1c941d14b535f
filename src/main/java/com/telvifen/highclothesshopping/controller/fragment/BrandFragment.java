/*
 * Shows a brand screen: a banner header over a four-column grid of brand items. initView fills the
 * banner's image and title lists, initData inflates the header, configures the banner from those
 * lists and attaches header and list to the RecyclerView, and onStart/onStop start and stop the
 * banner's autoplay. initBanner reads mImageData and mTitleData, so initView must have run before
 * initData.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.adapter.ChoiceTestAdapter;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.rv_brand)
    RecyclerView mRecyclerViewBrand;

    private List<String> mData;
    private ChoiceTestAdapter mAdapter;
    private List<String> mImageData;
    private List<String> mTitleData;
    private Banner banner;

    @Override
    public int initLayout() {
        return R.layout.fragment_brand;
    }

    @Override
    public void initView(View view) {
        // The two lists are paired by index, so each image needs a matching title at the same
        // position.
        mImageData = new ArrayList<>();
        mTitleData = new ArrayList<>();

        mImageData.add("http://pic23.photophoto.cn/20120530/0020033092420808_b.jpg");
        mImageData.add("http://img1.3lian.com/2015/a1/84/d/102.jpg");
        mImageData.add("http://img1.3lian.com/2015/a1/84/d/95.jpg");
        mTitleData.add("q");
        mTitleData.add("w");
        mTitleData.add("e");

    }

    @Override
    public void initData() {
        View headView = View.inflate(getActivity(),R.layout.headview_choice,null);
        initBanner(headView);
        // The header layout is also used by ChoiceFragment; only here is the all-brands label made
        // visible.
        headView.findViewById(R.id.tv_head_allbrand).setVisibility(View.VISIBLE);
        mData = new ArrayList<>();

        // Fills 20 entries, "0" to "19", which the adapter binds into item_home_brand rows.
        for (int i = 0; i < 20; i++) {
            mData.add(i+"");
        }
        mAdapter = new ChoiceTestAdapter(R.layout.item_home_brand,mData);
        // The header is added before the adapter is set, so it comes first, ahead of the 20 items.
        mAdapter.addHeaderView(headView);

        mRecyclerViewBrand.setLayoutManager(new GridLayoutManager(getActivity(),4));

        mRecyclerViewBrand.setAdapter(mAdapter);
    }

    private void initBanner(View headView) {
        // The banner lives inside the inflated header, not the fragment layout, so it is looked up
        // on headView.
        banner = headView.findViewById(R.id.banner_head_choice);
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImageData);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Tablet);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(mTitleData);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position is not passed on, so every slide opens the same details
                // screen.
                startActivity(new Intent(getContext(),GoodsDetailsActivity.class));
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * banner is assigned in initBanner, reached from initData, so that must have run before
     * onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void loadData() {

    }


}

/*
 * Builds the home screen: a ViewPager of four child fragments under a sliding tab strip whose
 * titles come from Constants.HOME. initView creates the pager adapter over an empty list and then
 * fills that list. initData attaches the adapter to the pager and the pager to the tab strip.
 * After the view is created, the toolbar is adjusted for the status bar, and initImmersionBar sets
 * the navigation bar colour.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapter;
import com.telvifen.highclothesshopping.base.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.stl_home)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private List<Fragment> mFragmentList;
    /**
     * One title per page, in the same order as the fragments added in initView: choice, brand,
     * occasion, campaign. Changing one order without the other mislabels the tabs.
     */
    private String[] titles = {
            Constants.HOME.INSTANCE.getCHOICE(),
            Constants.HOME.INSTANCE.getBRAND(),
            Constants.HOME.INSTANCE.getOCCASION(),
            Constants.HOME.INSTANCE.getCAMPAIGN()
    };

    private BaseFragmentPagerAdapter mHomePagerAdapter;


    public HomeFragment() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar adjust the toolbar so its content sits below the status bar rather
        // than under it.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        mFragmentList = new ArrayList<>();
        // The list is still empty here; it is filled just below, after being handed to the
        // adapter, and before initData attaches the adapter.
        mHomePagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, titles);

        mFragmentList.add(new ChoiceFragment());
        mFragmentList.add(new BrandFragment());
        mFragmentList.add(new OccasionFragment());
        mFragmentList.add(new CampaignFragment());

    }

    @Override
    public void initData() {
        mViewPager.setAdapter(mHomePagerAdapter);
        // The tab strip reads its pages and titles from the pager's adapter, so this call must
        // follow setAdapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds this screen's settings on top of the base setup: status bar colour transform off
        // and the title colour on the navigation bar; init applies them.
        mImmersionBar
                .statusBarColorTransformEnable(false)
                .navigationBarColor(R.color.color_title)
                .init();
    }

    @Override
    protected void initNetWork() {

    }
}

/*
 * Shows two pages, graphic details and specifications, in a ViewPager that is linked to a sliding
 * tab strip. The titles come from Constants, and their order must match the order of the pages
 * added in initView.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapter;
import com.telvifen.highclothesshopping.base.Constants;

import java.util.ArrayList;
import java.util.List;

public class DetailsFragment extends BaseFragment {
    private List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter mDetailsPagerAdapter;
    /**
     * Index 0 names the first page and index 1 the second, in the same order as mFragmentList.
     */
    private String mTitles[] = { Constants.DETAILS.INSTANCE.getGRAPHIC_DETAILS(),
            Constants.DETAILS.INSTANCE.getSPECIFICATIONS()};
    @BindView(R.id.stl_details)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_details)
    ViewPager mViewPager;

    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_details;
    }


    @Override
    public void initView(View view) {
        mFragmentList=new ArrayList<>();
        mFragmentList.add(new GraphicDetailsFragment());
        mFragmentList.add(new SpecificationsFragment());

        // Pages are managed by this fragment's child manager, not by the activity's fragment
        // manager.
        mDetailsPagerAdapter=new BaseFragmentPagerAdapter(getChildFragmentManager(),mFragmentList,mTitles);
        mViewPager.setAdapter(mDetailsPagerAdapter);

        // The tab strip reads its tab count and titles from the pager's adapter, so the adapter
        // has to be set first.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {

    }


}

/*
 * Two-tab screen: a ClothAlterationsFragment titled 改衣服务 and a ClothAlterationsDetailFragment
 * titled 查看详情, shown in a NoScrollViewPager with a TabLayout above it. Both the base class's left
 * button and the title image close the activity, and the immersion toolbar is hidden.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapter;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.controller.fragment.ClothAlterationsDetailFragment;
import com.telvifen.highclothesshopping.controller.fragment.ClothAlterationsFragment;
import com.telvifen.highclothesshopping.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClothAlterationsNewActivity extends BaseTitleActivity {


    @BindView(R.id.vp_goodsdetails)
    NoScrollViewPager mGoodsViewPager;
    @BindView(R.id.iv_title_iamgeview_d)
    ImageView mImageView;
    @BindView(R.id.tl_goodsdetails)
    TabLayout mSlidingTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Index i titles mFragmentList entry i, so both must stay the same length and in the same
     * order.
     */
    private String[] mTitles;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragmentList;


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        // The toolbar is still registered as the immersion bar's title bar before it is hidden.
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cloth_alterations_new;
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // A second close control, which does the same as the left button.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        mTitles = new String[]{"改衣服务", "查看详情"};
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ClothAlterationsFragment());
        mFragmentList.add(new ClothAlterationsDetailFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mGoodsViewPager.setAdapter(mAdapter);
        // TabLayout builds its tabs from the pager adapter's page titles and keeps them in sync
        // with the selected page, so no tabs are added by hand.
        mSlidingTabLayout.setupWithViewPager(mGoodsViewPager);
    }
}

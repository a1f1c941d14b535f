/*
 * Shows vouchers in four swipeable tabs, one fragment each, whose titles come from
 * Constants.CLOTHESVOUCHER in the same order. The int extra "page" picks the tab shown first.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapter;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.fragment.AlreadyUseFragment;
import com.telvifen.highclothesshopping.controller.fragment.ConfirmationFragment;
import com.telvifen.highclothesshopping.controller.fragment.ExpiredFragment;
import com.telvifen.highclothesshopping.controller.fragment.PendUseFragment;

import java.util.ArrayList;
import java.util.List;

public class ClothesVoucherActivity extends BaseTitleActivity {
    @BindView(R.id.stl_clothesvoucher)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_clothesvoucher)
    ViewPager mViewPager;
    @BindView(R.id.gray_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.whitetoolbar)
    RelativeLayout mRetoolbar;
    /**
     * Fragments and titles are matched by index, so adding or moving a tab means changing both at
     * the same position.
     */
    private  List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter mBaseAdapter;
    private String[] titles = {Constants.CLOTHESVOUCHER.INSTANCE.getPEND_USE(),
            Constants.CLOTHESVOUCHER.INSTANCE.getCONFIRMATION(),
            Constants.CLOTHESVOUCHER.INSTANCE.getALREADY_USE(),
            Constants.CLOTHESVOUCHER.INSTANCE.getEXPIRED()};

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();//解决状态栏交叉问题
        // Setting the colors here overrides the backgrounds these two views get from the layout.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clothes_voucher;
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText(Constants.CLOTHESVOUCHER.INSTANCE.getCLOTHES_VOUCHER());
        // Without the extra, page is 0, the first tab; the value goes straight to setCurrentTab
        // with no range check.
        int page = getIntent().getIntExtra("page", 0);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PendUseFragment());
        mFragmentList.add(new ConfirmationFragment());
        mFragmentList.add(new AlreadyUseFragment());
        mFragmentList.add(new ExpiredFragment());

        mBaseAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewPager.setAdapter(mBaseAdapter);
        // setViewPager comes after setAdapter because the tab layout builds its tabs, titles
        // included, from the pager's adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
        // Selecting the tab also moves the pager to the same page.
        mSlidingTabLayout.setCurrentTab(page);


    }
}

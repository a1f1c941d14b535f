/*
 * Hosts two voucher fragments in a ViewPager with a sliding tab strip: usable vouchers first,
 * unusable ones second. initImmersionBar makes the toolbar the immersive title bar and colours it,
 * and initData sets the title, the right-hand text and the pager. The left title button closes the
 * screen.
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
import com.telvifen.highclothesshopping.controller.fragment.CanNotVoucherFragment;
import com.telvifen.highclothesshopping.controller.fragment.CanUseVoucherFragment;

import java.util.ArrayList;
import java.util.List;

public class UseVoucherActivity extends BaseTitleActivity implements View.OnClickListener{


    @BindView(2131296982)
    Toolbar mToolbar;
    @BindView(R.id.re_title_imageview)
    RelativeLayout mReToolbar;
    @BindView(R.id.stl_use_voucher)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_use_voucher)
    ViewPager mViewPager;
    //<editor-fold desc="数据">
    private List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter mBaseAdapter;
    /**
     * Tab titles by index: entry 0 labels CanUseVoucherFragment and entry 1 labels
     * CanNotVoucherFragment, so this order must match mFragmentList.
     */
    private String[] titles = {Constants.CLOTHESVOUCHER.INSTANCE.getCANUSE_VOUCHER(),Constants.CLOTHESVOUCHER.INSTANCE.getCANNOT_VOUCHER()};

    //</editor-fold>
    @Override
    protected int getLayout() {
        return R.layout.activity_usevoucher;
    }

    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        // Relies on super.initImmersionBar() having set mImmersionBar, so the call order here
        // matters.
        mImmersionBar.titleBar(mToolbar).init();
        // The gray toolbar sits behind the white title row, which is coloured next.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mReToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("使用卡券");
        setRight("使用说明").setOnClickListener(this);
        mFragmentList = new ArrayList<>();
        // Added in the same order as titles, because the adapter pairs fragment i with title i.
        mFragmentList.add(new CanUseVoucherFragment());
        mFragmentList.add(new CanNotVoucherFragment());
        mBaseAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),mFragmentList,titles);
        mViewPager.setAdapter(mBaseAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set on the
        // pager first.
        mSlidingTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {

    }
}

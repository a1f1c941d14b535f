/*
 * Hosts the order list screen: six order fragments in a ViewPager under a sliding tab strip,
 * labelled by the titles array. initData builds the fragment list in the same order as titles and
 * passes both to BaseFragmentPagerAdapter. It then attaches the tab layout to the pager and
 * selects the tab given by the page extra.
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
import com.telvifen.highclothesshopping.controller.fragment.AllOrderFragment;
import com.telvifen.highclothesshopping.controller.fragment.CancleFragment;
import com.telvifen.highclothesshopping.controller.fragment.FinishFragment;
import com.telvifen.highclothesshopping.controller.fragment.PendPaymentFragment;
import com.telvifen.highclothesshopping.controller.fragment.PendReceiveFragment;
import com.telvifen.highclothesshopping.controller.fragment.PendShipmentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单界面
 */
public class MineOrderActivity extends BaseTitleActivity {


    @BindView(R.id.stl_mineorder)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_mineorder)
    ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter mBaseAdapter;
    /**
     * Title i labels the tab for the fragment added at position i in initData, so both lists must
     * keep the same order and length.
     */
    private String[] titles = {Constants.ORDER.INSTANCE.getALL(), Constants.ORDER.INSTANCE.getPEND_PAYMENT(), Constants.ORDER.INSTANCE.getPEND_SHIPMENT(), Constants.ORDER.INSTANCE.getPEND_RECEIVE(),
      Constants.ORDER.INSTANCE.getFINISH(), Constants.ORDER.INSTANCE.getCANCELED()};
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_retoolbar)
    RelativeLayout mRetoolbar;

    /**
     * Makes the toolbar the immersion bar's title bar, then paints the toolbar gray and the inner
     * title layout white.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initData() {
        // Back closes the screen through the base class's closeActivity.
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText(Constants.MINE.INSTANCE.getALL_ORDER());
        // The "page" extra picks the starting tab as an index 0–5 in the titles order. Without it,
        // the pager opens on the first tab, all orders.
        int page = getIntent().getIntExtra("page", 0);

        // The order of these adds sets which fragment sits at each tab index the page extra can
        // name.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new AllOrderFragment());
        mFragmentList.add(new PendPaymentFragment());
        mFragmentList.add(new PendShipmentFragment());
        mFragmentList.add(new PendReceiveFragment());
        mFragmentList.add(new FinishFragment());
        mFragmentList.add(new CancleFragment());

        mBaseAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewPager.setAdapter(mBaseAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Must run after setViewPager, because the tab layout selects a tab of the pager it is
        // attached to.
        mSlidingTabLayout.setCurrentTab(page);


    }


}

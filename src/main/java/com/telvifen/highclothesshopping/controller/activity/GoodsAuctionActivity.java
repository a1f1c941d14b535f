/*
 * Hosts a goods detail screen with two tabs: an AuctionFragment page and a GraphicFragment page in
 * a NoScrollViewPager linked to a TabLayout. initData reads goods_id from the launching intent and
 * records an analytics event with it. It then builds the pager and, when the id is present, posts
 * a sticky MessageAuctionEvent carrying the id. Because the event is sticky, fragments that
 * register later still receive it. operaTitleBar lets other code switch paging, title and tab
 * visibility at runtime.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapter;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.fragment.AuctionFragment;
import com.telvifen.highclothesshopping.controller.fragment.GraphicFragment;
import com.telvifen.highclothesshopping.modle.MessageAuctionEvent;
import com.telvifen.highclothesshopping.widget.NoScrollViewPager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：商品详情界面
 */

public class GoodsAuctionActivity extends BaseTitleActivity {


    /**
     * Comes from the goods_id extra and is null when the launching intent did not supply one.
     */
    private String goodsId;
    @BindView(R.id.title)
    TextView mTextView;
    @BindView(R.id.vp_goodsdetails)
    NoScrollViewPager mGoodsViewPager;

    @BindView(R.id.tl_goodsdetails)
    TabLayout mSlidingTabLayout;

    @BindView(R.id.iv_title_iamgeview_d)
    ImageView mImageView;
    @BindView(R.id.tl_custom)
    Toolbar mToolbar;

    private String[] mTitles;
    private List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter mAdapter;



    @Override
    protected  void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        // The toolbar is configured for the immersion bar and then hidden at once, so the screen
        // shows no toolbar.
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The title image view closes the screen just as the left toolbar action does.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText(Constants.GOODSDETAILS.INSTANCE.getDETAILS());
        goodsId = getIntent().getStringExtra("goods_id");
        Properties prop = new Properties();
        // Concatenating with "" turns a missing id into the text "null", so the event is still
        // sent.
        prop.setProperty("GoodId", "" + goodsId);
        StatService.trackCustomKVEvent(this, "GoodClick", prop);



        // Title order must match fragment order: index 0 is the auction page and index 1 is the
        // details page.
        mTitles = new String[]{Constants.GOODSDETAILS.INSTANCE.getACUTIONS(), Constants.GOODSDETAILS.INSTANCE.getDETAILS()};
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new AuctionFragment());
        mFragmentList.add(new GraphicFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);

        mGoodsViewPager.setAdapter(mAdapter);

        // The TabLayout builds its tabs from the adapter's page titles, so this must come after
        // setAdapter.
        mSlidingTabLayout.setupWithViewPager(mGoodsViewPager);

        if (goodsId != null) {
            LogUtils.e("GoodsFragmentEvent","已发送"+goodsId);
            // Sticky posting keeps the last event available, so a subscriber that registers after
            // this call still receives the id.
            EventBus.getDefault().postSticky(new MessageAuctionEvent(goodsId));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main into the options menu, then returns the superclass result.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * scroAble is passed unchanged to setNoScroll. The two booleans switch the title and tabs
     * between VISIBLE and GONE, and GONE frees their space.
     */
    public void operaTitleBar(boolean scroAble, boolean titleVisiable, boolean tanVisiable) {
        mGoodsViewPager.setNoScroll(scroAble);
        mTextView.setVisibility(titleVisiable ? View.VISIBLE : View.GONE);
        mSlidingTabLayout.setVisibility(tanVisiable ? View.VISIBLE : View.GONE);
    }
}

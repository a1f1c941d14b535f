/*
 * Shows one product in two pages, a goods page and a details page, under a tab bar. initData reads
 * goods_id from the intent, reports a GoodClick event with that id to StatService, builds the
 * pager with a GoodsFragment and a GraphicFragment, and links the tabs to it. The id reaches the
 * fragments only through a sticky MessageEvent on EventBus, posted when it is non-zero.
 * operaTitleBar lets callers lock paging and hide the title text or the tab bar.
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
import com.telvifen.highclothesshopping.controller.fragment.GoodsFragment;
import com.telvifen.highclothesshopping.controller.fragment.GraphicFragment;
import com.telvifen.highclothesshopping.modle.MessageEvent;
import com.telvifen.highclothesshopping.widget.NoScrollViewPager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseTitleActivity {

   @BindView(R.id.vp_goodsdetails)
   NoScrollViewPager mGoodsViewPager;
   private BaseFragmentPagerAdapter mAdapter;
   private List<Fragment> mFragmentList;
   @BindView(R.id.tl_goodsdetails)
   TabLayout mSlidingTabLayout;
   @BindView(R.id.toolbar)
   Toolbar mToolbar;
   @BindView(R.id.iv_title_iamgeview_d)
   ImageView mImageView;
   @BindView(R.id.title)
   TextView mTextView;
   /**
    * Stays 0 when no id was passed, and then no event is posted.
    */
   private int goodsId=0;

   @Override
   protected int getLayout() {
      return R.layout.activity_goods_details;
   }

   @Override
   protected void initImmersionBar() {
      super.initImmersionBar();
      mImmersionBar.titleBar(mToolbar)
            .init();
      // The toolbar is still handed to the immersion bar as its title bar but is not shown.
      mToolbar.setVisibility(View.GONE);
   }

   /**
    * Tab titles in page order: goods first, then details, the same order as the fragment list.
    */
   private String[] mTitles;

   @Override
   protected void initData() {

      setLeft().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            closeActivity();
         }
      });
      // The title image closes the screen just like the back button.
      mImageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            closeActivity();
         }
      });
      setTitleText(Constants.GOODSDETAILS.INSTANCE.getDETAILS());

      goodsId = getIntent().getIntExtra("goods_id", 0);
      Properties prop = new Properties();
      prop.setProperty("GoodId", "" + goodsId);
      // Sends the id as the GoodId property of a custom GoodClick event.
      StatService.trackCustomKVEvent(this, "GoodClick", prop);

      mTitles = new String[]{Constants.GOODSDETAILS.INSTANCE.getGOODS(), Constants.GOODSDETAILS.INSTANCE.getDETAILS()};
      mFragmentList = new ArrayList<>();
      mFragmentList.add(new GoodsFragment());
      mFragmentList.add(new GraphicFragment());

      // Titles and fragments are passed in matching order, goods then details.
      mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
      mGoodsViewPager.setAdapter(mAdapter);
      // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab and
      // page in step.
      mSlidingTabLayout.setupWithViewPager(mGoodsViewPager);

      // A sticky post keeps the event for subscribers that register later, so the fragments get
      // the id even if they subscribe after this point.
      if (goodsId != 0) {
         LogUtils.e("GoodsFragmentEvent",  "已发送"+ goodsId);
         EventBus.getDefault()
               .postSticky(new MessageEvent( goodsId));
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_main, menu);
      return super.onCreateOptionsMenu(menu);
   }

   /**
    * 操作滚动视图是否能够横向移动，以及标题和标签栏是否显示
    *
    * @param scroAble 为 true 时禁止横向移动
    */
   public void operaTitleBar(boolean scroAble, boolean titleVisiable, boolean tanVisiable) {
      // true blocks swiping between pages; for example operaTitleBar(true, false, false) locks the
      // pager and hides both the title text and the tab bar.
      mGoodsViewPager.setNoScroll(scroAble);
      mTextView.setVisibility(titleVisiable ? View.VISIBLE : View.GONE);
      mSlidingTabLayout.setVisibility(tanVisiable ? View.VISIBLE : View.GONE);
   }
}

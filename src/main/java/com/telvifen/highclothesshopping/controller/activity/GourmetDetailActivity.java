/*
 * Shows one shopping section, chosen by the "type" intent extra, as a collapsible header over
 * three tabbed fragment pages, and tells those fragments what to show through sticky EventBus
 * posts. In onResume the extra sets the header image, title and background. Every tab change or
 * price-tab retap posts a GourmetMoreEvent that pairs the section with a sort code. The tag flag
 * holds the price direction across these calls, sort holds the last non-price code, and imgTitle
 * holds the price tab's arrow view. Two other buttons toggle the shared isSingle flag or open
 * GoodsCarActivity, each posting its own sticky event first.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.controller.fragment.GourmetPriceFragment;
import com.telvifen.highclothesshopping.controller.fragment.GourmetSaleVolumeFragment;
import com.telvifen.highclothesshopping.controller.fragment.GourmetSelectFragment;
import com.telvifen.highclothesshopping.modle.GourmetMoreEvent;
import com.telvifen.highclothesshopping.modle.SendSingleEvent;
import com.telvifen.highclothesshopping.modle.TitleShowEvent;
import com.telvifen.highclothesshopping.widget.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 美食大全详情页面
 */
public class GourmetDetailActivity extends BaseTitleActivity implements View.OnClickListener,TabLayout.OnTabSelectedListener {


    @BindView(R.id.iv_title_iamgeview1)
    ImageView mImageViewBack;
    @BindView(R.id.coordinatourlayout_seller)
    CoordinatorLayout mCoordinatorLayoutSeller;
    @BindView(R.id.ll_seller)
    LinearLayout mLinearLayoutSeller;
    @BindView(R.id.tab_gourmet_detail)
    TabLayout mTabLayoutGourmet;
    @BindView(R.id.vp_gourmet_detail)
    ViewPager mViewPagerGourmet;
    @BindView(R.id.ablayout_seller)
    AppBarLayout mAppbarLayoutSeller;
    @BindView(R.id.im_single)
    ImageView mImageViewSingle;
    @BindView(R.id.iv_seller_search)
    ImageView mImageViewShopCar;
    @BindView(R.id.seller_image)
    ImageView mImageViewSeller;
    @BindView(R.id.tv_store_name)
    TextView mTextViewname;
    /**
     * Not bound by ButterKnife. getTabView reassigns it on each call, so after initData it points
     * at the arrow of the price tab, the last one built, which onTabReselected swaps.
     */
    ImageView imgTitle;

    /**
     * Static, so the value is shared by every instance of this activity and kept after one is
     * closed; each tap on the single button flips it.
     */
    public static boolean isSingle = false;
    private List<Fragment> mFragmentList;
    private PagerAdapter mPagerAdapter;
    /**
     * True means ascending price order and false descending; it starts ascending and only a retap
     * on the price tab changes it.
     */
    private boolean tag = true;
    /**
     * Index 0 is the arrow shown for ascending order, index 1 the one for descending.
     */
    private int[] tabIcons = {R.drawable.top_red, R.drawable.bottom_red};
    /**
     * Indexed by tab position, so position 2 is the price tab that the sort handling treats
     * specially.
     */
    private String[] titles = {"精选", "销量", "价格"};
    private String typeIntentget;
    private SPUtils mSpUtils;
    /**
     * Last sort code posted for a non-price tab, reused by onResume when a tab other than price is
     * selected.
     */
    String sort;

    @Override
    protected int getLayout() {
        return R.layout.activity_gourmet_detail;
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        mImageViewBack.setOnClickListener(this);
        mImageViewSingle.setOnClickListener(this);
        mImageViewShopCar.setOnClickListener(this);

        // Order matters: list positions become tab positions, and the sort codes and price
        // handling key off positions 0 to 2.
        mFragmentList.add(new GourmetSelectFragment());
        mFragmentList.add(new GourmetSaleVolumeFragment());
        mFragmentList.add(new GourmetPriceFragment());

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                mFragmentList);

        mViewPagerGourmet.setAdapter(mPagerAdapter);
        // A limit of 3 keeps every page alive once it is built, so switching tabs does not
        // recreate any of the fragments.
        mViewPagerGourmet.setOffscreenPageLimit(3);
        mTabLayoutGourmet.setupWithViewPager(mViewPagerGourmet);
        // These custom views replace the default tab content, and changeTabSelect and
        // changeTabNormal look up txt_title inside them, so each tab needs one.
        mTabLayoutGourmet.getTabAt(0).setCustomView(getTabView(0));
        mTabLayoutGourmet.getTabAt(1).setCustomView(getTabView(1));
        mTabLayoutGourmet.getTabAt(2).setCustomView(getTabView(2));
        mTabLayoutGourmet.addOnTabSelectedListener(this);
        mTabLayoutGourmet.setTabTextColors(getResources().getColor(R.color.black_color), //未选择为黑色
                getResources().getColor(R.color.color_red_login)//选择时为红色
        );
        // Tab 0 was already selected before the listener was added, so no callback ran for it.
        // Moving to page 1 and back fires onTabSelected for tab 0, which turns its title red and
        // posts its "s" sort code.
        mViewPagerGourmet.setCurrentItem(1);
        mViewPagerGourmet.setCurrentItem(0);

        mAppbarLayoutSeller.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // Only the fully expanded state uses left_back; collapsed and in-between states
                // both use back_left.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mImageViewBack.setImageResource(R.drawable.left_back);
                    //展开状态
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    mImageViewBack.setImageResource(R.drawable.back_left);
                    //折叠状态
                } else {
                    mImageViewBack.setImageResource(R.drawable.back_left);
                    //中间状态
                }
            }

        });
    }


    /**
     * 选择时变样式
     *
     * @param tab
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        // Relies on the custom view set by getTabView; only the title color changes here, and the
        // arrow image is left as it is.
        View view = tab.getCustomView();
        ImageView img_title = view.findViewById(R.id.img_title);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTextColor(Color.RED);
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView img_title = view.findViewById(R.id.img_title);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTextColor(Color.BLACK);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_title_iamgeview1:
            finish();
            break;
            case R.id.im_single:
                // Flips the static flag and posts it sticky, so a subscriber that registers later
                // still receives the latest value.
                if (isSingle) {
                    isSingle = false;
                } else {
                    isSingle = true;
                }
                EventBus.getDefault().postSticky(new SendSingleEvent(isSingle));
                break;
            case R.id.iv_seller_search:
                // Posted sticky before the new screen starts, so the event stays available to
                // subscribers that register after it opens.
                EventBus.getDefault().postSticky(new TitleShowEvent(true));
                Intent intent = new Intent(GourmetDetailActivity.this, GoodsCarActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume. A type other than the five below leaves the header as the
        // layout defines it.
        typeIntentget = getIntent().getStringExtra("type");

        if (typeIntentget.equals("food")) {
            mImageViewSeller.setImageResource(R.drawable.second_food);
            mTextViewname.setText("饮食大全");
            mLinearLayoutSeller.setBackground(getResources().getDrawable(R.drawable.gourmet_food_bg));
        } else if (typeIntentget.equals("reside")) {
            mImageViewSeller.setImageResource(R.drawable.second_live);
            mTextViewname.setText("家具百货");
            mLinearLayoutSeller.setBackground(getResources().getDrawable(R.drawable.gourmet_reside_bg));
        } else if (typeIntentget.equals("line")) {
            mImageViewSeller.setImageResource(R.drawable.second_line);
            mTextViewname.setText("行在路上");
            mLinearLayoutSeller.setBackground(getResources().getDrawable(R.drawable.gourmet_line_bg));
        } else if (typeIntentget.equals("clothes")) {
            mImageViewSeller.setImageResource(R.drawable.second_clothes);
            mTextViewname.setText("品质生活");
            mLinearLayoutSeller.setBackground(getResources().getDrawable(R.drawable.gourmet_clothes_bg));
        } else if (typeIntentget.equals("play")) {
            mImageViewSeller.setImageResource(R.drawable.second_play);
            mTextViewname.setText("娱乐天地");
            mLinearLayoutSeller.setBackground(getResources().getDrawable(R.drawable.gourmet_recreation_bg));
        }


        // On the price tab the current direction is re-posted, e.g. tag false gives "price_desc".
        // On any other tab the stored sort code is re-posted, so returning to this screen re-sends
        // the current section and order.
        String resumeSort = mTabLayoutGourmet.getSelectedTabPosition() == 2
                ? (tag ? "price_asc" : "price_desc") : sort;
        EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, resumeSort));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the prepared fragment instances by position and never creates new ones, so the list
     * passed in fixes both the page count and the order.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabSelect(tab);
        // Selecting the price tab posts the current direction without flipping it; only a retap
        // flips. For example, the first selection posts "price_asc" while tag is still true.
        if (tab.getPosition() == 2) {//价格排序

            if (tag) {
                EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, "price_asc"));
            } else {
                EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, "price_desc"));
            }

        } else {

            // Stored so onResume can re-post the same code later.
            sort = getsort(tab);

            EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, sort));

        }
    }

    /**
     * Maps tab position to a one-letter sort code: 0 gives "s", 1 gives "h", 2 gives "p", and any
     * other position leaves the string "null".
     */
    private String getsort(TabLayout.Tab tab) {

       String sortget = "null";

        int sortsave = tab.getPosition();

        if(sortsave == 0){

            sortget = "s";
        }
        else if(sortsave == 1){

            sortget = "h";
        }
        else if(sortsave == 2){

            sortget = "p";
        }


        return sortget;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabNormal(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Only the price tab reacts to a second tap. It flips the direction, swaps the arrow and
        // posts the section with the new direction.
        if (tab.getPosition() == 2) {
            if (tag) {
                tag = false;

                imgTitle.setImageResource(tabIcons[1]);
                EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, "price_desc"));
            } else {
                tag = true;

                imgTitle.setImageResource(tabIcons[0]);
                EventBus.getDefault().postSticky(new GourmetMoreEvent(typeIntentget, "price_asc"));
            }

        }
    }

    /**
     * 设置tab样式
     *
     * @param position tab
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // TabLayout attaches the view once setCustomView is called.
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_result_tab, null);

        TextView txtTitle = view.findViewById(R.id.txt_title);
        // Overwrites the imgTitle field on each call, which leaves it on the price tab because
        // initData builds position 2 last.
        imgTitle = view.findViewById(R.id.img_title);

        txtTitle.setText(titles[position]);
        // Starting gray; the selection callbacks then switch the title between red and black.
        txtTitle.setTextColor(Color.parseColor("#666666"));
        // Only the price tab shows its arrow; the others keep the layout's default visibility.
        if (position == 2) {
            imgTitle.setVisibility(View.VISIBLE);
        }
        return view;
    }


}

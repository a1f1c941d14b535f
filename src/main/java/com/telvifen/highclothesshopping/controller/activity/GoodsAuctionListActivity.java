/*
 * Shows auction goods in four fragment tabs plus a side drawer of filter grids, and hands sort and
 * filter choices to the fragments as sticky EventBus events. initData builds the pager, the custom
 * tab views and five grids; clicking a grid item stores an id string in a field. Commit posts
 * those fields in an AuctionListEvent, and reset clears them and posts empty strings. onResume
 * refetches the category and store menus into lists shared with two grid adapters, then reposts
 * the current filters. Reselecting the price or bid tab flips tag2 or tag3, which chooses the
 * up/down event and the arrow image.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.GoodsAuctionsAdapter;
import com.telvifen.highclothesshopping.controller.adapter.GoodsAuctionsIDAdapter;
import com.telvifen.highclothesshopping.controller.adapter.GoodsAuctionsNAdapter;
import com.telvifen.highclothesshopping.controller.adapter.GoodsAuctionsStoreAdapter;
import com.telvifen.highclothesshopping.controller.fragment.AuctionNewFragment;
import com.telvifen.highclothesshopping.controller.fragment.AuctionPriceFragment;
import com.telvifen.highclothesshopping.controller.fragment.AuctionSelectFragment;
import com.telvifen.highclothesshopping.controller.fragment.AuctionUpFragment;
import com.telvifen.highclothesshopping.modle.AuctionListEvent;
import com.telvifen.highclothesshopping.modle.AuctionMenuData;
import com.telvifen.highclothesshopping.modle.AuctionsBUpDownEvent;
import com.telvifen.highclothesshopping.modle.AuctionsPriceUpDownEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品拍卖列表
 */
public class GoodsAuctionListActivity extends BaseTitleActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.im_single)
    ImageView mImageViewDrawer;
    @BindView(R.id.drawer_content)
    LinearLayout mLinearLayoutContent;
    @BindView(R.id.processed_time_gv)
    RecyclerView mRecyclerViewDrawerSeller;
    @BindView(R.id.processed_time_status_time)
    RecyclerView mRecyclerViewDrawerTime;
    @BindView(R.id.processed_time_status_price)
    RecyclerView mRecyclerViewDrawerPrice;
    @BindView(R.id.processed_time_status)
    RecyclerView mRecyclerViewDrawerStatus;
    @BindView(R.id.processed_state_gv)
    RecyclerView mRecyclerViewDrawerClassific;
    @BindView(R.id.processed_commit)
    TextView mTextViewCommit;
    @BindView(R.id.processed_reset)
    TextView mTextViewReset;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    GoodsAuctionsStoreAdapter mAdapterSeller;
    GoodsAuctionsIDAdapter mAdapterClass;
    GoodsAuctionsAdapter mAdapterTime;
    GoodsAuctionsNAdapter mAdapterPrice;
    GoodsAuctionsAdapter mAdapterStatus;
    /**
     * These five filter values go into every AuctionListEvent; each stays null until its grid is
     * clicked and becomes "" after a reset.
     */
    private String classId;
    private String sellerId;
    private String statusId;
    private String timeId;
    private String priceId;


    @BindView(R.id.vp_auctions_detail)
    ViewPager mViewPagerAuctions;
    @BindView(R.id.tab_auctions_detail)
    TabLayout mTabLayoutAuctions;
    /**
     * true stands for the "up" direction; only onTabReselected flips these, and onTabSelected just
     * reads them.
     */
    private boolean tag2 = true;
    private boolean tag3 = true;
    /**
     * Index 0 is shown while the matching flag is true, index 1 while it is false.
     */
    private int[] tabIcons = {R.drawable.top_red, R.drawable.bottom_red};
    /**
     * One title per fragment, in the same order the fragments are added to mFragmentList in
     * initData.
     */
    private String[] titles = {"默认", "最新", "价格", "出价"};
    PagerAdapter mPagerAdapter;
    /**
     * Holds whichever arrow image getTabView or changeTabSelect found last; onTabReselected relies
     * on changeTabSelect having just pointed it at the reselected tab.
     */
    ImageView imgTitle;
    List<Fragment> mFragmentList;
    /**
     * These two lists are handed to the class and seller adapters, so they are cleared and
     * refilled in place rather than replaced.
     */
    List<AuctionMenuData.DataBean.GoodsTypeBean> mGoodAuctionData;
    List<AuctionMenuData.DataBean.StoreListBean> mStoreAuctionData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auctionslist;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request runs asynchronously, so the event below carries the field values as they
        // were before the fresh menus arrive; being sticky, it also reaches subscribers that
        // register later.
        getHomeAuctionData();
        EventBus.getDefault().postSticky(new AuctionListEvent(classId, sellerId, statusId, timeId, priceId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the request subscriptions that getHomeAuctionData registers in onSubscribe, so
        // a late response is not delivered to this destroyed screen.
        mBaseRxDetail.dispose();
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("拍卖活动");
        // Both menu lists start empty here and are filled later by getHomeAuctionData.
        mFragmentList = new ArrayList<>();
        mGoodAuctionData = new ArrayList<>();
        mStoreAuctionData = new ArrayList<>();
        mFragmentList.add(new AuctionSelectFragment());
        mFragmentList.add(new AuctionNewFragment());
        mFragmentList.add(new AuctionPriceFragment());
        mFragmentList.add(new AuctionUpFragment());

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragmentList);

        mViewPagerAuctions.setAdapter(mPagerAdapter);
        // A limit of 3 keeps the current page plus three neighbours, so all four fragments stay
        // alive and can receive events while off screen.
        mViewPagerAuctions.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 to 3 exist before their
        // custom views are set; titles come from those views because the adapter supplies none.
        mTabLayoutAuctions.setupWithViewPager(mViewPagerAuctions);
        mTabLayoutAuctions.getTabAt(0).setCustomView(getTabView(0));
        mTabLayoutAuctions.getTabAt(1).setCustomView(getTabView(1));
        mTabLayoutAuctions.getTabAt(2).setCustomView(getTabView(2));
        mTabLayoutAuctions.getTabAt(3).setCustomView(getTabView(3));
        // Added after the custom views exist, because changeTabSelect and changeTabNormal read
        // getCustomView.
        mTabLayoutAuctions.addOnTabSelectedListener(this);
        // Moving to page 1 and back to 0 makes the listener unselect and then select tab 0, which
        // colours its title red; setting 0 alone would not fire, since page 0 is already current.
        mViewPagerAuctions.setCurrentItem(1);
        mViewPagerAuctions.setCurrentItem(0);
        mTextViewCommit.setOnClickListener(this);
        mTextViewReset.setOnClickListener(this);
        mImageViewDrawer.setOnClickListener(this);
        //分类
        mAdapterClass = new GoodsAuctionsIDAdapter(R.layout.item_dialog_aucitonlist, mGoodAuctionData);
        mRecyclerViewDrawerClassific.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewDrawerClassific.setAdapter(mAdapterClass);
        if (mGoodAuctionData != null && mGoodAuctionData.size() > 0) {
            mAdapterClass.setSelectedPosition(mGoodAuctionData.size());
        }
        mAdapterClass.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterClass.setSelectedPosition(position);
                // Concatenation turns the item's type_id into a string; a type_id of 5 gives "5".
                classId = mGoodAuctionData.get(position).getType_id() + "";
            }
        });
        //商家
        mAdapterSeller = new GoodsAuctionsStoreAdapter(R.layout.item_dialog_aucitonlist, mStoreAuctionData);
        mRecyclerViewDrawerSeller.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewDrawerSeller.setAdapter(mAdapterSeller);
        if (mStoreAuctionData != null && mStoreAuctionData.size() > 0) {
            mAdapterSeller.setSelectedPosition(mStoreAuctionData.size());
        }
        mAdapterSeller.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterSeller.setSelectedPosition(position);
                // The seller filter sends the clicked store's store_id as a string.
                sellerId = mStoreAuctionData.get(position).getStore_id() + "";
            }
        });
        mAdapterPrice = new GoodsAuctionsNAdapter(R.layout.item_dialog_aucitonlist, Arrays.asList(getResources().getStringArray(R.array.processed_price)));
        mRecyclerViewDrawerPrice.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewDrawerPrice.setAdapter(mAdapterPrice);
        mAdapterPrice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterPrice.setSelectedPosition(position);
                // priceId is the zero-based index into R.array.processed_price, so the third entry
                // gives "2".
                priceId = position+"";
            }
        });

        mAdapterStatus = new GoodsAuctionsAdapter(R.layout.item_dialog_aucitonlist, Arrays.asList(getResources().getStringArray(R.array.processed_status)));
        mRecyclerViewDrawerStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewDrawerStatus.setAdapter(mAdapterStatus);
        mAdapterStatus.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterStatus.setSelectedPosition(position);
                // statusId is one-based, unlike priceId: the first status entry gives "1".
                statusId = (position+1) + "";
            }
        });
        //时间
        mAdapterTime = new GoodsAuctionsAdapter(R.layout.item_dialog_aucitonlist, Arrays.asList(getResources().getStringArray(R.array.processed_time)));
        mRecyclerViewDrawerTime.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewDrawerTime.setAdapter(mAdapterTime);
        mAdapterTime.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterTime.setSelectedPosition(position);
                // Positions 0, 1 and 2 map to "3", "7" and "30"; any other position keeps the
                // default "3".
                timeId ="3";
                if (position ==0){
                    timeId ="3";
                }else if (position ==1){
                    timeId ="7";
                }else if (position ==2){
                    timeId ="30";
                }
            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Tabs 2 and 3 re-send their current direction without flipping it, so returning to a tab
     * restores its last order; tabs 0 and 1 post nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabSelect(tab);
        if (tab.getPosition() == 2) {
            if (tag2) {
                EventBus.getDefault().postSticky(new AuctionsPriceUpDownEvent("pup"));
            } else {
                EventBus.getDefault().postSticky(new AuctionsPriceUpDownEvent("pdown"));
            }
        } else if (tab.getPosition() == 3) {
            if (tag3) {
                EventBus.getDefault().postSticky(new AuctionsBUpDownEvent("bup"));
            } else {
                EventBus.getDefault().postSticky(new AuctionsBUpDownEvent("bdown"));

            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabNormal(tab);
    }

    /**
     * Each reselect flips the tab's flag, swaps the arrow and posts the new direction: with tag2
     * true, reselecting tab 2 sets it false, shows tabIcons[1] and posts "pdown", and the next
     * reselect posts "pup".
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Besides colouring the title, this points imgTitle at this tab's arrow, which the
        // branches below change; otherwise they would change whatever image was stored last.
        changeTabSelect(tab);

        if (tab.getPosition() == 2) {
            if (tag2) {
                tag2 = false;
                imgTitle.setImageResource(tabIcons[1]);
                EventBus.getDefault().postSticky(new AuctionsPriceUpDownEvent("pdown"));
            } else {
                tag2 = true;
                imgTitle.setImageResource(tabIcons[0]);
                EventBus.getDefault().postSticky(new AuctionsPriceUpDownEvent("pup"));
            }
        } else if (tab.getPosition() == 3) {
            if (tag3) {
                tag3 = false;
                imgTitle.setImageResource(tabIcons[1]);

                EventBus.getDefault().postSticky(new AuctionsBUpDownEvent("bdown"));
            } else {
                tag3 = true;
                imgTitle.setImageResource(tabIcons[0]);
                EventBus.getDefault().postSticky(new AuctionsBUpDownEvent("bup"));
            }
        }

    }

    /**
     * Needs the custom view made by getTabView and fails on a tab without one; it also stores the
     * tab's arrow in imgTitle as a side effect.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        imgTitle = view.findViewById(R.id.img_title);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setTextColor(Color.RED);
    }

    /**
     * 未选中
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imgTitle = view.findViewById(R.id.img_title);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_single:
                mDrawerLayout.openDrawer(mLinearLayoutContent);
                break;
            case R.id.processed_commit:
                mDrawerLayout.closeDrawers();
                // Filters never chosen since the last reset are sent as null, not as empty
                // strings.
                EventBus.getDefault().postSticky(new AuctionListEvent(classId, sellerId, statusId, timeId, priceId));

                break;
            case R.id.processed_reset:
                // The class and seller grids get their list size as the selected index, the same
                // value used after each menu load.
                mAdapterClass.setSelectedPosition(mGoodAuctionData.size());
                mAdapterSeller.setSelectedPosition(mStoreAuctionData.size());
                mAdapterStatus.setSelectedPosition(10);
                mAdapterTime.setSelectedPosition(10);
                mAdapterPrice.setSelectedPosition(10);
                Toast.makeText(this, "已重置", Toast.LENGTH_SHORT).show();
                // All five filters are sent as empty strings. The classId, sellerId, statusId,
                // timeId and priceId fields are cleared to match.
                classId = "";
                sellerId = "";
                statusId = "";
                timeId = "";
                priceId = "";
                EventBus.getDefault().postSticky(new AuctionListEvent("", "", "", "", ""));
                mDrawerLayout.closeDrawers();

                break;
        }

    }

    /**
     * Serves the fragment objects from the shared list by position, so the page count is that
     * list's size (four here).
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Inflated with no parent, so the tab layout attaches it. The title starts grey until the
     * listener recolours it, and only positions 2 and 3 make the arrow visible. imgTitle is
     * overwritten on each call.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_result_tab, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        imgTitle = view.findViewById(R.id.img_title);
        txtTitle.setText(titles[position]);
        txtTitle.setTextColor(Color.parseColor("#666666"));
        if (position == 2 || position == 3) {
            imgTitle.setVisibility(View.VISIBLE);
        }
        return view;

    }

    /*拍卖分类数据*/
    private void getHomeAuctionData() {
        // Posts to the auction menu endpoint and converts the body to a String. The request runs
        // on the io scheduler and results are delivered on the main thread, where the adapters can
        // be touched.
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_LIST_MENU())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable here is what lets onDestroy cancel a request
                        // still in flight.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("Seller", resultData);
                        try {
                            // Clearing first means a status other than 1, or a JSON parse failure,
                            // leaves both grids empty rather than stale.
                            mGoodAuctionData.clear();
                            mStoreAuctionData.clear();
                            JSONObject status = new JSONObject(resultData).getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // Only a status.succeed of 1 leads to parsing the full body with Gson;
                            // any other value leaves the lists empty.
                            if (succeed == 1) {
                                AuctionMenuData auctionMenuata = new Gson().fromJson(resultData, AuctionMenuData.class);

                                // Items are copied into the existing lists because the adapters
                                // were constructed with these same list objects.
                                for (AuctionMenuData.DataBean.GoodsTypeBean dataBean : auctionMenuata.getData().getGoods_type()) {
                                    mGoodAuctionData.add(dataBean);
                                }
                                for (AuctionMenuData.DataBean.StoreListBean dataBean : auctionMenuata.getData().getStore_list()) {
                                    mStoreAuctionData.add(dataBean);
                                }

                                if (mGoodAuctionData != null && mGoodAuctionData.size() > 0) {
                                    // The selected index becomes the list size, one past the last
                                    // row, so no loaded item carries it; a selection made before
                                    // the reload is replaced.
                                    mAdapterClass.setSelectedPosition(mGoodAuctionData.size());
                                }
                                if (mStoreAuctionData != null && mStoreAuctionData.size() > 0) {
                                    mAdapterSeller.setSelectedPosition(mStoreAuctionData.size());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try block so the grids refresh even when parsing
                        // failed and the lists were just emptied.
                        mAdapterClass.notifyDataSetChanged();
                        mAdapterSeller.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; since onNext never ran, the lists keep whatever the
                        // previous load put in them.
                        Log.e("HomeNoTabSellerDataE", "e:" + e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

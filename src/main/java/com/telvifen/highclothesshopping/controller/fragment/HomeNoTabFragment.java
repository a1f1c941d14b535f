/*
 * Builds the shop's home screen: a two-column grid of promoted goods, with a header holding a
 * banner, a menu grid, store, auction, new-goods and ad-card strips, a flip area and a countdown,
 * and a footer image below. initData inflates the header and footer, binds each strip's adapter to
 * a list field and sets the click handlers. loadData and pull-to-refresh then send three POST
 * requests whose Rx observers run on the main thread, clear and refill those same list objects,
 * and notify the adapters. Because the adapters hold the list references, the lists are only
 * cleared and refilled, never replaced. Clicks open detail, search, category or web activities,
 * some after posting a sticky EventBus event, and the countdown moves itself to the next even hour
 * each time it ends.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsNewActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionListActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.activity.GourmetActivity;
import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.activity.SearchResultActivity;
import com.telvifen.highclothesshopping.controller.activity.TWOtherActivity;
import com.telvifen.highclothesshopping.controller.activity.TriesActivity;
import com.telvifen.highclothesshopping.controller.activity.WebActivity;
import com.telvifen.highclothesshopping.controller.activity.WomenActivity;
import com.telvifen.highclothesshopping.controller.adapter.CardAdapter;
import com.telvifen.highclothesshopping.controller.adapter.ChoiceTestAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeAuctionAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeNewAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomePromoteAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeSellerAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeTipAdapter;
import com.telvifen.highclothesshopping.modle.AuctionHomeData;
import com.telvifen.highclothesshopping.modle.HomeData;
import com.telvifen.highclothesshopping.modle.HomeSeller;
import com.telvifen.highclothesshopping.modle.SearchResultEvent;
import com.telvifen.highclothesshopping.modle.TWOtherEvent;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.telvifen.highclothesshopping.widget.OnCardItemClickListener;
import com.telvifen.highclothesshopping.widget.countdownview.CountdownView;
import com.telvifen.highclothesshopping.widget.grecyclerview.CardScaleHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment that serves as the item-click listener for the promoted-goods grid and as the
 * plain click listener for the header tiles, the auction "more" row, the seller image and the
 * footer image. All of these are dispatched by view id in onClick.
 */
public class HomeNoTabFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.rv_home_notab_vertical)
    RecyclerView mRecyclerViewVertical;
    @BindView(R.id.ll_home_search)
    LinearLayout mLinearLayoutSearch;
    @BindView(R.id.refreshLayout_homenotab)
    RefreshLayout mRefreshLayoutHome;
    public static String FORMAT_SHORT = "yyyy-MM-dd";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private ChoiceTestAdapter choiceTestAdapter;
    private HomePromoteAdapter mPromoteAdapter;
    private List<HomeData.DataBean.PromoteGoodsBean> mPromoteData;
    private List<HomeData.DataBean.NewGoodsBean> mNewData;
    private RecyclerView mImageViewAdvert;
    private HomeNewAdapter mNewAdapter;
    private List<HomeData.DataBean.MobileMenuBean> mMobileMenuData;
    private List<String> mImageData;
    /**
     * Last successfully parsed home response. The banner click handler and adsenseGroupAt read
     * from it, so it stays null until the first home request returns a status with succeed equal
     * to 1.
     */
    private HomeData mHomeDataTest;
    private View mHeadView;
    private View mFooterView;
    private LinearLayout mLinearLayoutWoman;
    private LinearLayout mLinearLayoutMan;
    private LinearLayout mLinearLayoutSuit;
    private LinearLayout mLinearLayoutOutdoor;
    private LinearLayout mLinearLayoutBoot;
    private LinearLayout mLinearLayoutTextile;
    private LinearLayout mLinearLayoutAcc;
    private LinearLayout mLinearLayoutSeason;
    private LinearLayout mLinearLayoutRecommend;
    private Banner mBanner;
    private HomeTipAdapter mTipAdapter;
    private HomeSellerAdapter mHomeSellerAdapter;
    /**
     * Counts down to the end of the current two-hour window. reStart sets it and restarts it from
     * its end listener.
     */
    CountdownView mCvCountdownView;

    private List<HomeSeller.DataBean> mHomeSellerData;
    private LinearLayout mLinearLayoutHot;
    private ImageView mImageViewClothChang;
    private ImageView mImageViewEnd;
    private LinearLayout mLinearLayoutCustomization;
    private HomeAuctionAdapter mHomeAuctionAdapter;
    private List<AuctionHomeData.DataBean> mHomeAuctionData;
    private LinearLayout mLinearLayoutCard;
    /**
     * Both this field and mRelativeLayoutAuctionmore look up re_auction_more in the same header,
     * so they refer to the same view. This one is used for hiding and showing the auction section.
     */
    private LinearLayout mLinearLayoutauction_more;
    /**
     * Shows the start hour of the current two-hour window, as written by reStart.
     */
    TextView mTextView;
    private RelativeLayout mRelativeLayoutauctionIng;
    /**
     * After reStart runs, this holds the end hour of the window (always even, 2 to 24), not the
     * current hour.
     */
    public int hour;
    private LinearLayout mRelativeLayoutAuctionmore;
    private final long SPLASH_LENGTH = 1000;
    Handler handler = new Handler();


    public interface ChangeInterface {
        void change();
    }

    ChangeInterface changeInterface = MainActivity.Companion.instance();

    /**
     * Runs after the layout is inflated and the bound views exist. It lets the toolbar sit under
     * the immersive status bar and gives it a bottom-edge background.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mToolbar.setBackgroundResource(R.drawable.toolbarbottom);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_homenotab;
    }

    /**
     * Order matters here. The lists must exist before the adapters are built on them, and the
     * header views must be found before reStart writes to mTextView and starts mCvCountdownView.
     */
    @Override
    protected void initData() {
        mPromoteData = new ArrayList<>();
        mNewData = new ArrayList<>();
        mMobileMenuData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mHomeSellerData = new ArrayList<>();
        mHomeAuctionData = new ArrayList<>();
        // Header and footer are inflated without a parent. Only addHeaderView and addFooterView on
        // mPromoteAdapter below attach them, so they scroll along with the grid.
        mHeadView = View.inflate(getActivity(), R.layout.headview_homenotab, null);
        mFooterView = View.inflate(getActivity(), R.layout.footerview_homenotab, null);
        mBanner = mHeadView.findViewById(R.id.banner_head_homenotab);
        mLinearLayoutWoman = mHeadView.findViewById(R.id.ll_home_head_view_woman);
        mLinearLayoutMan = mHeadView.findViewById(R.id.ll_home_head_view_man);
        mLinearLayoutSuit = mHeadView.findViewById(R.id.ll_home_head_view_suit);
        mLinearLayoutOutdoor = mHeadView.findViewById(R.id.ll_home_head_view_outside);
        mLinearLayoutBoot = mHeadView.findViewById(R.id.ll_home_head_view_boot);
        mLinearLayoutTextile = mHeadView.findViewById(R.id.ll_home_head_view_textile);
        mLinearLayoutAcc = mHeadView.findViewById(R.id.ll_home_head_view_acc);
        mLinearLayoutSeason = mHeadView.findViewById(R.id.rl_choice_title);
        mLinearLayoutRecommend = mHeadView.findViewById(R.id.ll_choice_title);
        mImageViewAdvert = mHeadView.findViewById(R.id.iv_home_notab_head_advert);
        // The countdown and the time label have to be looked up here, because reStart, called a
        // few lines below, uses both of them.
        mCvCountdownView =  mHeadView.findViewById(R.id.cv_countdownViewTest1);
        mTextView = mHeadView.findViewById(R.id.time_start);
        mLinearLayoutauction_more = mHeadView.findViewById(R.id.re_auction_more);
        mRelativeLayoutauctionIng = mHeadView.findViewById(R.id.re_auction_ing);
        mImageViewClothChang = mHeadView.findViewById(R.id.iv_seller_image_change);
        // The seller image, the auction "more" row and the footer image share this fragment's
        // onClick. The seller image has no case there, so tapping it does nothing.
        mImageViewClothChang.setOnClickListener(this);
        mRelativeLayoutAuctionmore = mHeadView.findViewById(R.id.re_auction_more);
        mRelativeLayoutAuctionmore.setOnClickListener(this);
        mImageViewEnd = mFooterView.findViewById(R.id.im_end);
        mImageViewEnd.setOnClickListener(this);
        //设置时间

        reStart();

        // Horizontal ad-card strip. CardAdapter renders mList, and CardScaleHelper starts at item
        // 0 and handles the card scaling while scrolling. getHomeData fills mList later.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false);
        mImageViewAdvert.setLayoutManager(linearLayoutManager);
        // mList is already non-null here because field initializers run when the fragment is
        // constructed, even though the field is declared near the end of the class.
        mCardAdapter = new CardAdapter(mList);
        mImageViewAdvert.setAdapter(mCardAdapter);

        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mImageViewAdvert);


        //头View中的列表
        initHeadViewRecyclerView();
        //ViewFlipper
        initViewFlipper();

        // The promoted grid is the outer list. The whole header (banner, menus, strips) and the
        // footer are added as extra rows around mPromoteData.
        mPromoteAdapter = new HomePromoteAdapter(R.layout.item_home_notabgrid_vertical, mPromoteData);
        mPromoteAdapter.addHeaderView(mHeadView);
        mPromoteAdapter.addFooterView(mFooterView);

        // Two columns for promoted goods. This is the outer RecyclerView that the refresh layout
        // wraps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerViewVertical.setLayoutManager(gridLayoutManager);
        //设置RecyclerView动画
        mPromoteAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerViewVertical.setAdapter(mPromoteAdapter);
        // Taps on promoted items reach this fragment's onItemClick.
        mPromoteAdapter.setOnItemClickListener(this);

        //这里下拉刷新数据
        initRefreshData();

        // Category tiles and the two section titles all go to onClick, which picks the target
        // activity by view id.
        mLinearLayoutWoman.setOnClickListener(this);
        mLinearLayoutMan.setOnClickListener(this);
        mLinearLayoutSuit.setOnClickListener(this);
        mLinearLayoutOutdoor.setOnClickListener(this);
        mLinearLayoutBoot.setOnClickListener(this);
        mLinearLayoutTextile.setOnClickListener(this);
        mLinearLayoutAcc.setOnClickListener(this);
        mLinearLayoutSeason.setOnClickListener(this);
        mLinearLayoutRecommend.setOnClickListener(this);

        //listener
        mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Each time the countdown reaches zero, the next window is computed from the clock
                // again, so the timer keeps rolling from one even hour to the next.
                reStart();
            }
        });

    }

    /**
     * Splits the day into two-hour windows that start on even hours. It shows the window's start
     * hour and counts down to its end. The end is built as the string "date H:00:00", parsed into
     * epoch milliseconds, and the current time is subtracted from it.
     */
    private void reStart() {
        hour = getHour();
        String date = getTimeString();
        Log.d("test", "reStart: "+date);
        long data1;
        // Example: at 14:37 the hour is even, so the label shows 14 and the target is 16:00:00. At
        // 13:05 the hour is odd, so the label shows 12 and hour becomes 14, giving 14:00:00.
        if (hour % 2 == 0) {
            mTextView.setText("" + hour);
            hour += 2;
            // At 22:xx or 23:xx the target hour is 24. SimpleDateFormat is lenient by default, so
            // "24:00:00" parses as midnight at the start of the next day.
            data1 = formatDate(date + " " + hour + ":00:00");
        } else {
            int hour_start = hour - 1;
            mTextView.setText("" + hour_start);
            hour += 1;
            data1 = formatDate(date + " " + hour + ":00:00");
        }
        // The difference is the number of milliseconds left until the window ends. If formatDate
        // failed and returned 0, the result would be negative.
        long data2 = System.currentTimeMillis();
        mCvCountdownView.start(data1 - data2);
        Log.i("test", data1 + ":" + data2);
    }

    /*
       * 将字符串转为时间戳
       */
    public static long formatDate(String dateString) {
        // Stays 0 when parsing fails, so callers get 0 instead of an exception.
        long longDate = 0;
        // A new SimpleDateFormat is created on each call. SimpleDateFormat is not thread-safe, so
        // a shared instance would need locking.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //转化为时间戳
        try {
            longDate = format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }
    /**
     * Returns 0 to 23 from the device's default time zone, the same zone formatDate parses in.
     */
    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, which the MM
     * and dd patterns still accept when parsing.
     */
    public static String getTimeString() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        return mYear + "-" + mMonth + "-" + mDay;
    }

    /**
     * Pull-to-refresh waits 2000 ms, starts all three requests and ends the refresh animation
     * right away. The animation stops before the responses arrive.
     */
    private void initRefreshData() {

        mRefreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHomeData();
                        getHomeSellerData();
                        getHomeAuctionData();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * The initial load sends the same three requests as a refresh. Each one handles its own
     * response independently, in whatever order they return.
     */
    @Override
    protected void loadData() {
        getHomeData();
        getHomeSellerData();
        getHomeAuctionData();
    }

    /**
     * The search bar is bound through ButterKnife, not through onClick. It opens the search screen
     * without a transition animation.
     */
    @OnClick({R.id.ll_home_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_home_search:
                Intent intent = new Intent(getContext(), SearchResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only checks that the list is non-empty, then uses position as an index into mPromoteData to
     * pass the goods id to the detail screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mPromoteData != null && mPromoteData.size() > 0) {
            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
            intent.putExtra("goods_id", mPromoteData.get(position).getGoods_id());
            startActivity(intent);
        }
    }

    /**
     * Runs after every successful home load. It reapplies the style, loader, images and click
     * handler, then starts the banner again with the freshly filled mImageData.
     */
    private void initBanner() {
        //设置指示器样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImageData);
        //设置动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions line up with getPlayer() because mImageData is built from that
                // same list, in the same order, and has one URL per entry.
                String query = mHomeDataTest.getData().getPlayer().get(position).getUrl();
                LogUtils.e("dingzhiurl---->" + query);
                // The link opens in WebActivity if either Android check accepts it. Otherwise the
                // tap does nothing.
                if (Patterns.WEB_URL.matcher(query).matches() || URLUtil.isValidUrl(query)) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("webUrl", query);
                    intent.putExtra("title", "title");
                    startActivity(intent);
                }

            }
        });
        //开启轮播
        mBanner.start();
    }

    /***
     * 头View中的菜单、店铺、拍卖和新品列表
     */
    private void initHeadViewRecyclerView() {
        // Five-column menu grid backed by mMobileMenuData. Its items come from the mobile_menu
        // array of the home response.
        RecyclerView recyclerViewTip = mHeadView.findViewById(R.id.rev_tip);
        GridLayoutManager gridLayoutManagerTip = new GridLayoutManager(getActivity(), 5);
        recyclerViewTip.setLayoutManager(gridLayoutManagerTip);
        mTipAdapter = new HomeTipAdapter(R.layout.item_headview_homenotab_rv_tip, mMobileMenuData);
        recyclerViewTip.setAdapter(mTipAdapter);
        mTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu taps are dispatched by the item's display text. Several texts map to fixed
                // search keywords and fixed sellerId values for SearchResultActivity. Items whose
                // text matches no branch fall through to their URL at the end.
                if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("优享专区")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "优享专区");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "77");
                    // The menu position is reused as a seller index only for logging. The bound
                    // check keeps that log from indexing past the end of mHomeSellerData.
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("定制")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "定制");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "78");
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("洗衣机")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "智能硬件");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "73");
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("智能硬件")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "智能硬件");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "73");
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("硬件")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "智能硬件");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "73");
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if (mMobileMenuData.get(position).getText() != null && mMobileMenuData.get(position).getText().equals("童装")) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    intent.putExtra("key_words", "童装");
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", "74");
                    if (position < mHomeSellerData.size()) {
                        LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                    }
                    startActivity(intent);
                } else if ("女装".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), WomenActivity.class);
                    intent.putExtra("key_words", "女装");
                    EventBus.getDefault().postSticky(new SearchResultEvent("女装"));
                    startActivity(intent);
                } else if ("男装".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TriesActivity.class);
                    intent.putExtra("key_words", "男装");
                    EventBus.getDefault().postSticky(new SearchResultEvent("男装"));
                    startActivity(intent);
                } else if ("西服".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TWOtherActivity.class);
                    intent.putExtra("key_words", "西服");
                    EventBus.getDefault().postSticky(new TWOtherEvent("西服"));
                    startActivity(intent);
                } else if ("户外".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TWOtherActivity.class);
                    intent.putExtra("key_words", "户外");
                    EventBus.getDefault().postSticky(new TWOtherEvent("户外"));
                    startActivity(intent);
                } else if ("鞋靴".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TWOtherActivity.class);
                    intent.putExtra("key_words", "鞋靴");
                    EventBus.getDefault().postSticky(new TWOtherEvent("鞋靴"));
                    startActivity(intent);
                } else if ("家纺".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TWOtherActivity.class);
                    intent.putExtra("key_words", "家纺");
                    EventBus.getDefault().postSticky(new TWOtherEvent("家纺"));
                    startActivity(intent);
                } else if ("配饰".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getActivity(), TWOtherActivity.class);
                    intent.putExtra("key_words", "配饰");
                    EventBus.getDefault().postSticky(new TWOtherEvent("配饰"));
                    startActivity(intent);
                } else if ("易改衣".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getContext(), ClothAlterationsNewActivity.class);
                    startActivity(intent);
                } else if ("精选超市".equals(mMobileMenuData.get(position).getText())) {
                    Intent intent = new Intent(getContext(), GourmetActivity.class);
                    startActivity(intent);
                } else {
                    // Fallback for unmatched or null texts: the item's URL opens in WebActivity,
                    // titled with its text, but only when the URL passes one of the two URL
                    // checks.
                    String query = mMobileMenuData.get(position).getUrl();
                    LogUtils.e("dingzhiurl---->" + query);
                    if (Patterns.WEB_URL.matcher(query).matches() || URLUtil.isValidUrl(query)) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("webUrl", query);
                        intent.putExtra("title", "" + mMobileMenuData.get(position).getText());
                        startActivity(intent);
                    }
                }

            }
        });

        // Horizontal store strip. A tap searches that store's goods by passing its name as the
        // keyword, along with its store id.
        RecyclerView recyclerView = mHeadView.findViewById(R.id.head_homenotab_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mHomeSellerAdapter = new HomeSellerAdapter(R.layout.item_headview_homenotab_rv, mHomeSellerData);
        recyclerView.setAdapter(mHomeSellerAdapter);
        mHomeSellerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getContext(), SearchResultActivity.class);
                intent.putExtra("key_words", mHomeSellerData.get(position).getStore_name());
                intent.putExtra("isSeller", "yes");
                intent.putExtra("sellerId", mHomeSellerData.get(position).getStore_id());
                LogUtils.e("keywords" + mHomeSellerData.get(position).getStore_name() + mHomeSellerData.get(position).getStore_id());
                startActivity(intent);
            }
        });

        // Horizontal auction strip backed by mHomeAuctionData. getHomeAuctionData fills it and can
        // hide its section.
        RecyclerView recyclerViewAuction = mHeadView.findViewById(R.id.head_homenotab_auction);
        LinearLayoutManager linearLayoutManagerAuction = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAuction.setLayoutManager(linearLayoutManagerAuction);
        mHomeAuctionAdapter = new HomeAuctionAdapter(R.layout.item_homelist_auction, mHomeAuctionData);
        recyclerViewAuction.setAdapter(mHomeAuctionAdapter);
        mHomeAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsAuctionActivity.class);
                // The auction id travels under the goods_id key, which is where
                // GoodsAuctionActivity is given it.
                intent.putExtra("goods_id", mHomeAuctionData.get(position).getAuction_id());
                startActivity(intent);
            }
        });
        //初始化新品RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // New-goods grid inside the header, two columns, backed by mNewData. It is filled from the
        // new_goods array of the home response.
        RecyclerView recyclerViewHorizontal = mHeadView.findViewById(R.id.rv_item_home_notab_horizontal);
        recyclerViewHorizontal.setLayoutManager(gridLayoutManager);
        mNewAdapter = new HomeNewAdapter(R.layout.item_homenotab_horizontal, mNewData);
        recyclerViewHorizontal.setAdapter(mNewAdapter);
        mNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("goods_id", mNewData.get(position).getGoods_id());
                startActivity(intent);
            }
        });


    }

    /**
     * ViewFlipper轮播测试
     */
    private void initViewFlipper() {
        //实例化布局
        View itemView;
        //获取ViewFlipper
        ViewFlipper viewFlipper = mHeadView.findViewById(R.id.head_homenotab_viewflipper);
        //初始化子项的布局
        for (int i = 0; i < 5; i++) {
            //i值在这边无实际意义，只用来表明当前在执行第几个布局
            itemView = View.inflate(getActivity(), R.layout.item_headview_homenotab_vf, null);
            // Five copies of the same item layout are added to the flipper. Nothing in this class
            // fills in their contents.
            viewFlipper.addView(itemView);
            //获取轮播消息布局的两个组成线性布局
            LinearLayout linearLayoutTop = itemView.findViewById(R.id.ll_viewflipper_top);
            LinearLayout linearLayoutBottom = itemView.findViewById(R.id.ll_viewflipper_bottom);
            //轮播消息添加点击事件
            linearLayoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            linearLayoutBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onStart() {
        // Autoplay is guarded because initData may not have created mBanner yet.
        super.onStart();
        //开始轮播
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /***
     * 获取筛选店铺数据
     */
    private void getHomeSellerData() {
        // Posts to the seller endpoint on the io scheduler and delivers the response on the main
        // thread. The store list is rebuilt only when the JSON status reports succeed equal to 1.
        OkGo.<String>post(Constants.API.Home.INSTANCE.getHOME_SELLER())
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
                        // Each subscription is handed to mBaseRxDetail, which onDestroy disposes,
                        // so responses stop reaching this fragment after it is destroyed.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("Seller", resultData);
                        try {
                            // The list is cleared before the status is checked. A failed status or
                            // unparsable JSON therefore leaves the strip empty rather than showing
                            // stale stores.
                            mHomeSellerData.clear();
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject jsonStatus = jsonObject.getJSONObject("status");
                            // The body must contain a status object with an integer succeed field.
                            // If either is missing, a JSONException lands in the catch block.
                            if (jsonStatus.getInt("succeed") == 1) {
                                HomeSeller resultHome = new Gson().fromJson(resultData, HomeSeller.class);
                                for (HomeSeller.DataBean dataBean : resultHome.getData()) {
                                    mHomeSellerData.add(dataBean);
                                }
                                mHomeSellerAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Notifying in finally keeps the adapter in step with the cleared or
                            // refilled list on every path, including the JSONException path.
                            mHomeSellerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomeNoTabSellerDataE", "e:" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 获取拍卖首页数据
     */
    private void getHomeAuctionData() {
        // Same request shape as the seller call, but aimed at the auction home endpoint and
        // filling mHomeAuctionData.
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_HOME())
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
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("Seller", resultData);
                        try {
                            mHomeAuctionData.clear();
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject jsonStatus = jsonObject.getJSONObject("status");
                            if (jsonStatus.getInt("succeed") == 1) {
                                AuctionHomeData resultHome = new Gson().fromJson(resultData, AuctionHomeData.class);
                                for (AuctionHomeData.DataBean dataBean : resultHome.getData()) {
                                    mHomeAuctionData.add(dataBean);
                                }
                                //如果没有拍卖数据则隐藏
                                if (mHomeAuctionData != null && mHomeAuctionData.size() == 0) {
                                    mLinearLayoutauction_more.setVisibility(View.GONE);
                                    mRelativeLayoutauctionIng.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutauction_more.setVisibility(View.VISIBLE);
                                    mRelativeLayoutauctionIng.setVisibility(View.VISIBLE);
                                }
                                mHomeAuctionAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mHomeAuctionAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomeNoTabSellerDataE", "e:" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取首页数据
     */
    private void getHomeData() {
        // Main home request. One response feeds the menu grid, the promoted grid, the new-goods
        // grid, the banner and the ad cards.
        OkGo.<String>post(Constants.API.Home.INSTANCE.getHOME_DATA())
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
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("HomeData_Home", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonStatus = jsonObject.getJSONObject("status");
                            if (jsonStatus.getInt("succeed") == 1) {
                                // Unlike the seller and auction calls, nothing is cleared unless
                                // the status is successful. A failed response leaves the previous
                                // content on screen.
                                mNewData.clear();
                                mMobileMenuData.clear();
                                mPromoteData.clear();
                                mImageData.clear();
                                mList.clear();
                                mHomeDataTest = new Gson().fromJson(data, HomeData.class);
                                for (HomeData.DataBean.MobileMenuBean mobileMenuBean : mHomeDataTest.getData().getMobile_menu()) {
                                    mMobileMenuData.add(mobileMenuBean);
                                }
                                // The menu adapter is notified right after its list is refilled,
                                // before the other sections are parsed.
                                mTipAdapter.notifyDataSetChanged();

                                for (HomeData.DataBean.PromoteGoodsBean promoteGoodsBean : mHomeDataTest.getData().getPromote_goods()) {
                                    mPromoteData.add(promoteGoodsBean);
                                }
                                for (HomeData.DataBean.NewGoodsBean newGoodsBean : mHomeDataTest.getData().getNew_goods()) {
                                    mNewData.add(newGoodsBean);
                                }
                                mNewAdapter.notifyDataSetChanged();
                                // Only the photo URL of each player entry is kept. The full
                                // entries stay in mHomeDataTest for click handling.
                                for (HomeData.DataBean.PlayerBean playerBean : mHomeDataTest.getData().getPlayer()) {
                                    mImageData.add(playerBean.getPhoto().getUrl());
                                }
                                initBanner();

                                // Empty groups are skipped. Each non-empty group adds its first ad
                                // image twice, so two cards map to one group, which adsenseGroupAt
                                // relies on.
                                for (HomeData.DataBean.AdsenseGroupBean adsenseGroupBean : mHomeDataTest.getData().getAdsense_group()) {
                                    if (adsenseGroupBean.getAdsense().size() != 0) {
                                        mList.add(adsenseGroupBean.getAdsense().get(0).getImage());
                                        mList.add(adsenseGroupBean.getAdsense().get(0).getImage());
                                    }

                                }
                                // A new listener replaces the old one on every successful load. It
                                // resolves the card to its group and opens that group's first ad
                                // URL and text.
                                mCardAdapter.setOnItemClickListener(new OnCardItemClickListener() {
                                    @Override
                                    public void onCardItemClick(View view, int position) {
                                        Intent intent = new Intent(getContext(), WebActivity.class);
                                        HomeData.DataBean.AdsenseGroupBean group = adsenseGroupAt(position);
                                        intent.putExtra("webUrl", group.getAdsense().get(0).getUrl());
                                        intent.putExtra("title", group.getAdsense().get(0).getText());
                                        startActivity(intent);
                                    }
                                });
                                mCardAdapter.notifyDataSetChanged();


                                // Notified last. Because the header is part of this adapter, this
                                // also rebinds the header along with the promoted items.
                                mPromoteAdapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("homeData", e);
                        Log.e("HomeNoTabDataE", "e:" + e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs once the request stream completes and logs how many promoted items
                        // are now held.
                        Log.d("HomeDataSize", "mPromoteData.size():" + mPromoteData.size());
                    }
                });
    }

    /**
     * Returns the ad group behind a card position. Each non-empty group adds two cards to mList.
     */
    private HomeData.DataBean.AdsenseGroupBean adsenseGroupAt(int position) {
        // Example: groups A (non-empty), B (empty) and C (non-empty) give cards A, A, C, C. For
        // position 3, position / 2 is 1. A does not match and raises count to 1, B is skipped, and
        // C matches.
        int count = 0;
        for (HomeData.DataBean.AdsenseGroupBean group : mHomeDataTest.getData().getAdsense_group()) {
            // Because of short-circuit evaluation, count only advances on non-empty groups, the
            // same groups that added cards.
            if (group.getAdsense().size() != 0 && count++ == position / 2) {
                return group;
            }
        }
        // Reached when the position lies beyond the cards built from the current response.
        return null;
    }

    /**
     * Stops banner autoplay and disposes every request subscription registered in onSubscribe.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        mBaseRxDetail.dispose();
    }

    /**
     * Image URLs for the ad cards, two entries per non-empty ad group. initData hands this same
     * list object to CardAdapter.
     */
    private List<String> mList = new ArrayList<>();
    private CardAdapter mCardAdapter;
    /**
     * Created in initData and attached to the ad-card RecyclerView. It starts at card 0.
     */
    private CardScaleHelper mCardScaleHelper = null;

    /**
     * Handles the header tiles, the two section titles, the auction "more" row and the footer
     * image. Any other id, such as the seller image, falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_title:
                Intent intent = new Intent(getContext(), SearchResultActivity.class);
                intent.putExtra("key_words", "当季新品");
                // The sticky event is posted before the activity starts, so the new screen can
                // still receive it after it registers. Sticky delivery keeps the latest event of
                // each type.
                EventBus.getDefault().postSticky(new SearchResultEvent("new"));
                startActivity(intent);
                break;
            case R.id.ll_choice_title:
                Intent intentRe = new Intent(getContext(), SearchResultActivity.class);
                intentRe.putExtra("key_words", "精选推荐");
                EventBus.getDefault().postSticky(new SearchResultEvent("promotion"));
                startActivity(intentRe);
                break;
            case R.id.ll_home_head_view_woman:
                Intent intentWomen = new Intent(getActivity(), WomenActivity.class);
                intentWomen.putExtra("key_words", "女装");
                EventBus.getDefault().postSticky(new SearchResultEvent("女装"));
                startActivity(intentWomen);
                break;
            case R.id.ll_home_head_view_man:
                Intent intentMan = new Intent(getActivity(), TriesActivity.class);
                intentMan.putExtra("key_words", "男装");
                EventBus.getDefault().postSticky(new SearchResultEvent("男装"));
                startActivity(intentMan);
                break;
            case R.id.ll_home_head_view_suit:
                Intent intentSuit = new Intent(getActivity(), TWOtherActivity.class);
                intentSuit.putExtra("key_words", "西服");
                EventBus.getDefault().postSticky(new TWOtherEvent("西服"));
                startActivity(intentSuit);
                break;
            case R.id.ll_home_head_view_outside:
                Intent intentOutside = new Intent(getActivity(), TWOtherActivity.class);
                intentOutside.putExtra("key_words", "户外");
                EventBus.getDefault().postSticky(new TWOtherEvent("户外"));
                startActivity(intentOutside);
                break;
            case R.id.ll_home_head_view_boot:
                Intent intentBoot = new Intent(getActivity(), TWOtherActivity.class);
                intentBoot.putExtra("key_words", "鞋靴");
                EventBus.getDefault().postSticky(new TWOtherEvent("鞋靴"));
                startActivity(intentBoot);
                break;
            case R.id.ll_home_head_view_textile:
                Intent intentTextile = new Intent(getActivity(), TWOtherActivity.class);
                intentTextile.putExtra("key_words", "家纺");
                EventBus.getDefault().postSticky(new TWOtherEvent("家纺"));
                startActivity(intentTextile);
                break;
            case R.id.ll_home_head_view_acc:
                Intent intentAcc = new Intent(getActivity(), TWOtherActivity.class);
                intentAcc.putExtra("key_words", "配饰");
                EventBus.getDefault().postSticky(new TWOtherEvent("配饰"));
                startActivity(intentAcc);
                break;
             // Opens the full auction list. This id is bound through mRelativeLayoutAuctionmore,
             // the same view as mLinearLayoutauction_more.
             case R.id.re_auction_more:
                 Intent intentAuction_more = new Intent(getContext(), GoodsAuctionListActivity.class);
                 startActivity(intentAuction_more);
                 break;

            // The footer image opens the same screen as one of the menu items handled in
            // initHeadViewRecyclerView.
            case R.id.im_end:
             Intent intentEnd = new Intent(getContext(), GourmetActivity.class);
             startActivity(intentEnd);
             break;

        }
    }
}

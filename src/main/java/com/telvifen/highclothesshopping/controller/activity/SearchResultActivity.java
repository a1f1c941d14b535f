/*
 * Shows product search results in four sorted tabs (select, popularity, sales volume, price) and
 * tells the result fragments what to query by posting EventBus events. initData reads the launch
 * extras and picks one of four modes: a fixed "当季新品" or "精选推荐" listing, a seller's storefront, a
 * category search, or a free keyword search. In seller mode it also loads the store banner, logo
 * and description from the network. Tab taps, history-tag taps and the search button each post a
 * new event, and a collapsing app bar swaps the header icons as it scrolls.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.fragment.SearchResultPopularityFragment;
import com.telvifen.highclothesshopping.controller.fragment.SearchResultPriceFragment;
import com.telvifen.highclothesshopping.controller.fragment.SearchResultSaleVolumeFragment;
import com.telvifen.highclothesshopping.controller.fragment.SearchResultSelectFragment;
import com.telvifen.highclothesshopping.modle.SearchResultSellerEvent;
import com.telvifen.highclothesshopping.modle.SearchResultTagEvent;
import com.telvifen.highclothesshopping.modle.TitleShowEvent;
import com.telvifen.highclothesshopping.widget.AppBarStateChangeListener;
import com.telvifen.highclothesshopping.widget.flow.FlowLayout;
import com.telvifen.highclothesshopping.widget.flow.TagAdapter;
import com.telvifen.highclothesshopping.widget.flow.TagFlowLayout;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, tab-selection and text-change listener, so the shared onClick must tell
 * views apart by id and the TextWatcher callbacks apply only to mEditTextSearch.
 */
public class SearchResultActivity extends BaseTitleActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, TextWatcher {
    @BindView(R.id.vp_search_result)
    ViewPager mViewPagerSearchResult;
    @BindView(R.id.tab_search_result)
    TabLayout mTabLayoutResult;
    @BindView(R.id.ll_head_search_result)
    LinearLayout mLinearLayoutResult;
    @BindView(R.id.tfl_search_result)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.et_title_search)
    EditText mEditTextSearch;
    @BindView(R.id.tv_seller_detail)
    TextView mTextViewSeller;
    @BindView(R.id.tv_seller_detail_more)
    TextView mTextViewSellerMore;


    /**
     * Holds the same list instance as mFragmentList, so pages are looked up in the order they were
     * added in initData.
     */
    private PagerAdapter mPagerAdapter;
    private List<Fragment> mFragmentList;
    /**
     * Index 0 is the icon for ascending price and index 1 for descending, as set by
     * onTabReselected.
     */
    private int[] tabIcons = {
            R.drawable.top_red, R.drawable.bottom_red
    };
    /**
     * One title per tab, indexed by the position passed to getTabView; its length must match the
     * four fragments added in initData.
     */
    private String[] titles = {
            "精选", "人气", "销量", "价格"
    };
    /**
     * Overwritten by every getTabView call, so after initData builds tabs 0 to 3 in order,
     * imgTitle is the price tab's icon, which onTabReselected changes.
     */
    private TextView txtTitle;
    private ImageView imgTitle;
    /**
     * True means the price tab sorts ascending; it starts ascending and flips on each reselect of
     * the price tab.
     */
    private boolean tag = true;
    private SPUtils mSpUtils;

    /**
     * True while the seller description is collapsed to two lines; onClick flips it on each tap of
     * the "more" text.
     */
    public boolean flag_seller = true;

    @BindView(R.id.seller_banner_image)
    ImageView seller_banner_image;
    @BindView(R.id.seller_image)
    ImageView seller_image;
    @BindView(R.id.re_seller_detail)
    RelativeLayout mRelativeLayoutSellerdetail;
    @BindView(R.id.ll_seller)
    LinearLayout mLinearLayoutSeller;
    @BindView(R.id.tv_store_name)
    TextView mTextViewname;

    @BindView(R.id.coordinatourlayout_seller)
    CoordinatorLayout mCoordinatorLayoutSeller;
    @BindView(R.id.ablayout_seller)
    AppBarLayout mAppbarLayoutSeller;

    @BindView(R.id.iv_title_iamgeview1)
    ImageView mImageViewBack;
    @BindView(R.id.iv_seller_img)
    ImageView mImageViewSellerImg;
    @BindView(R.id.iv_seller_car)
    ImageView mImageViewSellerCar;
    @BindView(R.id.iv_seller_search)
    ImageView mImageViewSellerSea;
    @BindView(R.id.tv_seller_name)
    TextView mTextViewSellerC;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.lv_title_search)
    LinearLayout mLinearLayoutSearch;

    private String pic;
    private String pic_logo;
    private String store_name;
    private String store_description;
    private String keyWords;
    private ArrayList<String> mListPic;
    /**
     * The default is replaced by getStringExtra in initData, which gives null when the extra is
     * absent, so later checks test for null first.
     */
    private String isSeller = "no";
    private String sellerId;
    private String cid = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    /**
     * Runs once to wire up the views, then picks the screen mode from the extras key_words,
     * isSeller, sellerId and cid, and last builds the pager and tabs.
     */
    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();

        mListPic = new ArrayList<String>();

        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // Opens a fresh copy of this screen with no extras, so it starts in the empty-keyword
        // branch with the keyboard shown, and skips the transition animation.
        mImageViewSellerSea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(SearchResultActivity.this, SearchResultActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(mIntent);
            }
        });

        // The sticky TitleShowEvent is posted before the cart screen starts, so that screen can
        // read it when it registers.
        mImageViewSellerCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new TitleShowEvent(true));
                Intent mIntent = new Intent(SearchResultActivity.this, GoodsCarActivity.class);
                startActivity(mIntent);
            }
        });

        // Must run before initTagFlow, which reads every saved search from this store.
        mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getSEARCH_HISTORY());
        setRight("搜索").setOnClickListener(this);
        mImageViewBack.setVisibility(View.VISIBLE);
        initTagFlow();
        // The mode an earlier search screen left sticky is not this screen's.
        EventBus.getDefault().removeStickyEvent(SearchResultSellerEvent.class);
        EventBus.getDefault().removeStickyEvent(SearchResultTagEvent.class);
        // These extras decide the mode below; each may be null.
        keyWords = getIntent().getStringExtra("key_words");
        isSeller = getIntent().getStringExtra("isSeller");
        sellerId = getIntent().getStringExtra("sellerId");
        cid = getIntent().getStringExtra("cid");

        // Mode choice, for example: key_words "当季新品" posts ("title", "popular", "new"); isSeller
        // "yes" with sellerId "7" posts ("seller", "7", ""); a cid posts ("cid", cid, ""); a plain
        // keyword posts nothing and only fills the search box.
        if (keyWords != null) {
            // Both fixed listings hide the search bar, history panel, right button and seller
            // header, and show only the plain toolbar with the keyword as title.
            if (keyWords.equals("当季新品") || keyWords.equals("精选推荐")) {
                setTitleText(keyWords);
                mLinearLayoutSearch.setVisibility(View.GONE);
                mLinearLayoutResult.setVisibility(View.GONE);
                hideRight();

                seller_banner_image.setVisibility(View.GONE);
                mRelativeLayoutSellerdetail.setVisibility(View.GONE);
                mToolbar1.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                mToolbar.setBackgroundResource(R.drawable.toolbarbottom);

                // Sticky posts stay in EventBus and reach subscribers that register later, so the
                // fragments created below still receive the mode.
                if (keyWords.equals("当季新品")) {
                    EventBus.getDefault().postSticky(new SearchResultSellerEvent("title", "popular", "new"));
                } else if (keyWords.equals("精选推荐")) {
                    EventBus.getDefault().postSticky(new SearchResultSellerEvent("title", "popular", "promotion"));
                }
            } else {
                // Seller mode uses the second toolbar; the banner, the store details and the mode
                // event depend on a non-null sellerId, and without it only the search views are
                // hidden.
                if (isSeller != null && isSeller.equals("yes")){
                    mLinearLayoutSearch.setVisibility(View.GONE);
                    mLinearLayoutResult.setVisibility(View.GONE);
                    mToolbar1.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                    hideRight();
                    // Starts the store request whose reply fills the banner, logo, name and
                    // description.
                    if (sellerId != null) {
                        /**
                         * 商家界面点击搜索
                         */
                        seller_banner_image.setVisibility(View.VISIBLE);
                        mRelativeLayoutSellerdetail.setVisibility(View.VISIBLE);
                        getSellerImage();
                        EventBus.getDefault().postSticky(new SearchResultSellerEvent("seller", sellerId, ""));
                    }
                }else if (cid != null){
                    seller_banner_image.setVisibility(View.GONE);
                    mRelativeLayoutSellerdetail.setVisibility(View.GONE);
                    mLinearLayoutSearch.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new SearchResultSellerEvent("cid", cid, ""));
                    mEditTextSearch.setText(keyWords);
                    mToolbar1.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                } else {
                    // A plain keyword shows the search bar pre-filled but posts no mode event.
                    seller_banner_image.setVisibility(View.GONE);
                    mRelativeLayoutSellerdetail.setVisibility(View.GONE);
                    mLinearLayoutSearch.setVisibility(View.VISIBLE);
                    mEditTextSearch.setText(keyWords);
                    mToolbar1.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);

                }
            }
        } else {
            /**
             * 点击搜索按钮
             */
            mLinearLayoutSearch.setVisibility(View.VISIBLE);
            // With no keyword the screen opens empty, focuses the search box and asks for the
            // keyboard to stay visible.
            seller_banner_image.setVisibility(View.GONE);
            mRelativeLayoutSellerdetail.setVisibility(View.GONE);
            mToolbar1.setVisibility(View.GONE);
            mToolbar.setVisibility(View.VISIBLE);
            mEditTextSearch.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }


        // The add order fixes the page order, which must match titles and the tab index checks (3
        // is price).
        mFragmentList.add(new SearchResultSelectFragment());
        mFragmentList.add(new SearchResultPopularityFragment());
        mFragmentList.add(new SearchResultSaleVolumeFragment());
        mFragmentList.add(new SearchResultPriceFragment());
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPagerSearchResult.setAdapter(mPagerAdapter);
        // Keeps the other pages of the four alive so switching tabs does not destroy and recreate
        // the fragments.
        mViewPagerSearchResult.setOffscreenPageLimit(4);
        mTabLayoutResult.setupWithViewPager(mViewPagerSearchResult);
        // setupWithViewPager has made one tab per page, so tabs 0 to 3 exist; inflating them in
        // this order leaves imgTitle on the price tab.
        mTabLayoutResult.getTabAt(0).setCustomView(getTabView(0));
        mTabLayoutResult.getTabAt(1).setCustomView(getTabView(1));
        mTabLayoutResult.getTabAt(2).setCustomView(getTabView(2));
        mTabLayoutResult.getTabAt(3).setCustomView(getTabView(3));

        // Listeners are added only after the mode setup, so setText calls made above do not reach
        // onTextChanged.
        mTabLayoutResult.addOnTabSelectedListener(this);
        mEditTextSearch.addTextChangedListener(this);
        mTextViewSellerMore.setOnClickListener(this);


        if (keyWords != null && keyWords.equals("精选推荐")) {
            if (mTabLayoutResult.getTabCount() > 2) {
                mTabLayoutResult.getTabAt(1).isSelected();
            }
        }
        // Recolors the header icons as the app bar scrolls: white search and cart icons over the
        // expanded banner, black ones with the store name and logo once it collapses or is in
        // between.
        mAppbarLayoutSeller.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mImageViewBack.setImageResource(R.drawable.back_left);
                    mTextViewSellerC.setVisibility(View.GONE);
                    // In the expanded state the back icon switches to left_back only when the
                    // seller details are shown.
                    if (mRelativeLayoutSellerdetail.getVisibility() == View.VISIBLE){
                        mImageViewBack.setImageResource(R.drawable.left_back);
                    }
                    mImageViewSellerImg.setVisibility(View.GONE);
                    mImageViewSellerSea.setVisibility(View.VISIBLE);
                    if (mImageViewSellerSea.getVisibility() == View.VISIBLE) {
                        mImageViewSellerSea.setImageResource(R.drawable.seller_searchwhite);
                    }
                    mImageViewSellerCar.setImageResource(R.drawable.seller_carwhite);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mImageViewBack.setImageResource(R.drawable.back_left);
                    mImageViewSellerImg.setVisibility(View.VISIBLE);
                    mTextViewSellerC.setVisibility(View.VISIBLE);
                    mImageViewSellerSea.setVisibility(View.VISIBLE);
                    if (mImageViewSellerSea.getVisibility() == View.VISIBLE) {
                        mImageViewSellerSea.setImageResource(R.drawable.seller_searchblack);
                    }
                    mImageViewSellerCar.setImageResource(R.drawable.seller_carblack);



                } else {
                    //中间状态
                    mImageViewBack.setImageResource(R.drawable.back_left);
                    mTextViewSellerC.setVisibility(View.GONE);
                    mImageViewSellerImg.setVisibility(View.GONE);
                    mImageViewSellerSea.setVisibility(View.VISIBLE);
                    if (mImageViewSellerSea.getVisibility() == View.VISIBLE) {
                        mImageViewSellerSea.setImageResource(R.drawable.seller_searchblack);
                    }
                    mImageViewSellerCar.setImageResource(R.drawable.seller_carblack);
                }
            }
        });

    }

    private void initBanner() {
    }


    /**
     * Inflates one tab view with its grey title; only position 3 shows the sort-direction icon,
     * and each call overwrites the txtTitle and imgTitle fields.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_result_tab, null);
        txtTitle = view.findViewById(R.id.txt_title);
        imgTitle = view.findViewById(R.id.img_title);
        txtTitle.setText(titles[position]);
        txtTitle.setTextColor(Color.parseColor("#666666"));
        if (position == 3) {
            imgTitle.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Posts store_id to the store endpoint, gets the body as a string through an Observable, runs
     * the request on the IO scheduler and handles the reply on the main thread.
     */
    private void getSellerImage() {
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getSTORE_RESULT())
                .params("store_id",sellerId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base class's container lets the
                        // base class dispose of it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The reply must hold status.succeed and data.store; if succeed is not 1
                        // nothing changes, and a missing key throws JSONException, which is only
                        // printed.
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("Seller",resultData);
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject status = jsonObject.getJSONObject("status");
                            JSONObject data = jsonObject.getJSONObject("data");
                            int succeed = status.getInt("succeed");
                            // The banner list is cleared first so a repeated load holds one
                            // picture, not several.
                            if (succeed == 1){
                                mListPic.clear();

                                JSONObject store = data.getJSONObject("store");
                                pic = store.getString("store_shop_banner_pic");
                                pic_logo = store.getString("shop_logo");
                                store_name = store.getString("store_name");
                                store_description = store.getString("shop_description");
                                mListPic.add(pic);
                                LogUtils.e("------->pic"+pic);

                                // Glide refuses to start a load for a destroyed activity, and the
                                // reply may arrive after the screen has closed.
                                if (!isDestroyed()) {
                                    Glide.with(SearchResultActivity.this).load(pic).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(seller_banner_image);
                                    Glide.with(SearchResultActivity.this).load(pic_logo).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(seller_image);
                                }
                                mTextViewname.setText("" + store_name);
                                mTextViewSellerC.setText("" + store_name);
                                mTextViewSeller.setText("品牌简介："+store_description);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored, so the banner and logo keep their placeholders
                    // and the texts stay unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles two views: the seller "more" text, which toggles the full description, and the
     * search button, which submits the query.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_seller_detail_more:
                // Expanding lifts the line limit and removes the ellipsis; collapsing restores two
                // lines ending in an ellipsis.
                if (flag_seller) {
                    flag_seller = false;
                    mTextViewSeller.setMaxLines(Integer.MAX_VALUE);
                    mTextViewSeller.setEllipsize(null);
                    mTextViewSellerMore.setText("隐藏部分简介");
                } else {
                    flag_seller = true;
                    mTextViewSeller.setMaxLines(2);
                    mTextViewSeller.setEllipsize(TextUtils.TruncateAt.END);
                    mTextViewSellerMore.setText("查看全部简介");
                }
                break;
            case R.id.tv_title_save:
                // An empty box only shows a toast; otherwise the history panel is hidden, the
                // keyboard is closed, the query is saved and a search event is posted.
                if (getString(mEditTextSearch).length() > 0) {
                    mLinearLayoutResult.setVisibility(View.GONE);
                    mEditTextSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // The query is both key and value, so searching the same words again
                    // overwrites one history entry instead of adding a duplicate.
                    mSpUtils.put(getString(mEditTextSearch), getString(mEditTextSearch));
                    // Uses post, not postSticky, so only subscribers registered right now receive
                    // this query.
                    EventBus.getDefault().post(new SearchResultSellerEvent(getString(mEditTextSearch),"",""));
                } else {
                    ToastUtils.showShort("请输入搜索内容");
                }
                break;
        }
    }

    /**
     * Only the price tab (position 3) posts here; the sort direction comes from tag, and the fixed
     * listings send "title" with "new" or "promotion", while all other modes send "tag".
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 3) {
            if (keyWords != null) {
                if (keyWords.equals("当季新品")) {
                    if (tag) {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_asc", "new"));
                    } else {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_desc", "new"));
                    }
                } else if (keyWords.equals("精选推荐")) {
                    if (tag) {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_asc", "promotion"));
                    } else {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_desc", "promotion"));
                    }
                } else {
                    if (tag) {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_asc", ""));
                    } else {
                        EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_desc", ""));
                    }
                }
            } else {
                // With no keyword the price sort is sent as a "tag" event with an empty third
                // field.
                if (tag) {
                    /**
                     * 正序
                     */
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_asc", ""));
                } else {
                    /*
                     * 倒叙*/
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_desc", ""));
                }
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the price tab again flips tag, swaps the arrow icon and posts the opposite order;
     * for example, with tag true a reselect sets it false, shows bottom_red and posts
     * "price_desc".
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 3) {
            if (tag) {
                /**
                 *  倒叙
                 *  价格标志变化
                 *
                 */
                tag = false;
                // imgTitle is the price tab's icon only because that tab's view was inflated last
                // in initData.
                imgTitle.setImageResource(tabIcons[1]);
                if (keyWords != null && keyWords.equals("当季新品")) {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_desc", "new"));
                } else if (keyWords != null && keyWords.equals("精选推荐")) {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_desc", "promotion"));
                } else {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_desc", ""));
                }

            } else {

                /**
                 * 正序
                 * 价格标志变化
                 */
                tag = true;
                imgTitle.setImageResource(tabIcons[0]);
                if (keyWords != null && keyWords.equals("当季新品")) {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_asc", "new"));
                } else if (keyWords != null && keyWords.equals("精选推荐")) {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("title", "price_asc", "promotion"));
                } else {
                    EventBus.getDefault().postSticky(new SearchResultTagEvent("tag", "price_asc", ""));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the history panel again once the box is emptied; hiding it again is left to a
        // submit, a tag tap or onResume.
        if (s.length() == 0) {
            mLinearLayoutResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns the fragments from the shared list by position, so getCount is four after initData.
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

    /**
     * Builds the search-history tags from every value in the search-history store; each value is
     * cast to String, and the tag order follows the order the store's map returns.
     */
    private void initTagFlow() {
        final List<String> flowData = new ArrayList<>();
        final Map<String, ?> mSpUtilsAll = mSpUtils.getAll();
        for (String key : mSpUtilsAll.keySet()) {
            Object object = mSpUtilsAll.get(key);
            flowData.add((String) object);
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        LogUtils.e("flowData", flowData.size());
        // With at most one tag selectable, the selection set holds a single position per tap.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<String>(flowData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View convertView = mInflater.inflate(R.layout.item_selectflow, parent, false);
                TextView textView = convertView.findViewById(R.id.tv_item_selectflow);
                textView.setText(s);
                return convertView;
            }
        });
        // Tapping a history tag hides the panel, puts its text in the search box and posts it as a
        // new query, as the search button does.
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (Integer i : selectPosSet) {
                    flowData.get(i);
                    LogUtils.e("选中的是--->" + flowData.get((i)));
                    mLinearLayoutResult.setVisibility(View.GONE);
                    mEditTextSearch.setText(flowData
                            .get(i));
                    // The TextWatcher's onTextChanged shows the panel only when the text becomes
                    // empty, so this setText leaves it hidden.
                    EventBus.getDefault().post((new SearchResultSellerEvent(getString(mEditTextSearch),"","")));
                }
            }
        });

    }

    /**
     * On return to the screen the history panel stays hidden while the search box holds text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getString(mEditTextSearch).length() > 0) {
            mLinearLayoutResult.setVisibility(View.GONE);
        }
    }
}

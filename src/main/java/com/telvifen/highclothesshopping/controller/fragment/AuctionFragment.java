/*
 * Shows one auction item and lets the user pay a bail, bid or buy at the fixed price. The item id
 * comes from the host intent in initData, and a sticky MessageAuctionEvent delivered on EventBus
 * registration can replace it. Each onResume fetches the details again and getGoodsInfo fills the
 * views, the countdown and the button state from the reply. The bidding BottomDialog is built once
 * and seeded in bindView. onClick changes the offer by the step price and sends bids or
 * fixed-price buys through getUpprice. Description image URLs go out as a UrlEvent, and onDestroy
 * disposes the requests and unregisters from EventBus.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.BaseRxDetailActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.AuctionHistoryActivity;
import com.telvifen.highclothesshopping.controller.activity.ConfirmOrderActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionMarginActivity;
import com.telvifen.highclothesshopping.controller.activity.SelectPayWayActivity;
import com.telvifen.highclothesshopping.controller.adapter.FragmentAuctionAdaper;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.telvifen.highclothesshopping.modle.AuctionDetailData;
import com.telvifen.highclothesshopping.modle.JDEvent;
import com.telvifen.highclothesshopping.modle.MessageAuctionEvent;
import com.telvifen.highclothesshopping.modle.UrlEvent;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.telvifen.highclothesshopping.widget.MSlideDetailsLayout;
import com.telvifen.highclothesshopping.widget.countdownview.CountdownView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍卖详情fragment
 */
public class AuctionFragment extends BaseFragment implements BottomDialog.ViewListener, View.OnClickListener, MSlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Set in onAttach by casting the host context, so this fragment can only be attached to a
     * GoodsAuctionActivity; onStatusChanged calls its title bar method.
     */
    public GoodsAuctionActivity activity;

    @BindView(R.id.banner_goods)
    Banner mBanner;
    @BindView(R.id.tv_goods_goodsname)
    TextView mTextViewGoodsName;
    @BindView(R.id.tv_goods_marketprice)
    TextView mTextViewMarketPrice;
    @BindView(R.id.tv_goods_shopprice)
    TextView mTextViewShopPrice;
    @BindView(R.id.tv_goods_endprice)
    TextView mTextViewEndPrice;
    @BindView(R.id.tv_goods_keyword)
    TextView mTextViewKeyWord;
    @BindView(R.id.iv_goods_star)
    ImageView mImageViewStar;
    @BindView(R.id.tv_seller_name)
    TextView mTextViewSellerName;
    @BindView(R.id.tv_service)
    TextView mTextViewService;
    @BindView(R.id.go_pay_goods)
    TextView mTextViewPay;
    @BindView(R.id.ll_auction_history)
    LinearLayout mLinearLayoutUplist;
    @BindView(R.id.tv_auction_play)
    TextView mTextViewAuctionPlay;
    //规格
    @BindView(R.id.ll_goods_color)
    LinearLayout mLinearLayoutColor;
    @BindView(R.id.ll_goods_info)
    LinearLayout mLinearLayoutInfo;

    @BindView(R.id.tv_goods_select)
    TextView mTextViewSelect;

    //底部购物车
    @BindView(R.id.goods_cart)
    TextView mImageViewGoodsCart;

    @BindView(R.id.tv_goods_number)
    TextView mTextViewGoodsNumber;
    @BindView(R.id.tv_start_price)
    TextView mTextViewStartPrice;
    @BindView(R.id.tv_bail_price)
    TextView mTextViewBailPrice;
    @BindView(R.id.tv_sell_price)
    TextView mTextViewSellPrice;
    @BindView(R.id.tv_step_price)
    TextView mTextViewStepPrice;
    @BindView(R.id.tv_fixed_price)
    TextView mTextViewFixPrice;
    @BindView(R.id.tv_start_time)
    TextView mTextViewStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTextViewEndTime;
    @BindView(R.id.fragment_recycler_auction)
    RecyclerView mRecyclerViewAuction;
    @BindView(R.id.cv_countdownViewTest1)
    CountdownView countdownview;
    @BindView(R.id.tv_end_text)
    TextView mTextViewendText;
    @BindView(R.id.ll_auction_status)
    LinearLayout mLinearLayoutStatus;
    @BindView(R.id.tv_status)
    TextView mTextViewStatus;
    @BindView(R.id.go_end)
    TextView mTextViewEnd;
    @BindView(R.id.slideDetailsLayout)
    MSlideDetailsLayout slideDetailsLayout;
    /**
     * Holds the bidding dialog (dialog_auction_biding). It is created only once, in
     * initBottomFragmentColor, and reused by every tap on the bid button.
     */
    private BottomDialog mDialogColor;
    private BottomDialog mDialogInfo;
    private String keyid = "";
    FragmentAuctionAdaper fragmentAuctionAdaper;
    boolean tag_room = false;
    private List<String> mImageData;
    /**
     * Step price parsed from add_price in bindView. The add and reduce buttons move the offer by
     * this amount.
     */
    private Double addfprice = 0.0;
    private String addPrice;
    private boolean isBail = false;//是否已交保证金
    private boolean isend = false;//拍卖是否结束

    private AuctionDetailData mGoodsData;//网络获取商品信息实体父类
    private AuctionDetailData.DataBean mGoodsDataBean;//网络获取商品信息实体子类

    AddressAllInfoNew addressAllInfo;
    private float fromX;
    private ImageView mImageViewSmall;
    LinearLayout mLinearLayoutAddAndBuy;
    LinearLayout mLinearLayoutSure;
    private TextView mTextViewNumber;
    private TextView mTextViewSelectText;
    Map<String, Map<String, String>> mapMapColor;
    Map<String, Map<String, String>> mapMapSize;

    private int colorPosition = 0;
    private int sizePosition = 0;
    private String color = "";//选择的颜色名称
    private String size = "";//尺码名称
    private String mNumber = "1";

    private int colorId = -1;//选中的颜色id
    private int sizeId = -1;//选中尺码id

    private float shop_priceColor = 0f;//属性加钱
    private float shop_priceSize = 0f;
    private float shop_pricesum = 0f;

    private int province = 0;
    private int city = 0;
    private int district = 0;
    private int street = 0;
    /**
     * Filled from order_id in the fixed-price reply and passed to SelectPayWayActivity.
     */
    private int orderid = -1;

    private int addressId = -1;

    private int goodSn = -1;

    /**
     * Image URLs taken from the goods_desc HTML. Cleared and refilled on each successful detail
     * load before being posted as a UrlEvent.
     */
    private List<String> picList;

    private boolean tag = false;
    private boolean isJD = false;//默认不是京东商品

    private int tag_place = 0;
    /**
     * Cleared on every onResume. gotoCreateOrder does nothing while it is empty.
     */
    private String recId = "";//全部的购物车id

    private SPUtils mSpUtils = null;
    /**
     * Read from SharedPreferences on each onResume and defaults to true when the key is absent.
     */
    private boolean noLogin = true;

    /**
     * Child fragment placed in frameLayout_content by initView.
     */
    GraphicDetailsFragment fragment;

    /**
     * Auction id sent as auction_id. It is read from the intent extra "goods_id" and may be
     * overwritten by a sticky MessageAuctionEvent.
     */
    private String goodsId;//商品ID
    /**
     * The list instance given to FragmentAuctionAdaper in initView. getGoodsInfo clears and
     * refills this same instance and then calls notifyDataSetChanged, so the adapter shows at most
     * three latest entries.
     */
    private List<AuctionDetailData.DataBean.BiddingLogBean> mBidding_log;

    private int currIndex = 0;

    private BaseRxDetailActivity mBaseRxDetailActivity = new BaseRxDetailActivity();

    /**
     * Cleared on each successful detail load.
     */
    private Map<String, String> goodsNumberSave;

    //拍卖出价控件
    TextView textViewPrice;
    /**
     * The views below belong to the bidding dialog's layout, not the fragment's. They stay null
     * until bindView runs for the dialog.
     */
    TextView mTextviewCurrentPrice;//当前出价
    TextView mTextviewUpPrice;//输入出价框
    TextView mTextviewUpp;//出价确定
    TextView mTextviewFixBuy;//一锤定音
    TextView tv_goods_number_dialog;

    @Override
    public int initLayout() {
        return R.layout.fragment_detail_auction;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        activity = (GoodsAuctionActivity) context;
    }

    @Override
    public void initView(View view) {
        // These lists must exist before the adapter is built below and before any reply arrives in
        // getGoodsInfo.
        mImageData = new ArrayList<>();
        mBidding_log = new ArrayList<>();
        goodsNumberSave = new HashMap<>();

        initSlide();
        // commitAllowingStateLoss lets the child transaction go through even after the state has
        // been saved, instead of throwing.
        fragment = new GraphicDetailsFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frameLayout_content, fragment);
        transaction.commitAllowingStateLoss();

        mTextViewSellerName.setOnClickListener(this);
        mTextViewService.setOnClickListener(this);
        mTextViewAuctionPlay.setOnClickListener(this);
        mLinearLayoutUplist.setOnClickListener(this);

        // The adapter shares mBidding_log, so later updates only need notifyDataSetChanged.
        mRecyclerViewAuction.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fragmentAuctionAdaper = new FragmentAuctionAdaper(R.layout.item_auctions_upprice, mBidding_log);
        mRecyclerViewAuction.setAdapter(fragmentAuctionAdaper);
        fragmentAuctionAdaper.notifyDataSetChanged();
    }


    @Override
    public void initData() {
        picList = new ArrayList<>();
        //接受上个传过来的数据
        goodsId = getActivity().getIntent().getStringExtra("goods_id");
        // EventBus delivers any pending sticky MessageAuctionEvent or JDEvent during this call.
        // Because goodsId is read from the intent just before, such an event overrides it before
        // onResume uses it. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initSlide() {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        //横线表示降价
        mTextViewMarketPrice.getPaint().setFlags(mTextViewMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mLinearLayoutColor.setOnClickListener(this);
        mLinearLayoutInfo.setOnClickListener(this);

        mImageViewStar.setOnClickListener(this);
        mTextViewPay.setOnClickListener(this);
        mImageViewGoodsCart.setOnClickListener(this);
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        //设置样式里面有几种样式可以点进方法里面查看
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImageData);
        //设置动画效果，里面有很多动画，可以点进去看
        mBanner.setBannerAnimation(Transformer.Default);
        //设置指示器位置，里面有几种指示器的位置可以点进看
        mBanner.setIndicatorGravity(6);
        //开始调用的方法，启动轮播图。
        mBanner.start();
    }

    @Override
    public void onStart() {
        // Paired with stopAutoPlay in onStop, so the banner only scrolls while the fragment is
        // visible.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断网络
        if (NetworkUtils.isConnected() && goodsId != null) {
            LogUtils.e("BaseFragment", "请求了数据");
            // recId is reset and the details are fetched again on every resume, so returning from
            // the bail or payment screens shows fresh state.
            recId = "";
            //自动请求获取数据的异步操作
            getGoodsInfo();
            // Only builds the dialog on the first call; later resumes keep the same instance.
            initBottomFragmentColor();
        } else {
            ToastUtils.showShort("暂无网络");
        }
        //判断登录
        mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        // The preference file and the key share the same name here.
        noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(), true);
        // isJD comes from a sticky JDEvent received after registration in initData.
        if (isJD) {
            mTextViewSellerName.setVisibility(View.GONE);
        } else {
            mTextViewSellerName.setVisibility(View.VISIBLE);
        }
    }

    private void initBottomFragmentColor() {
        // Built lazily and only once. setViewListener(this) routes the dialog's inflated view to
        // bindView below.
        if (mDialogColor == null) {
            //拍卖竞价
            mDialogColor = BottomDialog.create(getActivity().getSupportFragmentManager());
            mDialogColor.setLayoutRes(R.layout.dialog_auction_biding)                 //设置view
                    .setViewListener(this)    //BindView在Dialog中
                    .setDimAmount(0.5f) //设置灰色背景
            ;
        }
    }

    /**
     * Binds the bidding dialog's controls and, if details are loaded, seeds the current price and
     * a first offer of current price plus one step.
     */
    @Override
    public void bindView(View v) {

        mTextviewCurrentPrice = v.findViewById(R.id.tv_current_price);
        mTextviewUpPrice = v.findViewById(R.id.tv_up_price);

        mTextviewFixBuy = v.findViewById(R.id.tv_fixed_buy);
        mTextviewUpp = v.findViewById(R.id.tv_up_p);
        ImageView mImageViewRedu = v.findViewById(R.id.iv_auctions_dialog_reduce);
        ImageView mImageViewAdd = v.findViewById(R.id.iv_auctions_dialog_add);


        //加减控件
        mImageViewRedu.setOnClickListener(this);
        mImageViewAdd.setOnClickListener(this);

        mTextviewFixBuy.setOnClickListener(this);
        mTextviewUpp.setOnClickListener(this);

        if (mGoodsDataBean != null) {
            mTextviewCurrentPrice.setText(mGoodsDataBean.getNow_price() + "");
            addPrice = mGoodsDataBean.getAdd_price();

            // Double.valueOf throws NumberFormatException if add_price is not numeric.
            addfprice = Double.valueOf(addPrice);//转换给计算工具使用

            // The offer starts at current price plus step, rounded to two places half-up. Example:
            // now_price "100" and add_price "5" give 105.0. Because the double is converted with +
            // "", it displays as "105.0", not "105.00".
            BigDecimal bd = new BigDecimal(Double.valueOf(getString(mTextviewCurrentPrice)) + addfprice);
            double obj = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            mTextviewUpPrice.setText(obj + "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    protected void initNetWork() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_pay_goods://立即竞拍
                // The isAdded check keeps a second tap from showing the dialog while it is already
                // attached.
                if (mDialogColor != null && !mDialogColor.isAdded()) {
                    mDialogColor.show();
                }
                break;
            case R.id.iv_auctions_dialog_add://加
                if (mTextviewUpPrice != null) {
                    // Adds one step to the shown offer and rounds to two places. Example: "105.0"
                    // with step 5 becomes "110.0".
                    BigDecimal bd = new BigDecimal(Double.valueOf(getString(mTextviewUpPrice)) + addfprice);
                    double obj = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mTextviewUpPrice.setText(obj + "");
                }
                break;
            case R.id.iv_auctions_dialog_reduce://减
                // The floor is now_price plus one step, formatted the same way as in bindView.
                // Example: now_price 100 and step 5 give "105.0". The shown offer is compared to
                // it as a string, so the check works only because both values pass through the
                // same double-to-string conversion.
                BigDecimal bg = new BigDecimal(Double.valueOf(mGoodsDataBean.getNow_price()) + addfprice);
                double objt = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (mTextviewUpPrice != null && getString(mTextviewUpPrice).equals(objt + "")) {
                    ToastUtils.showShort("不能再少啦");
                } else {
                    // Above the floor, one step is subtracted. Example: "115.0" minus 5 gives
                    // "110.0".
                    BigDecimal bd = new BigDecimal(Double.valueOf(getString(mTextviewUpPrice)) - addfprice);
                    double obj = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mTextviewUpPrice.setText(obj + "");
                }
                break;

            case R.id.ll_auction_history:
                // Needs loaded details with at least one bid entry. The auction id is passed on as
                // auction_id.
                if (mGoodsDataBean != null && mGoodsDataBean.getBidding_log().size() > 0) {
                    Intent intent = new Intent(getActivity(), AuctionHistoryActivity.class);

                    intent.putExtra("auction_id", goodsId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("暂无记录");
                }
                break;
            case R.id.ll_goods_info://图文详情
                slideDetailsLayout.smoothOpen(true);
                break;
            case R.id.tv_auction_play://缴纳保证金
                // The bail screen gets the first goods image, so the tap does nothing when the
                // image list is empty.
                if (mGoodsDataBean != null) {
                    if (mGoodsDataBean.getGoods_img().size() > 0) {
                        Intent intent = new Intent(getActivity(), GoodsAuctionMarginActivity.class);
                        intent.putExtra("auction_id", mGoodsDataBean.getAuction_id());
                        intent.putExtra("auction_name", mGoodsDataBean.getAuction_name());
                        intent.putExtra("auction_pic", mGoodsDataBean.getGoods_img().get(0));
                        intent.putExtra("auction_price", mGoodsDataBean.getBail_price());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("请稍后重试");
                }

                break;
            case R.id.tv_fixed_buy://一锤定音
                // A confirmation dialog comes first. Only the positive button sends the request,
                // with an empty price and is_fixed 1; the negative button just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("您将使用一锤定音购买，确认后拍卖结束，您支付的定金将作为支付商品的部分金额，不予退回。")
                        .setPositiveButton("一锤定音",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        getUpprice(mGoodsDataBean.getAuction_id(),"",1);
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                }).create().show();
                break;
            case R.id.tv_up_p://出价
                // Sends the offer text exactly as displayed, for example "110.0", with is_fixed 0.
                getUpprice(mGoodsDataBean.getAuction_id(),mTextviewUpPrice.getText().toString(),0);
                break;
        }

    }

    private void gotoCreateOrder() {
        // Requires a non-empty recId. addressId is passed as is, -1 when never set.
        if (recId.length() > 0) {
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("allRec_id", recId);
            intent.putExtra("address_id", addressId);
            startActivity(intent);
        }
    }

    @Override
    public void onStatusChanged(MSlideDetailsLayout.Status status) {
        // Any status other than OPEN counts as closed for the title bar.
        if (status == MSlideDetailsLayout.Status.OPEN) {
            activity.operaTitleBar(true, true, false);
        } else {
            activity.operaTitleBar(false, false, true);
        }
    }

    @OnClick(R.id.iv_up)
    public void pullClick() {
        // Bound through ButterKnife to iv_up, and opens the detail panel just as ll_goods_info
        // does.
        slideDetailsLayout.smoothOpen(true);
    }

    //获取商品信息
    private void getGoodsInfo() {

        LogUtils.e("Dyx", "goodsId:" + goodsId);
        // Posts auction_id on an io thread and handles the reply on the main thread, where the
        // views can be touched.
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_DETAIL())
                .params("auction_id", goodsId)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                        // Registering the disposable lets onDestroy cancel the request along with
                        // the others.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.json("goodsFragment", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // Only a reply with status.succeed 1 changes state. Otherwise a toast
                            // is shown and the previous views remain.
                            if (succeed == 1) {
                                // The shared collections are cleared in place before parsing, so
                                // the adapter and banner never keep rows or images from the last
                                // load.
                                mGoodsData = null;
                                mImageData.clear();
                                mBidding_log.clear();
                                goodsNumberSave.clear();
                                mGoodsData = new Gson().fromJson(data, AuctionDetailData.class);
                                mGoodsDataBean = mGoodsData.getData();

                                isBail = mGoodsDataBean.isIs_bail();
                                String dataStartString = mGoodsDataBean.getStart_time();

                                String dataEndString = mGoodsDataBean.getEnd_time();
                                LogUtils.e("end--->" + dataEndString + "start--->" + dataStartString);
                                // The status is chosen only when a start time exists; otherwise
                                // isend keeps its previous value. Example: start 10:00, end 12:00,
                                // now 11:00 falls in the middle branch, and the countdown starts
                                // from 3,600,000 ms. When now equals the end time exactly, no
                                // branch matches.
                                if (dataStartString != null) {
                                    long dataStart = formatDate(dataStartString);
                                    long dataCurrent = System.currentTimeMillis();
                                    long dataEnd = formatDate(dataEndString);
                                    if (dataCurrent < dataStart) {
                                        mTextViewStatus.setText("拍卖即将开始");
                                        isend = false;
                                        mTextViewendText.setVisibility(View.VISIBLE);
                                        countdownview.setVisibility(View.VISIBLE);
                                        mLinearLayoutStatus.setBackground(getResources().getDrawable(R.drawable.bg_auction_start));
                                    } else if (dataStart <= dataCurrent && dataCurrent < dataEnd) {
                                        mTextViewStatus.setText("正在拍卖");
                                        isend = false;
                                        mTextViewendText.setVisibility(View.VISIBLE);
                                        countdownview.setVisibility(View.VISIBLE);

                                        countdownview.start(dataEnd - dataCurrent);
                                        mLinearLayoutStatus.setBackground(getResources().getDrawable(R.drawable.bg_auction_ing));
                                    } else if (dataCurrent > dataEnd) {
                                        mTextViewStatus.setText("拍卖已结束");
                                        isend = true;
                                        mTextViewendText.setVisibility(View.GONE);
                                        countdownview.setVisibility(View.GONE);
                                        mLinearLayoutStatus.setBackground(getResources().getDrawable(R.drawable.bg_auction_end));
                                    }
                                }

                                // Button matrix: while running with bail paid, only the bid button
                                // shows. While running without bail, only the pay-bail button
                                // shows. After the end, only the ended marker shows. The label and
                                // amount show the current bid when bail is paid and the bail
                                // amount when it is not.
                                if (!isend) {
                                    if (isBail) {
                                        mTextViewPay.setVisibility(View.VISIBLE);//立即竞拍按钮
                                        mTextViewAuctionPlay.setVisibility(View.INVISIBLE);//缴纳保证金按钮
                                        mTextViewEnd.setVisibility(View.GONE);//拍卖已结束

                                        mTextViewSellerName.setText("当前出价:¥ ");
                                        mTextViewBailPrice.setText(mGoodsDataBean.getNow_price());

                                    } else {
                                        mTextViewPay.setVisibility(View.GONE);
                                        mTextViewAuctionPlay.setVisibility(View.VISIBLE);
                                        mTextViewEnd.setVisibility(View.GONE);

                                        mTextViewSellerName.setText("保证金:¥ ");
                                        mTextViewBailPrice.setText(mGoodsDataBean.getBail_price());


                                    }
                                } else {//已结束
                                    if (isBail) {
                                        mTextViewPay.setVisibility(View.GONE);
                                        mTextViewAuctionPlay.setVisibility(View.INVISIBLE);
                                        mTextViewEnd.setVisibility(View.VISIBLE);

                                        mTextViewSellerName.setText("当前出价:¥ ");
                                        mTextViewBailPrice.setText(mGoodsDataBean.getNow_price());
                                    } else {
                                        mTextViewPay.setVisibility(View.GONE);
                                        mTextViewAuctionPlay.setVisibility(View.INVISIBLE);
                                        mTextViewEnd.setVisibility(View.VISIBLE);

                                        mTextViewSellerName.setText("保证金:¥ ");
                                        mTextViewBailPrice.setText(mGoodsDataBean.getBail_price());
                                    }
                                }

                                mTextViewGoodsName.setText(mGoodsDataBean.getAuction_name());
                                mTextViewMarketPrice.setText(mGoodsDataBean.getGoods_price());
                                mTextViewShopPrice.setText(mGoodsDataBean.getNow_price());
                                mTextViewEndPrice.setText(mGoodsDataBean.getFixed_price());

                                mTextViewSellPrice.setText(mGoodsDataBean.getGoods_price());
                                mTextViewFixPrice.setText(mGoodsDataBean.getFixed_price());
                                mTextViewStepPrice.setText(mGoodsDataBean.getAdd_price());
                                mTextViewStartPrice.setText(mGoodsDataBean.getStart_price());
                                mTextViewStartTime.setText(mGoodsDataBean.getStart_time());
                                mTextViewEndTime.setText(mGoodsDataBean.getEnd_time());

                                List<AuctionDetailData.DataBean.BiddingLogBean> mlist = mGoodsDataBean.getBidding_log();
                                // Only the first three log entries are copied; the full list is
                                // shown by AuctionHistoryActivity.
                                for (int i = 0; i < mlist.size(); i++) {

                                    if (i < 3) {
                                        mBidding_log.add(mlist.get(i));
                                    }
                                }
                                fragmentAuctionAdaper.notifyDataSetChanged();

                                // Replaces the reference cleared above with the reply's list, and
                                // initBanner then hands this new list to the banner.
                                mImageData = mGoodsDataBean.getGoods_img();

                                initBanner();


                                picList.clear();
                                // goods_desc is read from the raw JSON rather than the Gson bean.
                                // Its image URLs, deduplicated in order, are posted as a UrlEvent.
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                LinkedHashSet<String> contentStr = getImgStr(dataObj.getString("goods_desc"));
                                for (String pic : contentStr) {
                                    Log.e("tag", "pic = " + pic);
                                    picList.add(pic);
                                }

                                EventBus.getDefault().post(new UrlEvent(picList));
                                LogUtils.e("Dyx", "goodsId:" + goodsId);

                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, so views updated before the
                            // failing key keep their new values.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged here, with no toast.
                        LogUtils.e("goodsFragment", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //把时间字符串转成 毫秒时间戳
    public static long formatDate(String s_endTime) {
        // Stays 0 when parsing fails, and a 0 start time compares as already passed in
        // getGoodsInfo.
        long longDate = 0;
        // A new formatter is built per call. It parses with the device's default time zone, so the
        // result is milliseconds since the epoch for that local wall-clock time.
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = s_endTime;//格式如 2010-05-20 10:11:11
        Date endDate;
        try {
            endDate = format.parse(endTime);
            longDate = endDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }

    //出价
    private void getUpprice(String auction_id,String bidding_price,final int is_fixed) {
        // The response handler reads this parameter, so each reply follows its own call: 1 is a
        // fixed-price buy with an empty price, 0 is a normal bid.
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_BIDDING())
                .params("auction_id", auction_id)
                .params("bidding_price", bidding_price)
                .params("is_fixed", is_fixed)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is trimmed before JSON parsing so leading or trailing
                        // whitespace does not break the JSONObject constructor.
                        String data = stringResponse.body().toString().trim();
                        LogUtils.e("MineAddress", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");

                                // A fixed-price buy goes straight to payment with bonus "0", the
                                // order_id from the reply and the fixed_price from the loaded
                                // details.
                                if (is_fixed == 1) {
                                    //一锤定音，跳转支付
                                    orderid = dataObject.getInt("order_id");
                                    Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                                    intent.putExtra("bonus", "0");
                                    intent.putExtra("order_id", orderid);
                                    intent.putExtra("order_amount", mGoodsDataBean.getFixed_price());
                                    startActivity(intent);
                                } else if (is_fixed == 0) {
                                    // A normal bid only shows a toast on bidding_status "success".
                                    // The shown prices refresh on the next detail load.
                                    if (dataObject.getString("bidding_status").equals("success")) {
                                        //成功了出价
                                        ToastUtils.showShort("出价成功");
                                    }
                                }

                            } else {
                                // On failure the server's error_desc is shown to the user.
                                String error_desc = status.getString("error_desc");
                                ToastUtils.showShort("" + error_desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        // Unlike getGoodsInfo, a failed bid request shows a toast.
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取库存
    private void getJDStock(String goodsId, String goods_sn, String province, String city, String district, String street) {
        // Asks for the stock of one unit at the given region codes. On success the integer in data
        // is shown as "库存N件".
        OkGo.<String>post(Constants.API.Goods.INSTANCE.getGOODS_STOCK())
                .params("goods_id", goodsId)
                .params("product_sn", goods_sn)
                .params("number", "1")
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("street", street)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                        // Tracked like the other requests so onDestroy can cancel it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString().trim();
                        LogUtils.e("MineAddress", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1) {
                                int datastock = jsonObject.getInt("data");
                                LogUtils.e("datastock", datastock);
                                mTextViewGoodsNumber.setText("库存" + datastock + "件");
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 接收粘性事件中的拍卖id
     *
     * @param messageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAuctionEvent messageEvent) {
        // Delivered on the main thread, possibly during register in initData, so this value
        // replaces the intent extra before onResume fetches details.
        goodsId = messageEvent.getMessage();

        //注册消息处理完后，粘性事件要移除
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    /**
     * Sticky JDEvent handler. It stores the flag that onResume uses to show or hide the seller
     * label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJDEvent(JDEvent jdEvent) {
        isJD = jdEvent.isJD();

        //注册消息处理完后，粘性事件要移除
        EventBus.getDefault().removeStickyEvent(jdEvent);
    }

    /**
     * Makes links open inside the same WebView: the requested URL is loaded into the view, and the
     * default result is returned.
     */
    private class MyGoodsWebClient extends WebViewClient {
        /**
         * WebResourceRequest only exists from API 21, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            view.loadUrl(url.toString());
            Log.e("MyWebClient", url.toString());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight requests before unregistering, so no reply reaches this fragment's
        // views after destruction.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取图片src地址
     *
     * @param htmlStr
     * @return
     */
    public static LinkedHashSet<String> getImgStr(String htmlStr) {
        // LinkedHashSet keeps URLs in first-seen order and drops repeats.
        LinkedHashSet<String> pics = new LinkedHashSet<>();
        String img = "";
        Pattern p_image;
        Matcher m_image;

        // The greedy .* can span several tags on one line, so one match may cover many img tags.
        // Example: <img src="a"><img src="b"> is one match. The inner loop then still finds every
        // src in it, giving a and b.
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            // 得到<img />数据
            img = m_image.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                pics.add(m.group(1));
            }
        }
        return pics;
    }

}

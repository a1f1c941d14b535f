/*
 * Drives a product detail screen. Each resume with a known goodsId fetches the goods record, then
 * fills the banner, names, prices and keywords, and fires two follow-up requests: one for the
 * user's rank price and one for description HTML, whose img URLs go out as a UrlEvent. A bottom
 * dialog lets the user pick values of the first and second specifications and a quantity. The
 * chosen ids form keys into per-product stock and price maps, and are sent as "colorId,sizeId"
 * when adding to the cart or buying. Buying chains getRecId, then getDefaultAddress, then
 * gotoCreateOrder. State lives in fields that click handlers and main-thread network callbacks
 * both read and overwrite.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.AddAddressActivity;
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.ConfirmOrderActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsCarActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.activity.SearchResultActivity;
import com.telvifen.highclothesshopping.controller.adapter.GoodsDialogAdapter;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.telvifen.highclothesshopping.modle.GoodsDataAppD;
import com.telvifen.highclothesshopping.modle.JDEvent;
import com.telvifen.highclothesshopping.modle.MessageEvent;
import com.telvifen.highclothesshopping.modle.SearchResultEvent;
import com.telvifen.highclothesshopping.modle.TitleShowEvent;
import com.telvifen.highclothesshopping.modle.UrlEvent;
import com.telvifen.highclothesshopping.modle.UserInfoDataNew;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.telvifen.highclothesshopping.widget.MSlideDetailsLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFragment extends BaseFragment implements BottomDialog.ViewListener, View.OnClickListener, MSlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Child fragment that initView places into frameLayout_content below the slide layout.
     */
    GraphicDetailsFragment fragment;
    /**
     * Stock label inside the spec dialog, rewritten on every bind and on every value click.
     */
    TextView tv_goods_number_dialog;
    /**
     * Copied from rank_prices on each successful goods fetch; getUserInfo scans it to swap in the
     * price for the user's rank.
     */
    private List<GoodsDataAppD.DataBean.RankPricesBean> mRankPriceList;
    /**
     * Reused buffer; getUserInfo empties it with setLength(0) before appending the prices of the
     * other ranks, so repeated fetches do not accumulate.
     */
    StringBuffer priceTypesum;
    /**
     * Last address-list response; only its first entry is used as the default address.
     */
    AddressAllInfoNew addressAllInfo;
    /**
     * Parsed goods response, null until the first successful fetch; it is set back to null and
     * re-parsed on every success, so handlers that may run earlier test it for null.
     */
    private GoodsDataAppD mGoodsData;
    /**
     * Picture URLs for the banner; the same list instance is handed to the banner and refilled in
     * place on each fetch.
     */
    private List<String> mImageData;
    /**
     * One single-entry map per value of specification 0, label to the shared goodsNumberSave map;
     * backs the first dialog adapter. mSizeData does the same for specification 1.
     */
    private List<Map<String, Map<String, String>>> mColorData;
    private List<Map<String, Map<String, String>>> mSizeData;
    private float fromX;

    /**
     * Keys are each product_number entry's goods_attr; they are looked up with keyid, which is
     * "colorId|sizeId" for two specifications or just "colorId" for one.
     */
    private Map<String, String> goodsNumberSave;//存储每个规格的库存
    private Map<String, String> goodsTypePriceSave;//存储每个规格的价格

    @BindView(R.id.banner_goods)
    Banner mBanner;
    @BindView(R.id.tv_goods_goodsname)
    TextView mTextViewGoodsName;
    @BindView(R.id.tv_goods_marketprice)
    TextView mTextViewMarketPrice;
    @BindView(R.id.tv_goods_shopprice)
    TextView mTextViewShopPrice;
    @BindView(R.id.tv_goods_number)
    TextView mTextViewGoodsNumber;
    @BindView(R.id.tv_buymoney_bouns)
    TextView mTextViewBounsMoney;
    @BindView(R.id.goods_cart)
    TextView mImageViewGoodsCart;
    @BindView(R.id.tv_goods_cart)
    TextView mTextViewCart;
    @BindView(R.id.iv_goods_star)
    ImageView mImageViewStar;
    @BindView(R.id.ll_goods_color)
    LinearLayout mLinearLayoutColor;
    @BindView(R.id.ll_goods_info)
    LinearLayout mLinearLayoutInfo;
    @BindView(R.id.go_pay_goods)
    TextView mTextViewPay;
    @BindView(R.id.tv_goods_keyword)
    TextView mTextViewKeyWord;

    @BindView(R.id.tv_goods_select)
    TextView mTextViewSelect;
    @BindView(R.id.tv_type)
    TextView mTextViewUserType;
    @BindView(R.id.tv_type_sum)
    TextView mTextViewUserTypesum;
    @BindView(R.id.isnojd)
    LinearLayout mTextViewisnojd;

    @BindView(R.id.tv_seller_name)
    TextView mTextViewSellerName;

    @BindView(R.id.tv_service)
    TextView mTextViewService;

    /**
     * Lookup key into goodsNumberSave and goodsTypePriceSave, rebuilt in bindView and in both
     * item-click listeners, e.g. "12|34" or "12".
     */
    private String keyid = "";

    private TextView mTextViewNumber, mTextViewSelectText;
    /**
     * Chooses the dialog's button row: true (opened from the spec row) shows add_and_buy, false
     * (opened from cart or buy) shows the single confirm row.
     */
    boolean tag_room = false;
    /**
     * Selected indexes into the value lists of specifications 0 and 1; they persist across dialog
     * openings so bindView can restore the highlighted items.
     */
    private int colorPosition = 0;
    private int sizePosition = 0;
    /**
     * Labels of the chosen values; an empty size means no size was picked yet, or the goods has a
     * single specification.
     */
    private String color = "";
    private String size = "";
    /**
     * Quantity as text, starting at "1"; refreshed from the dialog counter before confirm actions
     * and sent by addCart and getRecId.
     */
    private String mNumber = "1";
    /**
     * Spec value ids, -1 meaning none; sent joined as "colorId,sizeId", so a single-spec goods
     * sends e.g. "12,-1" and a goods with no specs "-1,-1".
     */
    private int colorId = -1;
    private int sizeId = -1;
    /**
     * shop_pricesum is the shop price plus the color and size surcharges; an empty surcharge
     * string counts as 0, so "99" + "10" + "" gives 109.
     */
    private float shop_priceColor = 0;
    private float shop_priceSize = 0;
    private float shop_pricesum = 0;

    private int goodsId = -1;
    /**
     * Region ids of the default address, 0 until getDefaultAddress succeeds; sent with cart and
     * pay requests.
     */
    private int province = 0, city = 0, district = 0, street = 0;
    private int addressId = -1, goodSn = -1;
    /**
     * Set true whenever a cart, buy or spec-row click opens the dialog path; outside the isJD
     * case, false with specs present forces the dialog before cart or buy.
     */
    private boolean tag = false;
    private ImageView mImageViewSmall;
    private BottomDialog mDialogColor;
    private BottomDialog mDialogInfo;
    private boolean isJD = false;
    /**
     * Which entry opened the spec dialog: 0 the spec row, 1 add to cart, 2 buy now; the dialog's
     * confirm button acts on it.
     */
    private int tag_place = 0;
    /**
     * 存放recId
     */
    private String recId = "";

    /**
     * The login flag defaults to true, so a missing stored value is treated as logged out and cart
     * or buy open the login screen.
     */
    private SPUtils mSpUtils = null;
    private boolean noLogin = true;
    private int currIndex = 0;

    /**
     *  标题栏的变化
     */
    public GoodsDetailsActivity activity;
    /**
     *  活动
     */
    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if this fragment is attached to any other
        // activity.
        super.onAttach(context);
        activity = (GoodsDetailsActivity) context;
    }

    /**
     * The two alternative button rows in the spec dialog, toggled by tag_room in bindView.
     */
    LinearLayout mLinearLayoutSure, mLinearLayoutAddAndBuy;

    @Override
    public int initLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initView(View view) {

        // These maps and buffers must exist before a goods fetch succeeds, because its handler
        // clears and refills them rather than creating them.
        mImageData = new ArrayList<>();
        goodsNumberSave = new HashMap<>();
        goodsTypePriceSave = new HashMap<>();
        priceTypesum = new StringBuffer();

        // 拖动布局
        initSlide();
        fragment = new GraphicDetailsFragment();

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved;
        // the child fragment is then not restored from that saved state.
        transaction.replace(R.id.frameLayout_content, fragment);
        transaction.commitAllowingStateLoss();

        // The seller name and service views are wired here; the other clickable views are wired in
        // setListener.
        mTextViewSellerName.setOnClickListener(this);
        mTextViewService.setOnClickListener(this);
    }

    /**
     * Reused references: each loop pass in getGoodsInfo replaces them with a fresh single-entry
     * map before adding it to its list.
     */
    Map<String, Map<String, String>> mapMapColor;
    Map<String, Map<String, String>> mapMapSize;


    @Override
    public void initData() {
        // getGoodsInfo clears these lists on success, so they have to be created before the first
        // fetch returns.
        mSizeData = new ArrayList<>();
        mColorData = new ArrayList<>();
        mRankPriceList = new ArrayList<>();
        picList = new ArrayList<>();
        // Falls back to -1 when the extra is absent, and onResume then skips loading; a sticky
        // MessageEvent can still overwrite it.
        goodsId = getActivity().getIntent().getIntExtra("goods_id", -1);
        // Registering delivers any pending sticky MessageEvent or JDEvent to the handlers below
        // straight away.
        EventBus.getDefault().register(this);

    }

    // 初始化拖动布局
    private void initSlide() {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    @Override
    protected void initNetWork() {

    }

    @Override
    public void setListener() {
        super.setListener();
        // ORs the strike-through flag into the existing paint flags so that other flags stay set,
        // crossing out the market price.
        mTextViewMarketPrice.getPaint().setFlags(mTextViewMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mLinearLayoutColor.setOnClickListener(this);
        mLinearLayoutInfo.setOnClickListener(this);
        mTextViewCart.setOnClickListener(this);
        mImageViewStar.setOnClickListener(this);
        mTextViewPay.setOnClickListener(this);
        mImageViewGoodsCart.setOnClickListener(this);
    }

    private void initBanner() {
        // The banner reads mImageData, so start() is called again after each refill to show the
        // new pictures.
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(mImageData);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, not only the first; recId is cleared so the cart and order
        // screens don't receive a record id from an earlier purchase.
        if (NetworkUtils.isConnected() && goodsId != -1) {
            LogUtils.e(BaseFragment.class.getSimpleName(), "请求了数据");
            recId = "";
            getGoodsInfo();
            //dialog信息
            initBottomFragmentColor();
            initBottomFragmentInfo();
        } else {
            // This toast also appears when the network is up but goodsId is still -1.
            ToastUtils.showShort("暂无网络");
        }

        // The login flag is reread on each resume, so coming back from the login screen updates
        // it.
        mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(), true);
        // Goods marked isJD hide the seller link and the spec block, and make the cart button
        // invisible while keeping its space.
        if (isJD) {
            mTextViewSellerName.setVisibility(View.GONE);
            mTextViewCart.setVisibility(View.INVISIBLE);
            mTextViewisnojd.setVisibility(View.GONE);
        } else {
            mTextViewSellerName.setVisibility(View.VISIBLE);
            mTextViewCart.setVisibility(View.VISIBLE);
            mTextViewisnojd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * 初始化已选dialog
     */
    private void initBottomFragmentColor() {
        // The fragment itself is the view listener, so bindView below fills this dialog's view
        // each time BottomDialog builds it.
        if (mDialogColor == null) {
            mDialogColor = BottomDialog.create(getActivity().getSupportFragmentManager());
            mDialogColor.setLayoutRes(R.layout.dialog_goods_bottom_color).setViewListener(this).setDimAmount(0.5f);
        }
    }

    /**
     * 初始化商品详情dialog
     */
    private void initBottomFragmentInfo() {
        if (mDialogInfo == null) {
            mDialogInfo = BottomDialog.create(getActivity().getSupportFragmentManager());
            mDialogInfo.setLayoutRes(R.layout.dialog_goods_bottom_info)
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            // Fills the read-only info dialog from mGoodsData; when data is not
                            // loaded yet the fields stay as laid out and only the close button is
                            // wired.
                            TextView textViewName = v.findViewById(R.id.tv_bottom_goods_info_name);
                            TextView textViewSN = v.findViewById(R.id.tv_bottom_goods_info_sn);
                            TextView textViewSize = v.findViewById(R.id.tv_bottom_goods_info_size);
                            TextView textViewColor = v.findViewById(R.id.tv_bottom_goods_info_color);
                            TextView textViewMaterial = v.findViewById(R.id.tv_material_component);
                            TextView textViewSellerName = v.findViewById(R.id.tv_seller_name_bottom);
                            TextView textViewConfirm = v.findViewById(R.id.tv_bottom_goods_info_confirm);

                            if (mGoodsData != null) {
                                textViewName.setText(mGoodsData.getData().getGoods_name());
                                textViewSN.setText(mGoodsData.getData().getGoods_sn());
                                String textColor = "";
                                String textSize = "";
                                // Joins value labels with trailing spaces, e.g. values Red and
                                // Blue give "Red Blue "; the second specification is listed only
                                // when it exists.
                                if (mGoodsData.getData().getSpecification().size() > 0) {
                                    for (GoodsDataAppD.DataBean.SpecificationBean.ValueBean valueBean : mGoodsData.getData().getSpecification().get(0).getValue()) {
                                        textColor += valueBean.getLabel() + " ";
                                    }
                                    if (mGoodsData.getData().getSpecification().size() > 1) {
                                        for (GoodsDataAppD.DataBean.SpecificationBean.ValueBean valueBean : mGoodsData.getData().getSpecification().get(1).getValue()) {
                                            textSize += valueBean.getLabel() + " ";
                                        }
                                    }
                                }
                                textViewColor.setText(textColor);
                                textViewSize.setText(textSize);
                                textViewMaterial.setText("" + mGoodsData.getData().getGoods_texture());
                                textViewSellerName.setText("" + mGoodsData.getData().getSeller_name());
                            }
                            textViewConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm button only closes the dialog; nothing is saved.
                                    mDialogInfo.dismiss();
                                }
                            });
                        }
                    })
                    .setDimAmount(0.5f);
        }
    }

    TextView textViewPrice;

    @Override
    public void bindView(View v) {

        RecyclerView recyclerViewColor = v.findViewById(R.id.rv_dialog_goods_color);
        RecyclerView recyclerViewSize = v.findViewById(R.id.rv_dialog_goods_size);
        mTextViewNumber = v.findViewById(R.id.tv_goods_dialog_number);
        ImageView imageViewReduce = v.findViewById(R.id.iv_goods_dialog_reduce);
        ImageView imageViewAdd = v.findViewById(R.id.iv_goods_dialog_add);
        textViewPrice = v.findViewById(R.id.tv_bottom_goods_price);
        TextView textViewConfirm = v.findViewById(R.id.tv_bottom_goods_color_confirm);
        TextView textViewAddcar = v.findViewById(R.id.tv_add_tocar);
        TextView textViewGoodsConfirm = v.findViewById(R.id.tv_bottom_goods_confirm);
        TextView textViewGoodsColor = v.findViewById(R.id.tv_color);
        TextView textViewGoodsSize = v.findViewById(R.id.tv_size);
        View view = v.findViewById(R.id.view);
        tv_goods_number_dialog = v.findViewById(R.id.tv_goods_number_dialog);
        ImageView imageViewClose = v.findViewById(R.id.iv_bottom_dialog_close);
        mTextViewSelectText = v.findViewById(R.id.tv_bottom_goods_color_selecct);
        mLinearLayoutSure = v.findViewById(R.id.dialog_sure);
        mLinearLayoutAddAndBuy = v.findViewById(R.id.add_and_buy);

        // isJD hides the two spec headings and their divider.
        if (isJD) {
            textViewGoodsColor.setVisibility(View.GONE);
            textViewGoodsSize.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            textViewGoodsColor.setVisibility(View.VISIBLE);
            textViewGoodsSize.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        if (tag_room) {
            mLinearLayoutAddAndBuy.setVisibility(View.VISIBLE);
            mLinearLayoutSure.setVisibility(View.GONE);
        } else {
            mLinearLayoutSure.setVisibility(View.VISIBLE);
            mLinearLayoutAddAndBuy.setVisibility(View.GONE);
        }
        // Shows the last confirmed quantity, not the value last typed on the counter before the
        // dialog was closed.
        mTextViewNumber.setText(mNumber);
        // General stock first; the branches below may replace it with the stock of the chosen
        // product.
        tv_goods_number_dialog.setText("库存" + mGoodsData.getData().getGoods_number() + "件");
        mImageViewSmall = v.findViewById(R.id.iv_bottom_goods_small);
        if (mGoodsData != null) {
            Glide.with(getActivity()).load(mGoodsData.getData().getImg().getSmall()).into(mImageViewSmall);
            textViewPrice.setText(mGoodsData.getData().getShop_price());
        }
        imageViewReduce.setOnClickListener(this);
        imageViewAdd.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        // The adapters hold the lists that getGoodsInfo refills in place, and start with the saved
        // positions highlighted.
        final GoodsDialogAdapter mAdapterColor = new GoodsDialogAdapter(R.layout.item_dialog_goods, mColorData);
        final GoodsDialogAdapter mAdapterSize = new GoodsDialogAdapter(R.layout.item_dialog_goods, mSizeData);
        mAdapterSize.setSelectedPosition(sizePosition);
        mAdapterColor.setSelectedPosition(colorPosition);

        // Two specifications: ids come from the saved positions, e.g. colorPosition 0 with id "12"
        // and sizePosition 1 with id "34" give keyid "12|34".
        if (mGoodsData.getData().getSpecification().size() > 1) {

            mTextViewSelectText.setText("已选择：" + mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel() + " " + mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel());
            colorId = Integer.parseInt(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getId());
            sizeId = Integer.parseInt(mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getId());
            mAdapterColor.getOtherSelected(colorId, sizeId);
            mAdapterSize.getOtherSelected(colorId, sizeId);
            keyid = colorId + "|" + sizeId;
            // A per-product stock and price are shown only when both maps contain the key;
            // otherwise the goods-level values are shown.
            if (goodsNumberSave.get(keyid) != null && goodsTypePriceSave.get(keyid) != null) {
                tv_goods_number_dialog.setText("库存" + goodsNumberSave.get(keyid) + "件");
                textViewPrice.setText("" + goodsTypePriceSave.get(keyid) + "");
            } else {
                tv_goods_number_dialog.setText("库存" + mGoodsData.getData().getGoods_number() + "件");
                textViewPrice.setText("" + mGoodsData.getData().getShop_price());
            }
            // Base price plus the surcharges of both chosen values, e.g. "99" with surcharges "10"
            // and "" gives 109.
            shop_pricesum = (Float.parseFloat(mGoodsData.getData().getShop_price()));
            if (!mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice().equals("")) {
                shop_priceColor = Float.parseFloat(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice());
            } else {
                shop_priceColor = 0;
            }
            if (!mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice().equals("")) {
                shop_priceSize = Float.parseFloat(mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice());
            } else {
                shop_priceSize = 0;
            }
            shop_pricesum = shop_pricesum + (shop_priceSize + shop_priceColor);
        } else if (mGoodsData.getData().getSpecification().size() > 0 && mGoodsData.getData().getSpecification().size() <= 1) {
            mTextViewSelectText.setText("已选择：" + mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel() + " ");
            colorId = Integer.parseInt(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getId());
            sizeId = -1;
            mAdapterColor.getOtherSelected(colorId, sizeId);
            keyid = "" + colorId;
            if (goodsNumberSave.get(keyid) != null && goodsTypePriceSave.get(keyid) != null) {
                tv_goods_number_dialog.setText("库存" + goodsNumberSave.get(keyid) + "件");
                textViewPrice.setText("" + goodsTypePriceSave.get(keyid));
            } else {
                tv_goods_number_dialog.setText("库存" + mGoodsData.getData().getGoods_number() + "件");
                textViewPrice.setText("" + mGoodsData.getData().getShop_price());

            }
            shop_pricesum = (Float.parseFloat(mGoodsData.getData().getShop_price()));
            if (!mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice().equals("")) {
                shop_priceColor = Float.parseFloat(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice());
            } else {
                shop_priceColor = 0;
            }
            shop_priceSize = 0;
            shop_pricesum = shop_pricesum + (shop_priceSize + shop_priceColor);
        } else if (!isJD) {
            ToastUtils.showShort("暂无规格");
        }
        // Color tap: stores the new position, label and id. Until a size has been picked, the
        // summary uses the label at the saved size position.
        mAdapterColor.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterColor.setSelectedPosition(position);
                mAdapterSize.setSelectedPosition(sizePosition);
                colorPosition = position;
                color = mGoodsData.getData().getSpecification().get(0).getValue().get(position).getLabel();
                colorId = Integer.parseInt(mGoodsData.getData().getSpecification().get(0).getValue().get(position).getId());
                if (size.length() == 0 && mGoodsData.getData().getSpecification().size() > 1) {
                    mTextViewSelectText.setText("已选择：" + color + " " + mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel());
                    mTextViewSelect.setText(color + " " + mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel());
                } else {
                    mTextViewSelect.setText(color + " " + size);
                    mTextViewSelectText.setText("已选择：" + color + " " + size);
                }
                // Both adapters get the current id pair after every change of either selection.
                mAdapterSize.getOtherSelected(colorId, sizeId);
                mAdapterColor.getOtherSelected(colorId, sizeId);

                // A single-spec goods keys on the color id alone; otherwise on the pair with the
                // current sizeId.
                if (mGoodsData.getData().getSpecification().size() > 0 && mGoodsData.getData().getSpecification().size() <= 1) {
                    keyid = "" + colorId;
                } else {
                    keyid = colorId + "|" + sizeId;
                }
                // Unlike bindView, a stored stock or price of "0" also falls back to the
                // goods-level value.
                if (goodsNumberSave.get(keyid) != null && !goodsNumberSave.get(keyid).equals("0")) {
                    tv_goods_number_dialog.setText("库存" + goodsNumberSave.get(keyid) + "件");
                } else {
                    tv_goods_number_dialog.setText("库存" + mGoodsData.getData().getGoods_number() + "件");
                }
                if (goodsTypePriceSave.get(keyid) != null && !goodsTypePriceSave.get(keyid).equals("0")) {
                    textViewPrice.setText("" + goodsTypePriceSave.get(keyid));
                } else {
                    textViewPrice.setText("" + mGoodsData.getData().getShop_price());
                }
                shop_pricesum = (Float.parseFloat(mGoodsData.getData().getShop_price()));
                if (!mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice().equals("")) {
                    shop_priceColor = Float.parseFloat(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice());
                } else {
                    shop_priceColor = 0;
                }
                // The size surcharge counts only when a second specification exists; otherwise it
                // is 0.
                if (mGoodsData.getData().getSpecification().size() > 1
                        && !mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice().equals("")) {
                    shop_priceSize = Float.parseFloat(mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice());
                } else {
                    shop_priceSize = 0;
                }
                shop_pricesum = shop_pricesum + (shop_priceSize + shop_priceColor);

            }
        });
        // Size tap: only reachable when the size grid has items, i.e. the goods has two
        // specifications, so keyid is always the pair here.
        mAdapterSize.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterSize.setSelectedPosition(position);
                mAdapterColor.setSelectedPosition(colorPosition);
                sizePosition = position;
                size = mGoodsData.getData().getSpecification().get(1).getValue().get(position).getLabel();
                sizeId = Integer.parseInt(mGoodsData.getData().getSpecification().get(1).getValue().get(position).getId());
                if (size.length() == 0) {
                    mTextViewSelect.setText(mGoodsData.getData().getSpecification().get(1).getValue().get(colorPosition).getLabel() + " " + size);
                    mTextViewSelectText.setText("已选择：" + mGoodsData.getData().getSpecification().get(1).getValue().get(colorPosition).getLabel() + " " + size);

                } else {
                    mTextViewSelect.setText(color + " " + size);
                    mTextViewSelectText.setText("已选择：" + color + " " + size);
                }
                mAdapterColor.getOtherSelected(colorId, sizeId);
                mAdapterSize.getOtherSelected(colorId, sizeId);
                keyid = colorId + "|" + sizeId;
                if (goodsNumberSave.get(keyid) != null && !goodsNumberSave.get(keyid).equals("0")) {
                    tv_goods_number_dialog.setText("库存" + goodsNumberSave.get(keyid) + "件");
                } else {
                    tv_goods_number_dialog.setText("库存" + mGoodsData.getData().getGoods_number() + "件");
                }
                if (goodsTypePriceSave.get(keyid) != null && !goodsTypePriceSave.get(keyid).equals("0")) {
                    textViewPrice.setText("" + goodsTypePriceSave.get(keyid));
                } else {
                    textViewPrice.setText("" + mGoodsData.getData().getShop_price());
                }
                shop_pricesum = (Float.parseFloat(mGoodsData.getData().getShop_price()));
                if (!mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice().equals("")) {
                    shop_priceColor = Float.parseFloat(mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getPrice());
                } else {
                    shop_priceColor = 0;
                }
                if (!mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice().equals("")) {
                    shop_priceSize = Float.parseFloat(mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getPrice());
                } else {
                    shop_priceSize = 0;
                }
                shop_pricesum = shop_pricesum + (shop_priceSize + shop_priceColor);


            }
        });

        // Both grids lay out three values per row.
        recyclerViewColor.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewColor.setAdapter(mAdapterColor);

        recyclerViewSize.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewSize.setAdapter(mAdapterSize);

        // Acts on tag_place. For isJD, 0 and 2 place an order through getRecId, 1 adds to the cart
        // and closes, and anything else closes. Otherwise 0 only closes after saving labels, 1
        // adds to the cart and 2 places the order.
        textViewConfirm.setOnClickListener(new View.OnClickListener() {//dialog内的确定按钮
            @Override
            public void onClick(View v) {

                // The quantity is refreshed from the counter before any request reads mNumber.
                mNumber = getString(mTextViewNumber);
                if (isJD) {
                    if (tag_place == 0) {//点击已选
                       //完成下单
                        getRecId();
                    } else if (tag_place == 1) {//加入购物车
                        addCart();
                        mDialogColor.dismiss();

                    } else if (tag_place == 2) {//立即购买
                        getRecId();
                    } else {
                        mDialogColor.dismiss();
                    }
                } else {
                    // Outside isJD the chosen labels are saved and shown size first, e.g. "L Red",
                    // or " Red" for a single-spec goods.
                    color = mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel();
                    if (mGoodsData.getData().getSpecification().size() > 1) {
                        size = mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel();
                    } else {
                        size = "";
                    }
                    mTextViewSelect.setText(size + " " + color);
                    String price = mGoodsData.getData().getShop_price();
                    price.split("￥");
                    Double shopPrice = Double.valueOf(price);
                    Double number = Double.valueOf(mTextViewNumber.getText().toString().trim());
                    double total = shopPrice * number;
                    if (tag_place == 0) {//点击已选
                        mDialogColor.dismiss();
                    } else if (tag_place == 1) {//加入购物车
                        addCart();
                        mDialogColor.dismiss();

                    } else if (tag_place == 2) {//立即购买
                        getRecId();

                    } else {
                        mDialogColor.dismiss();
                    }
                }


            }
        });
        // Add-to-cart button of the add_and_buy row shown when the dialog was opened from the spec
        // row; it saves the selection and the quantity first.
        textViewAddcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNumber = getString(mTextViewNumber);
                color = mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel();
                if (mGoodsData.getData().getSpecification().size() > 1) {
                    size = mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel();
                } else {
                    size = "";
                }
                mTextViewSelect.setText(size + " " + color);
                String price = mGoodsData.getData().getShop_price();
                price.split("￥");
                Double shopPrice = Double.valueOf(price);
                Double number = Double.valueOf(mTextViewNumber.getText().toString().trim());
                double total = shopPrice * number;

                addCart();
                mDialogColor.dismiss();

            }
        });

        // Buy button of the same row; it saves the selection and quantity, then starts the order
        // chain.
        textViewGoodsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNumber = getString(mTextViewNumber);
                color = mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel();
                if (mGoodsData.getData().getSpecification().size() > 1) {
                    size = mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel();
                } else {
                    size = "";
                }
                mTextViewSelect.setText(size + " " + color);
                String price = mGoodsData.getData().getShop_price();
                price.split("￥");
                Double shopPrice = Double.valueOf(price);
                Double number = Double.valueOf(mTextViewNumber.getText().toString().trim());
                double total = shopPrice * number;
                getRecId();
            }
        });
    }

    private List<String> picList;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Buy now: logged-out users are sent to login. isJD goods always open the dialog with
            // tag_place 2. Other goods open it when specs exist and no dialog was opened yet, or
            // while the summary still shows the unselected placeholder; otherwise the order is
            // placed directly.
            case R.id.go_pay_goods:
                if (noLogin) {
                    startActivity(new Intent(getContext(), CodeLoginActivity.class));
                } else {
                    if (mGoodsData != null) {
                        if (isJD) {
                            if (mDialogColor != null) {
                                tag = true;
                                tag_place = 2;
                                // isAdded guards against showing a dialog fragment that is already
                                // attached, which would throw.
                                if (!mDialogColor.isAdded()) {
                                    tag_room = false;
                                    mDialogColor.show();
                                }
                            }
                        } else {
                            if ((tag == false && mGoodsData.getData().getSpecification().size() != 0) || mTextViewSelect.getText().equals("尚未选择")) {
                                if (mDialogColor != null) {
                                    tag = true;
                                    tag_place = 2;
                                    // Only reached through the placeholder condition with no
                                    // specs; the order is then placed with ids -1,-1 or with
                                    // earlier ones.
                                    if (mGoodsData.getData().getSpecification().size() == 0) {
                                        ToastUtils.showShort("当前暂无规格");
                                        //完成下单
                                        getRecId();
                                    } else {
                                        if (!mDialogColor.isAdded()) {
                                            tag_room = false;
                                            mDialogColor.show();
                                        }
                                    }

                                }
                            } else {
                                //完成下单
                                getRecId();
                            }
                        }
                    }
                }
                break;
            case R.id.goods_cart:
                // The title event is posted sticky so the cart screen still receives it when it
                // registers after starting; recId may be empty here.
                EventBus.getDefault().postSticky(new TitleShowEvent(true));
                Intent intent = new Intent(getActivity(), GoodsCarActivity.class);
                intent.putExtra("allRec_id", recId);
                startActivity(intent);
                break;

            case R.id.tv_seller_name:
                // Does nothing until goods data has loaded.
                if (mGoodsData == null || mGoodsData.getData() == null) {

                } else {
                    // isJD goods open a fixed promotion search; others search by seller name and
                    // pass the seller id.
                    if (isJD) {
                        Intent intent1 = new Intent(getContext(), SearchResultActivity.class);
                        intent1.putExtra("key_words", "精选推荐");
                        EventBus.getDefault().postSticky(new SearchResultEvent("promotion"));
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getContext(), SearchResultActivity.class);
                        intent1.putExtra("key_words", mGoodsData.getData().getSeller_name());
                        intent1.putExtra("isSeller", "yes");
                        intent1.putExtra("sellerId", mGoodsData.getData().getSeller_id());
                        EventBus.getDefault().postSticky(new SearchResultEvent(mGoodsData.getData().getSeller_name()));
                        startActivity(intent1);
                    }
                }

                break;
            case R.id.tv_service:
                // Confirming starts ACTION_CALL, which the platform allows only when the app holds
                // the CALL_PHONE permission.
                new AlertDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("000-0000-0000").setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_CALL);
                        intent1.setData(Uri.parse("tel://000-0000-0000"));
                        startActivity(intent1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
                break;
            case R.id.iv_bottom_dialog_close:
                if (mDialogColor != null) {
                    mDialogColor.dismiss();
                }
                break;
            case R.id.iv_goods_dialog_add:
                // Adds one to the counter text, e.g. 3 becomes 4; the value only reaches mNumber
                // when a confirm button is pressed.
                if (mTextViewNumber != null) {
                    mTextViewNumber.setText("" + (Integer.valueOf(getString(mTextViewNumber)) + 1));
                }
                break;
            case R.id.iv_goods_dialog_reduce:
                // Stops at 1 with a toast; from 3 a tap gives 2.
                if (mTextViewNumber != null && Integer.valueOf(getString(mTextViewNumber)) == 1) {
                    ToastUtils.showShort("不能再少啦");
                } else {
                    mTextViewNumber.setText("" + (Integer.valueOf(getString(mTextViewNumber)) - 1));
                }
                break;
            case R.id.iv_goods_star:
                if (mGoodsData != null) {
                    // Toggles using the collected flag; each success handler flips the flag and
                    // the icon, so the next tap does the opposite.
                    if (mGoodsData.getData().getCollected() == 1) {
                        deleteCollect(mGoodsData.getData().getId());
                    } else {
                        createCollect(mGoodsData.getData().getId());
                    }

                }
                break;

            // Spec row: tag_place 0, and with specs the dialog uses the add_and_buy row. With no
            // specs, isJD goods still open the dialog (tag_room unchanged) and others get a toast.
            case R.id.ll_goods_color:
                if (mDialogColor != null) {
                    tag = true;
                    tag_place = 0;

                    if (mGoodsData != null) {
                        if (mGoodsData.getData().getSpecification().size() == 0) {

                            if (isJD) {
                                if (!mDialogColor.isAdded()) {
                                    mDialogColor.show();
                                }
                            } else {
                                ToastUtils.showShort("当前暂无规格");
                            }
                        } else {
                            if (!mDialogColor.isAdded()) {
                                tag_room = true;
                                mDialogColor.show();
                                // The labels at the saved positions are copied into color and size
                                // and shown in the summary as the dialog opens.
                                if (mGoodsData.getData().getSpecification().size() > 1) {

                                    color = mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel();
                                    size = mGoodsData.getData().getSpecification().get(1).getValue().get(sizePosition).getLabel();
                                    mTextViewSelect.setText(color + " " + size);
                                } else if (mGoodsData.getData().getSpecification().size() > 0 && mGoodsData.getData().getSpecification().size() <= 1) {
                                    color = mGoodsData.getData().getSpecification().get(0).getValue().get(colorPosition).getLabel();
                                    size = "";
                                    mTextViewSelect.setText(color + " " + size);
                                } else {
                                    mTextViewSelect.setText(" ");
                                }
                            }
                        }

                    }
                }
                break;

            case R.id.ll_goods_info:
                // Needs both the dialog and the data, because its bindView reads mGoodsData.
                if (mDialogInfo != null && mGoodsData != null) {
                    mDialogInfo.show();
                }
                break;

            case R.id.tv_goods_cart:
                // Add to cart mirrors buy now, using tag_place 1 and addCart in place of getRecId.
                if (noLogin) {
                    startActivity(new Intent(getContext(), CodeLoginActivity.class));
                } else {
                    if (mGoodsData != null) {
                        if (isJD) {
                            if (mDialogColor != null) {
                                tag = true;
                                tag_place = 1;
                                if (!mDialogColor.isAdded()) {
                                    tag_room = false;
                                    mDialogColor.show();
                                }
                            }
                        } else {
                            if ((tag == false && mGoodsData.getData().getSpecification().size() != 0) || mTextViewSelect.getText().equals("尚未选择")) {
                                if (mDialogColor != null) {
                                    tag = true;
                                    tag_place = 1;
                                    if (mGoodsData.getData().getSpecification().size() == 0) {
                                        ToastUtils.showShort("当前暂无规格");
                                        addCart();

                                    } else {
                                        if (!mDialogColor.isAdded()) {
                                            tag_room = false;
                                            mDialogColor.show();
                                        }
                                    }

                                }
                            } else {
                                addCart();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two-part layout whose lower panel holds the child details fragment; its open state drives
     * onStatusChanged.
     */
    @BindView(R.id.slideDetailsLayout)
    MSlideDetailsLayout slideDetailsLayout;

    /**
     * 完成下单
     */
    private void getRecId() {
        // Posts goods id, quantity, spec string and the current region ids, which stay 0 until an
        // address has been loaded. On succeed == 1 it stores rec_id and chains getDefaultAddress,
        // which opens order confirmation; on failure the server's error_desc is toasted.
        String param_number = mNumber;
        String stringResult = colorId + "," + sizeId;//这个是商品属性

        Observable<Response<String>> stringResponseObservable = OkGo
                .<String>post(Constants.API.CartList.INSTANCE.getGOODS_PAY())
                .params("goods_id", mGoodsData.getData().getId())
                .params("goods_number", param_number)
                .params("goods_spec", stringResult)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("street", street)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        stringResponseObservable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every request adds its disposable to mBaseRxDetail, so onDestroy cancels
                // whatever is still running.
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString();
                LogUtils.e("ShortCut", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                    int succeed = jsonObject1.getInt("succeed");
                    // Only logs the names of the stored cookies; the result does not depend on
                    // them.
                    CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
                    List<Cookie> allCookie = cookieStore.getAllCookie();
                    for (Cookie cookie : allCookie) {
                        LogUtils.e("ShortCutCookie", cookie.name());
                    }
                    if (succeed == 1) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        recId = jsonObject2.getString("rec_id");
                        getDefaultAddress();
                    } else {
                        ToastUtils.showShort(jsonObject1.getString("error_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e);
                ToastUtils.showShort("下单失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Loads the user's address list and treats the first entry as the default.
        Observable<Response<String>> addressAll = OkGo
                .<String>post(Constants.API.Address.INSTANCE.getADDRESS_ALL())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        addressAll.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString().trim();
                LogUtils.e("MineAddress", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                    if (succeed == 1) {
                        addressAllInfo = new Gson().fromJson(data, AddressAllInfoNew.class);
                        if (addressAllInfo.getData().size() > 0) {
                            addressId = Integer.parseInt(addressAllInfo.getData().get(0).getId());
                            // The order screen is launched before the region ids are copied; its
                            // intent carries only recId and addressId, while the region ids serve
                            // later cart and pay calls and the stock query.
                            gotoCreateOrder();
                            province = addressAllInfo.getData().get(0).getProvince();
                            city = addressAllInfo.getData().get(0).getCity();
                            district = addressAllInfo.getData().get(0).getDistrict();
                            street = addressAllInfo.getData().get(0).getStreet();
                            // isJD goods then check stock for the default address region.
                            if (mGoodsData!=null && isJD) {
                                getJDStock("" + goodsId, "" + mGoodsData.getData().getGoods_sn(), "" + province, "" + city, "" + district, "" + street);
                            }
                        } else {
                            // With no saved address the user is sent to the add-address screen and
                            // no order screen opens.
                            ToastUtils.showShort("请先添加地址");
                            Intent intent = new Intent(getContext(), AddAddressActivity.class);
                            intent.putExtra("titleName", Constants.Address.INSTANCE.getADD());
                            startActivity(intent);
                        }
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
     * 创建订单
     */
    private void gotoCreateOrder() {
        // With an empty recId no order screen opens.
        if (recId.length() > 0) {
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("allRec_id", recId);
            intent.putExtra("address_id", addressId);
            startActivity(intent);
        }
    }

    /**
     * 取消收藏方法
     */
    private void deleteCollect(int id) {
        // Removes the goods from the user's collection; the star and the local flag change only
        // when the server reports success.
        Observable<Response<String>> stringResponseObservable = OkGo
                .<String>post(Constants.API.CollectAPI.INSTANCE.getCOLLECT_DELETE())
                .params("goods_id", id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        stringResponseObservable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String resultData = stringResponse.body().toString();
                LogUtils.e("Collect_delete", resultData);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    JSONObject statusObject = jsonObject.getJSONObject("status");
                    int succeed = statusObject.getInt("succeed");
                    if (succeed == 1) {
                        // The local flag is updated so the next star tap calls createCollect.
                        mGoodsData.getData().setCollected(0);
                        mImageViewStar.setImageResource(R.drawable.star_white_new);
                        ToastUtils.showShort("取消收藏");
                    } else {
                        ToastUtils.showShort(statusObject.getString("error_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, leaving the star as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 收藏方法
     */
    private void createCollect(int id) {
        // Adds the goods to the user's collection, mirroring deleteCollect.
        Observable<Response<String>> stringResponseObservable = OkGo
                .<String>post(Constants.API.CollectAPI.INSTANCE.getCOLLECT_CREATE())
                .params("goods_id", id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        stringResponseObservable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String resultData = stringResponse.body().toString();
                LogUtils.e("Collect_Create", resultData);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    JSONObject statusObject = jsonObject.getJSONObject("status");
                    int succeed = statusObject.getInt("succeed");
                    if (succeed == 1) {
                        mGoodsData.getData().setCollected(1);
                        mImageViewStar.setImageResource(R.drawable.star_red_new);
                        ToastUtils.showShort("收藏成功");
                    } else {
                        ToastUtils.showShort(statusObject.getString("error_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加入购物车
     */
    private void addCart() {

        // param_goodsid is only logged; the request sends the numeric id directly.
        String param_goodsid = mGoodsData.getData().getId() + "";
        String param_number = mNumber;
        String param_sellerid = mGoodsData.getData().getSeller_id();

        // 规格拼接
        String stringResult = colorId + "," + sizeId;
        LogUtils.e("getparams", ":" + param_goodsid + ":" + param_number + ":" + param_sellerid + ":" + stringResult);

        // Region ids go with the cart request, so adding before an address is loaded sends zeros.
        Observable<Response<String>> stringResponseObservable = OkGo
                .<String>post(Constants.API.Goods.INSTANCE.getGOODS_ADD())
                .params("goods_id", mGoodsData.getData().getId())
                .params("number", param_number)
                .params("seller_id", param_sellerid)
                .params("spec", stringResult)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("street", street)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        stringResponseObservable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString();
                LogUtils.e("goodsAdd", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                    int succeed = jsonObject1.getInt("succeed");
                    // Only a toast reports the outcome; recId and the cart icon are left as they
                    // are.
                    if (succeed == 1) {
                        ToastUtils.showShort("添加成功");
                    } else {
                        ToastUtils.showShort("添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e);
                ToastUtils.showShort("添加失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *  设置标题栏的变化事件
     * @param status
     */
    @Override
    public void onStatusChanged(MSlideDetailsLayout.Status status) {
        // OPEN, the details panel pulled up, and every other status map to opposite title-bar
        // settings on the host activity.
        if (status == MSlideDetailsLayout.Status.OPEN) {
            activity.operaTitleBar(true,true,false);
        }else{
            activity.operaTitleBar(false,false,true);
        }

    }

    /**
     *  绑定点击打开事件
     */
    @OnClick(R.id.tv_xiangqing)
    public void pullClick() {
        // Opens the details panel with animation, which in turn reports through onStatusChanged.
        slideDetailsLayout.smoothOpen(true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 商品详情获取
     */
    private void getGoodsInfo() {
        // Loads the goods record. On success it resets and refills every derived collection,
        // updates the views, starts getUserInfo and then requests the description HTML; a
        // non-success status changes nothing.
        LogUtils.e("Dyx", "goodsId:" + goodsId);
        Observable<Response<String>> stringResponseObservable = OkGo
                .<String>post(Constants.API.Goods.INSTANCE.getGOODS())
                .params("goods_id", goodsId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        stringResponseObservable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString();
                LogUtils.json("goodsFragment", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject statusObject = jsonObject.getJSONObject("status");
                    int succeed = statusObject.getInt("succeed");
                    if (succeed == 1) {
                        // Everything is cleared first so repeated resumes replace rather than
                        // duplicate entries.
                        mGoodsData = null;
                        mImageData.clear();
                        mColorData.clear();
                        mSizeData.clear();
                        mRankPriceList.clear();
                        goodsNumberSave.clear();
                        goodsTypePriceSave.clear();
                        Gson gson = new Gson();
                        mGoodsData = gson.fromJson(data, GoodsDataAppD.class);//商品属性数据
                        GoodsDataAppD.DataBean mGoodsDataBean = mGoodsData.getData();//商品属性区
                        mTextViewGoodsName.setText(mGoodsDataBean.getGoods_name());

                        mTextViewMarketPrice.setText(mGoodsDataBean.getMarket_price());
                        mTextViewShopPrice.setText(mGoodsDataBean.getShop_price());
                        mTextViewGoodsNumber.setText("已售" + mGoodsDataBean.getSales_volume() + "件");
                        mTextViewBounsMoney.setText("使用卡券将以本店售价" + mGoodsDataBean.getGoods_price() + "元进行购买");
                        // Rank prices are copied before getUserInfo is started, because its
                        // response handler reads this list.
                        for (GoodsDataAppD.DataBean.RankPricesBean rankPricesBean : mGoodsDataBean.getRank_prices()) {
                            mRankPriceList.add(rankPricesBean);
                        }
                        getUserInfo();
                        // Each product_number entry maps its goods_attr key to its own stock and
                        // price, the keys later matched by keyid.
                        for (GoodsDataAppD.DataBean.ProductNumberBean productNumberBean : mGoodsDataBean.getProduct_number()) {
                            goodsNumberSave.put(productNumberBean.getGoods_attr(), productNumberBean.getProduct_number());
                            goodsTypePriceSave.put(productNumberBean.getGoods_attr(), productNumberBean.getShop_price());
                        }
                        for (GoodsDataAppD.DataBean.PicturesBean picturesBean : mGoodsDataBean.getPictures()) {
                            mImageData.add(picturesBean.getUrl());
                        }
                        // Restarts the banner now that mImageData holds the new pictures.
                        initBanner();
                        // Every dialog entry maps its label to the same goodsNumberSave map
                        // instance, not to a copy.
                        if (mGoodsDataBean.getSpecification().size() > 1) {
                            for (GoodsDataAppD.DataBean.SpecificationBean.ValueBean valueBean : mGoodsDataBean.getSpecification().get(0).getValue()) {
                                mapMapColor = new HashMap<>();
                                mapMapColor.put(valueBean.getLabel(), goodsNumberSave);
                                mColorData.add(mapMapColor);
                                LogUtils.e("----->>" + valueBean.getLabel());
                                LogUtils.e("----->>" + mapMapColor);
                                LogUtils.e("----->>" + String.valueOf(mColorData));
                            }
                            for (GoodsDataAppD.DataBean.SpecificationBean.ValueBean valueBean : mGoodsDataBean.getSpecification().get(1).getValue()) {
                                mapMapSize = new HashMap<>();
                                mapMapSize.put(valueBean.getLabel(), goodsNumberSave);
                                mSizeData.add(mapMapSize);
                            }
                            LogUtils.e("----->>" + String.valueOf(mColorData));
                            LogUtils.e("----->>" + String.valueOf(mSizeData));
                        } else if (mGoodsDataBean.getSpecification().size() > 0 && mGoodsDataBean.getSpecification().size() <= 1) {

                            for (GoodsDataAppD.DataBean.SpecificationBean.ValueBean valueBean : mGoodsDataBean.getSpecification().get(0).getValue()) {//这个是颜色的图标名称
                                mapMapColor = new HashMap<>();
                                mapMapColor.put(valueBean.getLabel(), goodsNumberSave);
                                mColorData.add(mapMapColor);
                                LogUtils.e("----->>" + valueBean.getLabel());
                                LogUtils.e("----->>" + mapMapColor);
                                LogUtils.e("----->>" + String.valueOf(mColorData));
                            }
                        } else if (!isJD) {
                        }
                        String keyWord = "";
                        int i = 0;
                        // Comma-separated keywords are rejoined with "|", e.g. "a,b,c" becomes
                        // "a|b|c"; an empty string yields an empty label.
                        String keywordsString = mGoodsDataBean.getKeywords();
                        String[] keywordArray = keywordsString.split(",");
                        List<String> keywords = Arrays.asList(keywordArray);
                        ArrayList<String> keywords_ = new ArrayList<>();
                        keywords_.addAll(keywords);
                        for (String keywordItem : keywords_) {
                            if ((keywords_.size() - 1) == i) {
                                keyWord = keyWord + keywordItem;
                            } else {
                                keyWord = keyWord + keywordItem + "|";
                            }
                            i++;
                        }
                        // The star icon follows is_collect, while the star click handler reads the
                        // collected field.
                        if (mGoodsDataBean.isIs_collect()) {
                            mImageViewStar.setImageResource(R.drawable.star_red_new);
                        } else {
                            mImageViewStar.setImageResource(R.drawable.star_white_new);
                        }
                        mTextViewKeyWord.setText(keyWord);

                        LogUtils.e("Dyx", "goodsId:" + goodsId);
                        // The description request is sent only after the goods record has parsed
                        // successfully, and uses the same goodsId.
                        Observable<Response<String>> stringResponseObservable = OkGo
                                .<String>post(Constants.API.Goods.INSTANCE.getGOODS_Image())
                                .params("goods_id", goodsId)
                                .converter(new StringConvert())
                                .adapt(new ObservableResponse<String>())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread());
                        stringResponseObservable.subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mBaseRxDetail.addDisposable(d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                String data = stringResponse.body().toString();
                                LogUtils.json("goodsFragment", data);
                                try {
                                    Log.e("详情页解析-----------",String.valueOf(data));
                                    JSONObject jsonObject = new JSONObject(data);
                                    String status = jsonObject.getString("status");
                                    String data1 = jsonObject.getString("data");
                                    Log.e("status--------",String.valueOf(status));
                                    Log.e("data----------",String.valueOf(data1));
                                    // The list is cleared before refilling, and the LinkedHashSet
                                    // drops repeated URLs while keeping page order.
                                    picList.clear();
                                    LinkedHashSet<String> strings = getImgStr(jsonObject.getString("data"));
                                    for (String pic : strings) {
                                        Log.e("tag","pic = "+pic);
                                        picList.add(pic);
                                    }
                                    // Posted as a normal, non-sticky event, so only subscribers
                                    // registered at this moment receive the picture list.
                                    EventBus.getDefault().post(new UrlEvent(picList));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("goodsFragment", e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("goodsFragment", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 用户信息
     */
    private void getUserInfo() {
        // Logs how many cookies are stored for the user-info host before the request is sent.
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = HttpUrl.parse(Constants.API.Modify.INSTANCE.getUSER_INFO_Q());
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        LogUtils.e(httpUrl.host() + "对应的cookie如下：" + cookies.size());
        Observable<Response<String>> meInfo = OkGo
                .<String>post(Constants.API.Modify.INSTANCE.getUSER_INFO_Q())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        meInfo.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString();
                LogUtils.e("Mine", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject statusObject = jsonObject.getJSONObject("status");
                    int succeed = statusObject.getInt("succeed");
                    if (succeed == 1) {
                        UserInfoDataNew userInfoDataNew = new Gson().fromJson(data, UserInfoDataNew.class);
                        if (userInfoDataNew.getData() != null) {
                            mTextViewUserType.setText("您当前尊享" + userInfoDataNew.getData().getUser_rank_name() + "价");
                            if (mRankPriceList != null && mRankPriceList.size() > 0) {
                                // For each rank, a name equal to the user's rank replaces the
                                // shop-price label; all others are appended without separators,
                                // e.g. ranks VIP 90 and Gold 80 for a VIP user show "90" and
                                // "Gold¥80".
                                priceTypesum.setLength(0);
                                for (int i = 0; i < mRankPriceList.size(); i++) {
                                    if (mRankPriceList.get(i).getRank_name().equals(userInfoDataNew.getData().getUser_rank_name())) {
                                        mTextViewShopPrice.setText(mRankPriceList.get(i).getUnformatted_price());
                                    } else {
                                        priceTypesum.append(mRankPriceList.get(i).getRank_name() + "¥" + mRankPriceList.get(i).getUnformatted_price());
                                    }
                                }
                            }
                            // Set even when no rank prices exist, then showing the empty buffer.
                            mTextViewUserTypesum.setText("" + priceTypesum.toString());
                        }
                    } else if (succeed == 0) {
                        // An invalid session or any other failure leaves the rank labels
                        // unchanged.
                        if (statusObject.getString("error_desc").equals("Invalid session")) {
                            //登陆失败
                        } else {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据货号查找是否有库存
     */
    private void getJDStock(String goodsId, String goods_sn, String province, String city, String district, String street) {

        // Asks for stock of one unit at the given region and writes the answer over the sold-count
        // label.
        Observable<Response<String>> addressAll = OkGo
                .<String>post(Constants.API.Goods.INSTANCE.getGOODS_STOCK())
                .params("goods_id", goodsId)
                .params("product_sn", goods_sn)
                .params("number", "1")
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("street", street)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        addressAll.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString().trim();
                LogUtils.e("MineAddress", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                    if (succeed == 1) {
                        int datastock = jsonObject.getInt("data");
                        LogUtils.e("datastock", datastock);
                        mTextViewGoodsNumber.setText("库存" + datastock + "件");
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
     * 初始化的数据
     *
     * @param messageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Removing the sticky event keeps it from being delivered again to a later registrant.
        goodsId = messageEvent.getMessage();
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    /**
     * 是否为京东商品
     *
     * @param jdEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJDEvent(JDEvent jdEvent) {
        // Like onMessageEvent, the flag is consumed once; onResume applies it to the views.
        isJD = jdEvent.isJD();
        EventBus.getDefault().removeStickyEvent(jdEvent);
    }

    /**
     * 释放请求并解除EventBus注册
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request added in onSubscribe before unregistering from EventBus.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 商品详情转图用的
     *
     * @param htmlStr
     * @return
     */
    public static LinkedHashSet<String> getImgStr(String htmlStr) {
        // Two passes: the outer case-insensitive pattern finds img tags, the inner one captures
        // each src value up to a quote, a ">" or whitespace. For <img class="a" src="a.jpg"/> it
        // yields a.jpg. The greedy ".*" can join several tags on one line into one match, but the
        // inner loop still collects every src in it. The inner pattern is case-sensitive, so an
        // upper-case SRC is not captured.
        LinkedHashSet<String> pics = new LinkedHashSet<String>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = m_image.group();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img); // 匹配src
            while (m.find()) {
                pics.add(m.group(1));
            }
        }

        return pics;
    }

    /**
     * Loads every URL a page requests into the same WebView, then returns the default decision.
     */
    private class MyGoodsWebClient extends WebViewClient {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            view.loadUrl(url.toString());
            Log.e("MyWebClient", url.toString());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}

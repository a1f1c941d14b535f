/*
 * Shows a shopping cart whose contents live on the server. Each action posts to an endpoint with
 * OkGo, and most successful replies carry the whole cart: it replaces the flattened goods list,
 * then the panels, the select-all box and the total are refreshed from it. The adapter calls back
 * into this fragment for row ticks and count changes, and these are sent to the server before the
 * reply redraws the list. An edit toggle switches the bottom button between paying, which fetches
 * the first saved address and then opens order confirmation, and deleting the chosen goods. A
 * stored login flag decides, on resume and when the fragment is shown again, whether the cart or a
 * login prompt appears.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseNoLazyFragment;
import com.telvifen.highclothesshopping.base.BaseRxDetailActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.ConfirmOrderActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.adapter.WardrobeNoStoreEmptyAdapter;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.telvifen.highclothesshopping.modle.CartListAppNewData;
import com.telvifen.highclothesshopping.modle.JDEvent;
import com.telvifen.highclothesshopping.modle.PointEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's check and count callback interfaces, so row check boxes and plus/minus
 * buttons end up in checkGroup, doIncrease and doDecrease here, with the row position as an index
 * into mData.
 */
public class WardrobeNoStoreFragment extends BaseNoLazyFragment implements WardrobeNoStoreEmptyAdapter.CheckInterface, WardrobeNoStoreEmptyAdapter.ModifyCountInterface {

    @BindView(R.id.iv_title_iamgeview)
    ImageView mImageViewLeftBack;

    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;

    @BindView(R.id.rl_wardrobe_nostore)
    RecyclerView mRecyclerViewWardNoStore;

    @BindView(R.id.tv_nosotre_price)
    TextView mTextViewPrice;

    @BindView(R.id.tv_wardrobenostore_edit)
    TextView mTextViewEdit;

    /**
     * Bottom action button. The edit toggle in click swaps both its text and its click listener
     * between the pay action and the delete action.
     */
    @BindView(R.id.tv_wardrobe_nosotre_result)
    TextView mTextViewResult;

    /**
     * Bottom bar with the total and the action button. It is hidden together with the select-all
     * row when the cart is empty or the user counts as logged out.
     */
    @BindView(R.id.rl_bottom)
    LinearLayout mLinearLayoutBottom;

    /**
     * Empty-cart panel. It is shown when a successful reply leaves no goods in mData.
     */
    @BindView(R.id.ll_wardrobenostore_empty)
    LinearLayout mLinearLayoutEmpty;

    /**
     * Login prompt panel. It replaces the cart when the stored flag says logged out or the server
     * reports an expired session; clicking it opens CodeLoginActivity.
     */
    @BindView(R.id.ll_wardrobenostore_empty_nologin)
    LinearLayout mLinearLayoutEmptynologin;

    @BindView(R.id.tv_togo_shop)
    TextView mTextViewshop;

    /**
     * Select-all box. After a row tick and after each refreshing reply, except the delete reply,
     * its state is recomputed with isAllCheck.
     */
    @BindView(R.id.all_checkBox_nostore)
    CheckBox mCheckBoxNoStore;

    @BindView(R.id.ll_wardrobenostore_all)
    LinearLayout mLinearLayoutAll;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_title_other)
    ImageView mImageViewOther;

    /**
     * Edit-mode switch, flipped on each click of the edit text: false means the bottom button
     * pays, true means it deletes.
     */
    private boolean flag = false;

    /**
     * Goods of every seller flattened into one list, in reply order. Requests clear and refill
     * this same instance, which was handed to the adapter, and then call notifyDataSetChanged
     * instead of passing in a new list.
     */
    private List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> mData;
    private SPUtils mSpUtils = null;
    /**
     * Copy of the stored login flag. Reading it falls back to true, so a missing value counts as
     * logged out.
     */
    private boolean noLogin = true;

    private double totalPrice = 0.00;
    private int totalCount = 0;

    /**
     * Stays -1 until getDefaultAddress parses the first address id. It is then sent as address_id
     * to order confirmation.
     */
    private int addressId = -1;

    /**
     * Last parsed cart reply. gotoCreateOrder and statistics read this object, not mData, so they
     * follow the server's state.
     */
    private CartListAppNewData mCartListData;

    private WardrobeNoStoreEmptyAdapter mAdapter;

    private int mChooseNum = 0;

    /**
     * Used only as a holder for disposables: each request's Disposable is added to it in
     * onSubscribe, and onDestroy disposes them together.
     */
    private BaseRxDetailActivity mBaseRxDetailActivity = new BaseRxDetailActivity();

    /**
     * One-method callback type. The field below is taken from MainActivity.Companion.instance()
     * once, when the fragment is constructed, and goShop is called from the go-shop button.
     */
    public interface goShopInterface {//回调接口

        void goShop();// 回调方法声明
    }

    goShopInterface mgoShopInterface = MainActivity.Companion.instance();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar offset the bound toolbar below the status bar, then gives it the
        // toolbar background drawable.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mToolbar.setBackgroundResource(R.drawable.toolbarbottom);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_wardrobe_nostore;
    }

    @Override
    public void initView(View view) {
        mTextViewTitleName.setVisibility(View.VISIBLE);
        // Title and edit texts come from Constants; the edit text is later switched to the finish
        // text by the edit toggle.
        mTextViewTitleName.setText(Constants.Wardrobe.INSTANCE.getSHOP_CAR());
        mTextViewTitleName.setTextColor(getResources().getColor(R.color.white));
        mTextViewEdit.setText(Constants.Wardrobe.INSTANCE.getEDIT());

        Bundle mBundle = getArguments();
        // The mere presence of arguments decides the back arrow. With a Bundle the arrow shows and
        // finishes the host activity; without one it is hidden.
        if (mBundle != null) {
            mBundle.getString("info");
            mImageViewLeftBack.setVisibility(View.VISIBLE);
        } else {
            mImageViewLeftBack.setVisibility(View.GONE);
        }
        mImageViewLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    @Override
    public void initData() {
        mData = new ArrayList<>();
        // Builds the adapter over mData and registers this fragment for both row callback
        // interfaces before the list is attached.
        mAdapter = new WardrobeNoStoreEmptyAdapter(R.layout.item_wardrobenostore_product, mData);
        mAdapter.setCheckInterface(this);
        mAdapter.setModifyCountInterface(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click opens the goods page for that row's goods_id.
                Intent mIntent = new Intent(getContext(), GoodsDetailsActivity.class);
                mIntent.putExtra("goods_id", mData.get(position).getGoods_id());
                startActivity(mIntent);
                // When the item's source is "1", a sticky JDEvent is posted. Because it is sticky,
                // a subscriber that registers after the new activity starts still receives it.
                if (mData.get(position).getSource().equals("1")) {
                    EventBus.getDefault().postSticky(new JDEvent(true));
                }
            }
        });
        mRecyclerViewWardNoStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewWardNoStore.setAdapter(mAdapter);

        // Initial pay action. The edit toggle replaces this listener later and puts it back when
        // edit mode ends.
        mTextViewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDefaultAddress();
            }
        });

        mTextViewshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls goShop first. It then compares the host's component short string, in the
                // {package/class} form, with GoodsCarActivity, and only when the host is that
                // activity does it also start MainActivity.
                mgoShopInterface.goShop();
                LogUtils.e("---->" + getActivity().getComponentName().toShortString());
                if (getActivity().getComponentName().toShortString().equals("{com.telvifen.highclothesshopping/com.telvifen.highclothesshopping.controller.activity.GoodsCarActivity}")) {
                    Intent mIntent = new Intent(getContext(), MainActivity.class);
                    startActivity(mIntent);
                }
            }
        });
    }

    @OnClick({R.id.all_checkBox_nostore, R.id.tv_wardrobenostore_edit, R.id.ll_wardrobenostore_empty_nologin, R.id.tv_wardrobe_nosotre_result})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.all_checkBox_nostore:
                // A CheckBox has already toggled by the time its click arrives, so isChecked is
                // the new state. An empty cart skips both the loop and the request, but statistics
                // still runs.
                if (mData.size() != 0) {
                    if (mCheckBoxNoStore.isChecked()) {
                        for (int i = 0; i < mData.size(); i++) {
                            // Local flags are set first so the list redraws at once. doCheckedAll
                            // then sends the change, and its reply replaces these beans with the
                            // server's state.
                            mData.get(i).setChoose(true);
                            mData.get(i).setIs_checked("1");
                        }
                        doCheckedAll(mData, "1");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setChoose(false);
                            mData.get(i).setIs_checked("0");
                        }
                        // Unticking sends every rec_id. Ticking leaves out disabled rows, even
                        // though they were ticked locally above; the reply's is_checked then
                        // decides their choose flag.
                        doCheckedAll(mData, "0");
                        mAdapter.notifyDataSetChanged();
                    }
                }
                statistics();
                break;
            case R.id.tv_wardrobenostore_edit:
                //编辑
                flag = !flag;
                if (flag) {
                    mTextViewEdit.setText(Constants.Wardrobe.INSTANCE.getFINISH());
                    mAdapter.isShow(false);
                    mTextViewResult.setText(Constants.Wardrobe.INSTANCE.getDEL());
                    mTextViewResult.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chosen rows are collected when the button is pressed, not when edit
                            // mode starts, so the current ticks decide what is deleted.
                            List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> toBeDeleteChilds = new ArrayList<>();
                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).isChoose()) {
                                    toBeDeleteChilds.add(mData.get(i));
                                }
                            }
                            // With nothing chosen a toast shows. Otherwise deleteGoods runs only
                            // after the positive button of the confirm dialog.
                            if (toBeDeleteChilds.size() > 0) {

                                new AlertDialog.Builder(getContext()).setMessage("确定要删除该商品吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteGoods(toBeDeleteChilds);
                                    }
                                }).create().show();

                            } else {
                                ToastUtils.showShort("未选择商品");
                            }
                        }
                    });
                } else {
                    // Leaving edit mode restores the edit text, the adapter's isShow(true), the
                    // pay text and the pay listener.
                    mTextViewEdit.setText(Constants.Wardrobe.INSTANCE.getEDIT());
                    mAdapter.isShow(true);
                    mTextViewResult.setText(Constants.Wardrobe.INSTANCE.getPAY());
                    mTextViewResult.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDefaultAddress();
                        }
                    });

                    // Rows that are both chosen and have is_disabled == 1 are unticked on the
                    // server through DownGoods with "0". If none match, the request still goes out
                    // with an empty rec_id, and its reply refreshes the list like the others.
                    List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> toGoodsDown = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isChoose() && mData.get(i).getIs_disabled() == 1) {
                            toGoodsDown.add(mData.get(i));
                        }
                    }
                    DownGoods(toGoodsDown, "0");
                }
                break;
            case R.id.ll_wardrobenostore_empty_nologin:
                startActivity(new Intent(this.getContext(), CodeLoginActivity.class));
                break;

        }
    }

    private void gotoCreateOrder() {//传递参数到确认订单

        // Walks mCartListData rather than mData, and only goods whose is_checked is "1" count, so
        // the server's last known ticks decide what gets ordered.
        List<Integer> mRecData = new ArrayList<>();
        String allRecId = "";

        for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
            for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                if (goodsBean.getIs_checked().equals("1")) {
                    mRecData.add(Integer.valueOf(goodsBean.getRec_id()));
                }
            }
        }

        // Joins the ids with commas and no trailing comma: ids 12, 30 and 7 give "12,30,7".
        for (int i = 0; i < mRecData.size(); i++) {
            if ((mRecData.size() - 1) == i) {
                allRecId = allRecId + String.valueOf(mRecData.get(i));
            } else {
                allRecId = allRecId + (String.valueOf(mRecData.get(i)) + ",");
            }
        }

        // An empty string means nothing was ticked, so a toast shows instead of starting
        // ConfirmOrderActivity.
        if (allRecId.length() > 0) {
            Intent mIntent = new Intent(getActivity(), ConfirmOrderActivity.class);
            mIntent.putExtra("allRec_id", allRecId);
            mIntent.putExtra("address_id", addressId);
            startActivity(mIntent);
        } else {
            ToastUtils.showShort("请选择商品");
        }


    }

    private void getDefaultAddress() {

        // Posts to the address list endpoint. Like every request here, it runs on the io scheduler
        // and delivers on the main thread, so onNext can touch views directly.
        OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_ALL())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        // Registering the Disposable lets onDestroy cancel the request along with
                        // all the others.
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The trimmed body is checked for status.succeed first, and Gson parses
                        // the addresses only when it is 1. Any other value does nothing.
                        String info = stringResponse.body().toString().trim();
                        LogUtils.e("MineAddress", info);
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            JSONObject jsonObjectStatus = jsonObject.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");
                            if (succeed == 1) {
                                AddressAllInfoNew mAddressAllInfo = new Gson().fromJson(info, AddressAllInfoNew.class);
                                // The first address in the reply is used: its string id is parsed
                                // to an int and stored in addressId, and then the order page opens
                                // with it. An empty list shows a toast and opens nothing.
                                if (mAddressAllInfo.getData().size() > 0) {
                                    addressId = Integer.parseInt(mAddressAllInfo.getData().get(0).getId());
                                    gotoCreateOrder();
                                } else {
                                    ToastUtils.showShort("请到我的页面添加地址");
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
     * 删除购物车中的商品
     *
     * @param toBeDeleteChilds
     */
    private void deleteGoods(List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> toBeDeleteChilds) {
        // Joins the given rec_ids with commas, the last one without: items with ids 4, 8 and 15
        // give "4,8,15".
        String dataId = "";

        for (int i = 0; i < toBeDeleteChilds.size(); i++) {
            if (i == (toBeDeleteChilds.size() - 1)) {
                dataId += toBeDeleteChilds.get(i).getRec_id();
            } else {
                dataId += (toBeDeleteChilds.get(i).getRec_id() + ",");
            }
        }

        // The delete reply carries the updated cart, which replaces mData wholesale instead of
        // rows being removed locally.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getDEL_GOODS())
                .params("rec_id", dataId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String info = stringResponse.body().toString();
                        LogUtils.json("doDelete", info);
                        try {
                            JSONObject json = new JSONObject(info);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");

                            if (succeed == 1) {

                                // mData is cleared before the reply is walked, so a reply with no
                                // sellers leaves the list empty.
                                mCartListData = null;
                                mData.clear();
                                mCartListData = new Gson().fromJson(info, CartListAppNewData.class);
                                for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                    for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                        mData.add(goodsBean);
                                    }
                                }

                                // Broadcasts the new goods count as a PointEvent to any EventBus
                                // subscriber.
                                EventBus.getDefault().post(new PointEvent(mData.size()));

                                // Zero goods swaps to the empty panel; otherwise the cart rows and
                                // bottom bar show. The login prompt is hidden either way.
                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }
                                // Shows the total from the reply before the list redraws and the
                                // success toast appears.
                                statistics();

                                mAdapter.notifyDataSetChanged();
                                ToastUtils.showShort("删除成功");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("wardrobe", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Called by the adapter for a row tick. The choose flag is set before isAllCheck, so the
        // select-all box already counts this row's new state.
        mData.get(position).setChoose(isChecked);
        if (isAllCheck()) {
            mCheckBoxNoStore.setChecked(true);
        } else {
            mCheckBoxNoStore.setChecked(false);
        }
        // is_checked mirrors the tick as "1" or "0", because doChecked reads it to decide what to
        // send.
        if (isChecked) {
            mData.get(position).setIs_checked("1");
        } else if (!isChecked) {
            mData.get(position).setIs_checked("0");
        }
        mAdapter.notifyDataSetChanged();

        // Sent after the local redraw; the reply then rebuilds mData from the server's cart.
        doChecked(position);
    }

    private void doChecked(int position) {
        // Sends "1" when the item's is_checked is "1", and "0" for anything else.
        String checked = "0";
        if (mData.get(position).getIs_checked().equals("1")) {
            checked = "1";
        }
        // Posts this one rec_id with its new tick state; a successful reply holds the whole cart.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getCART_CHECKED())
                .params("rec_id", mData.get(position).getRec_id())
                .params("is_checked", checked)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String body = stringResponse.body().toString();
                        LogUtils.e("WardrobeChecked", body);
                        try {
                            JSONObject json = new JSONObject(body);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");
                            if (succeed == 1) {

                                mCartListData = null;
                                mData.clear();
                                mCartListData = new Gson().fromJson(body, CartListAppNewData.class);
                                // The parsed object is null-checked before it is walked; a null
                                // leaves mData empty and shows the empty panel.
                                if (mCartListData != null) {
                                    for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                        for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                            mData.add(goodsBean);
                                        }
                                    }
                                }

                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }

                                // Rebuilds choose from the server's is_checked. A value other than
                                // "1" or "0" leaves choose as Gson parsed it.
                                for (CartListAppNewData.DataBean.CartListBean.GoodsListBean mListData : mData) {
                                    if (mListData.getIs_checked().equals("1")) {
                                        mListData.setChoose(true);
                                    } else if (mListData.getIs_checked().equals("0")) {
                                        mListData.setChoose(false);
                                    }
                                }

                                // The select-all box follows the server's ticks. An empty list
                                // makes isAllCheck true, so the box ends up ticked.
                                if (isAllCheck()) {
                                    mCheckBoxNoStore.setChecked(true);
                                } else {
                                    mCheckBoxNoStore.setChecked(false);
                                }

                                mAdapter.notifyDataSetChanged();
                                statistics();

                            } else {
                                // On failure the server's error_desc is toasted, and mData keeps
                                // the tick that checkGroup set locally.
                                String errorDesc = jsonObjectStatus.getString("error_desc");
                                ToastUtils.showShort(errorDesc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void doCheckedAll(List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> data, String checked) {

        String dataId = "";

        // With "1", rows whose is_disabled is not 0 are skipped, and a comma is placed before each
        // id after the first, so skipped rows leave no stray comma. Ids 5, 6 and 9 with 6 disabled
        // give "5,9". With "0", every id is joined, giving "5,6,9".
        for (int i = 0; i < data.size(); i++) {
            if (checked.equals("1")) {
                if (data.get(i).getIs_disabled() == 0) {
                    if (dataId.length() > 0) {
                        dataId += ",";
                    }
                    dataId += data.get(i).getRec_id();
                }
            } else if (checked.equals("0")) {
                if (i == (data.size() - 1)) {
                    dataId += data.get(i).getRec_id();
                } else {
                    dataId += (data.get(i).getRec_id() + ",");
                }
            }
        }

        LogUtils.e("DYX", dataId);

        // One request for the whole batch. Its reply drives the same refresh as in doChecked:
        // list, choose flags, select-all box, adapter and total.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getCART_CHECKED())
                .params("rec_id", dataId)
                .params("is_checked", checked)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String body = stringResponse.body().toString();
                        LogUtils.e("WardrobeChecked", body);
                        try {
                            JSONObject json = new JSONObject(body);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");

                            if (succeed == 1) {

                                mCartListData = null;
                                mData.clear();
                                mCartListData = new Gson().fromJson(body, CartListAppNewData.class);
                                for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                    for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                        mData.add(goodsBean);
                                    }
                                }

                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }

                                for (CartListAppNewData.DataBean.CartListBean.GoodsListBean mListData : mData) {
                                    if (mListData.getIs_checked().equals("1")) {
                                        mListData.setChoose(true);
                                    } else if (mListData.getIs_checked().equals("0")) {
                                        mListData.setChoose(false);
                                    }
                                }

                                if (isAllCheck()) {
                                    mCheckBoxNoStore.setChecked(true);
                                } else {
                                    mCheckBoxNoStore.setChecked(false);
                                }

                                mAdapter.notifyDataSetChanged();
                                statistics();

                            } else {
                                // A failure toasts error_desc and leaves the locally set ticks
                                // from click in place.
                                String errorDesc = jsonObjectStatus.getString("error_desc");
                                ToastUtils.showShort(errorDesc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void DownGoods(List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> data, String checked) {
        // This class calls it only with "0". In that case every given rec_id is joined with
        // commas: 4 and 11 give "4,11".
        String dataId = "";

        for (int i = 0; i < data.size(); i++) {
            if (checked.equals("1")) {
                if (data.get(i).getIs_disabled() == 0) {
                    if (i == (data.size() - 1)) {
                        dataId += data.get(i).getRec_id();
                    } else {
                        dataId += (data.get(i).getRec_id() + ",");
                    }
                }
            } else if (checked.equals("0")) {
                if (i == (data.size() - 1)) {
                    dataId += data.get(i).getRec_id();
                } else {
                    dataId += (data.get(i).getRec_id() + ",");
                }
            }
        }

        LogUtils.e("DYX", dataId);

        // Same tick endpoint as doChecked. A successful reply refreshes the list, the choose
        // flags, the select-all box and the total.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getCART_CHECKED())
                .params("rec_id", dataId)
                .params("is_checked", checked)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String body = stringResponse.body().toString();
                        LogUtils.e("WardrobeChecked", body);
                        try {
                            JSONObject json = new JSONObject(body);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");

                            if (succeed == 1) {

                                mCartListData = null;
                                mData.clear();
                                mCartListData = new Gson().fromJson(body, CartListAppNewData.class);
                                for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                    for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                        mData.add(goodsBean);
                                    }
                                }

                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }

                                for (CartListAppNewData.DataBean.CartListBean.GoodsListBean mListData : mData) {
                                    if (mListData.getIs_checked().equals("1")) {
                                        mListData.setChoose(true);
                                    } else if (mListData.getIs_checked().equals("0")) {
                                        mListData.setChoose(false);
                                    }
                                }

                                if (isAllCheck()) {
                                    mCheckBoxNoStore.setChecked(true);
                                } else {
                                    mCheckBoxNoStore.setChecked(false);
                                }

                                mAdapter.notifyDataSetChanged();
                                statistics();

                            } else {
                                // A failure toasts error_desc, and the rows stay as they were
                                // before edit mode ended.
                                String errorDesc = jsonObjectStatus.getString("error_desc");
                                ToastUtils.showShort(errorDesc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * True only when every row is chosen. An empty list returns true.
     */
    private boolean isAllCheck() {
        for (CartListAppNewData.DataBean.CartListBean.GoodsListBean group : mData) {
            if (!group.isChoose())
                return false;
        }
        return true;
    }

    /**
     * Shows the server's checked_goods_price from the last reply, not a local sum. A reply without
     * data or total leaves the previous text on screen.
     */
    public void statistics() {
        if (mCartListData.getData() != null) {
            if (mCartListData.getData().getTotal() != null) {
                mTextViewPrice.setText("合计: ￥" + mCartListData.getData().getTotal().getChecked_goods_price());
            }
        }
    }

    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        // Raises the bean's goods_number locally and then sends the new count; no upper limit is
        // checked here.
        CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsInfo = mData.get(position);
        int currentCount = goodsInfo.getGoods_number();
        currentCount++;
        goodsInfo.setGoods_number(currentCount);
        doNumber(position, (TextView) showCountView, currentCount);
    }

    private void doNumber(int position, TextView showCountView, int currentCount) {
        // Posts rec_id and the new number as text; a successful reply holds the whole cart.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getCART_UPDATE())
                .params("rec_id", mData.get(position).getRec_id())
                .params("number", currentCount + "")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String info = stringResponse.body().toString();
                        LogUtils.e("add", info);
                        try {
                            JSONObject json = new JSONObject(info);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");


                            if (succeed == 1) {

                                mCartListData = null;
                                mData.clear();
                                mCartListData = new Gson().fromJson(info, CartListAppNewData.class);
                                // The cart in the reply replaces mData, so the count shown comes
                                // from the server unless the count view is set below.
                                for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                    for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                        mData.add(goodsBean);
                                    }
                                }

                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }


                                // Choose flags are rebuilt from is_checked, as in the tick
                                // handlers, so a count change keeps the ticks the server holds.
                                for (CartListAppNewData.DataBean.CartListBean.GoodsListBean mListData : mData) {
                                    if (mListData.getIs_checked().equals("1")) {
                                        mListData.setChoose(true);
                                    } else if (mListData.getIs_checked().equals("0")) {
                                        mListData.setChoose(false);
                                    }
                                }

                                if (isAllCheck()) {
                                    mCheckBoxNoStore.setChecked(true);
                                } else {
                                    mCheckBoxNoStore.setChecked(false);
                                }

                                mAdapter.notifyDataSetChanged();
                                // After the redraw, the count view that the adapter handed in gets
                                // currentCount as text.
                                showCountView.setText("" + currentCount);
                                statistics();

                            } else {
                                // On failure only the error toast shows; the bean keeps the count
                                // that doIncrease or doDecrease set.
                                String errorDesc = jsonObjectStatus.getString("error_desc");
                                ToastUtils.showShort(errorDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("addError", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsInfo = mData.get(position);
        int currentCount = goodsInfo.getGoods_number();
        // 1 is the floor: at 1 nothing is changed or sent, while at 3 the bean becomes 2 and 2 is
        // sent.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        goodsInfo.setGoods_number(currentCount);
        doNumber(position, (TextView) showCountView, currentCount);
    }

    @Override
    public void childDelete(int position) {
        // Removes the row locally without a request. statistics reads the last reply, so the shown
        // total does not change here.
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and disposes every request added in onSubscribe, so no pending
        // reply reaches the destroyed views.
        EventBus.getDefault().unregister(this);
        mBaseRxDetailActivity.dispose();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again. The first getCartList is sent before the
        // flag is read. Its reply arrives on the main thread only after this method returns, so
        // the flag read here is the stored one. A later successful reply then sets the flag to
        // false and replaces the login prompt with the cart.
        if (!hidden) {
            getCartList();
            mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
            noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(), true);

            // Logged out: only the login prompt shows and the list is cleared. Logged in:
            // getCartList is requested a second time.
            if (noLogin) {
                mLinearLayoutAll.setVisibility(View.GONE);
                mLinearLayoutBottom.setVisibility(View.GONE);
                mLinearLayoutEmpty.setVisibility(View.GONE);
                mLinearLayoutEmptynologin.setVisibility(View.VISIBLE);
                if (mData != null) {
                    mData.clear();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                getCartList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same sequence as onHiddenChanged: one request, then the stored flag decides between the
        // login prompt and a second request.
        getCartList();
        mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(), true);

        if (noLogin) {
            mLinearLayoutAll.setVisibility(View.GONE);
            mLinearLayoutBottom.setVisibility(View.GONE);
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mLinearLayoutEmptynologin.setVisibility(View.VISIBLE);
            if (mData != null) {
                mData.clear();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            getCartList();
        }

    }

    private void getCartList() {

        // Loads the whole cart. On success it also stores the login flag as false, which the
        // checks in onResume and onHiddenChanged read as logged in.
        OkGo.<String>post(Constants.API.CartList.INSTANCE.getCART_LIST())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        mBaseRxDetailActivity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String info = stringResponse.body().toString();
                        LogUtils.e("cartList", info);
                        try {
                            JSONObject json = new JSONObject(info);
                            JSONObject jsonObjectStatus = json.getJSONObject("status");
                            int succeed = jsonObjectStatus.getInt("succeed");
                            if (succeed == 1) {
                                mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
                                // Writing false here marks the user as logged in for later visits,
                                // before the cart is even parsed.
                                mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);

                                mCartListData = null;
                                // Cleared before parsing, so a reply without a cart list leaves
                                // the list empty.
                                mData.clear();
                                mCartListData = new Gson().fromJson(info, CartListAppNewData.class);

                                // A reply with no data or no cart list shows an empty cart.
                                if (mCartListData.getData() != null && mCartListData.getData().getCart_list() != null) {
                                    for (CartListAppNewData.DataBean.CartListBean sellerBean : mCartListData.getData().getCart_list()) {
                                        for (CartListAppNewData.DataBean.CartListBean.GoodsListBean goodsBean : sellerBean.getGoods_list()) {
                                            mData.add(goodsBean);
                                        }
                                    }
                                }

                                // Posts the goods count to any subscriber, including when it is 0.
                                EventBus.getDefault().post(new PointEvent(mData.size()));
                                if (mData.size() == 0) {
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutAll.setVisibility(View.VISIBLE);
                                    mLinearLayoutBottom.setVisibility(View.VISIBLE);
                                    mLinearLayoutEmptynologin.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                }

                                // Choose flags follow the server's is_checked, so ticks survive a
                                // reload.
                                for (CartListAppNewData.DataBean.CartListBean.GoodsListBean mListData : mData) {
                                    if (mListData.getIs_checked().equals("1")) {
                                        mListData.setChoose(true);
                                    } else if (mListData.getIs_checked().equals("0")) {
                                        mListData.setChoose(false);
                                    }
                                }

                                // The select-all box is ticked only when every loaded row is
                                // chosen, and also when the list is empty.
                                if (isAllCheck()) {
                                    mCheckBoxNoStore.setChecked(true);
                                } else {
                                    mCheckBoxNoStore.setChecked(false);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Shows the total for the freshly loaded cart.
                                statistics();


                            } else if (succeed == 0) {
                                // Any other error_desc, and any succeed value other than 1 or 0,
                                // leaves the screen unchanged.
                                String errorDesc = jsonObjectStatus.getString("error_desc");
                                // an expired session is treated as logged out
                                if (errorDesc.equals("Invalid session")) {
                                    mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
                                    // Storing true makes later visits show the login prompt until
                                    // a successful load stores false again.
                                    mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), true);
                                    mLinearLayoutAll.setVisibility(View.GONE);
                                    mLinearLayoutBottom.setVisibility(View.GONE);
                                    mLinearLayoutEmpty.setVisibility(View.GONE);
                                    mLinearLayoutEmptynologin.setVisibility(View.VISIBLE);
                                    if (mData != null) {
                                        mData.clear();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored here; the screen keeps its previous state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

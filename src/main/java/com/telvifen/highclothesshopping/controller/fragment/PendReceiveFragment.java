/*
 * Shows the orders of type "shipped" in a pull-to-refresh list and lets the user confirm receipt
 * of one. Every fetch goes through getOrderData. It posts page 1 with the current count, replaces
 * mData with the parsed orders and redraws the adapter. onResume, onRefresh, onLoadmore and a
 * successful receipt confirmation all call it. Load-more widens count by 10 instead of requesting
 * a next page, so the whole list is fetched again each time. mLoadmoreLayout marks a pending
 * load-more, which finishLoadmore ends from the response handlers, and every subscription is
 * handed to mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.ReviewOrderActivity;
import com.telvifen.highclothesshopping.controller.adapter.PendReceiveAdapter;
import com.telvifen.highclothesshopping.modle.AllOrderNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:待收货的Fragment
 */

public class PendReceiveFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_pend_receive)
    RecyclerView mRecyclerViewReceive;
    @BindView(R.id.refreshLayout_pend_receive)
    RefreshLayout mRefreshLayoutReceive;
    /**
     * Last successfully parsed list response; finishLoadmore reads its paginated more flag.
     */
    private AllOrderNew mAllOrderData;
    private List<AllOrderNew.DataBean> mData;
    private PendReceiveAdapter mAdapter;
    /**
     * Number of orders requested from page 1. It starts at 10 and only grows, by 10 per load-more,
     * so later onResume and refresh fetches keep the widened list.
     */
    private int count = 10;
    /**
     * Layout of the load-more in progress, or null when none is pending. finishLoadmore nulls it,
     * so later fetches from onResume, refresh or receipt confirmation leave the load-more state
     * alone.
     */
    private RefreshLayout mLoadmoreLayout;

    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pendreceive;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // mData is the adapter's backing list. Fetches clear and refill this same instance rather
        // than replacing it, so notifyDataSetChanged shows the new contents.
        mData = new ArrayList<>();
        mAdapter = new PendReceiveAdapter(R.layout.item_pendreceive,mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerViewReceive.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewReceive.setAdapter(mAdapter);
        // The fragment itself handles refresh, load-more, row clicks and clicks on a row's child
        // views.
        mRefreshLayoutReceive.setOnRefreshListener(this);
        mRefreshLayoutReceive.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 获取所有订单信息
     */
    private void getOrderData(int count) {
        // Builds an object whose pagination entry holds page = 1 and count = count. After two
        // load-mores, for example, it asks for page 1 with count 30.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("count", count);
        Map<String, Map<String, Integer>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);

        JSONObject jsonObject = new JSONObject(bigMap);
        // Sends type and json as form parameters and converts the body to a String. The request
        // runs on the io scheduler and its results are handled on the main thread.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "shipped").params("json", jsonObject.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络 放在子线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to mBaseRxDetail, the same object onDestroy
                        // disposes.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.json("allOrder", data);
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            // Only status.succeed == 1 counts as success. A missing status or
                            // succeed key throws JSONException, which is handled as a failed
                            // load-more.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                            if (jsonObject1.getInt("succeed")==1) {
                                // The list is replaced, not appended to, because each request
                                // already covers page 1 up to count orders.
                                mData.clear();
                                mAllOrderData = new Gson().fromJson(data, AllOrderNew.class);
                                for (AllOrderNew.DataBean data1 : mAllOrderData.getData()) {
                                    mData.add(data1);
                                }
                                mAdapter.notifyDataSetChanged();
                                // finishLoadmore returns at once unless a load-more is pending, so
                                // this is harmless for onResume or refresh fetches.
                                finishLoadmore(true);
                            } else {
                                finishLoadmore(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("allOrder", e);
                        // A failed request keeps the current list and only ends a pending
                        // load-more as failed.
                        finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, such as after returning from
        // ReviewOrderActivity, using the count reached by earlier load-mores.
        getOrderData(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms before refetching. finishRefresh is called as soon as the request is
        // started, not when its response arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderData(count);
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // Example: from 10, the first load-more asks for 20 orders and the second for 30.
        count = count + 10;
        mLoadmoreLayout = refreshlayout;
        getOrderData(count);
        // getOrderData returns before its response arrives, so load-more is finished when the
        // response is handled. more == 0 there ends load-more.
    }

    private void finishLoadmore(boolean success) {
        // Null means no load-more is pending, so responses to onResume, refresh or receipt fetches
        // stop here.
        if (mLoadmoreLayout == null) {
            return;
        }
        // Ends with no more data only when the fetch succeeded and the parsed response has a
        // paginated object with more == 0. Every other case reports plain success or failure,
        // which leaves load-more available.
        if (success&&mAllOrderData!=null&&mAllOrderData.getPaginated()!=null&&mAllOrderData.getPaginated().getMore()==0){
            mLoadmoreLayout.finishLoadmoreWithNoMoreData();
        }else {
            mLoadmoreLayout.finishLoadmore(success);
        }
        // Cleared so a later response cannot finish this same load-more a second time.
        mLoadmoreLayout = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's order_id, order_status and shipping_status as ints. Integer.parseInt
        // throws NumberFormatException if any of them is not a decimal integer string.
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
        intent.putExtra("orderId",Integer.parseInt(mData.get(position).getOrder_id()));
        intent.putExtra("orderStatus",Integer.parseInt(mData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus",Integer.parseInt(mData.get(position).getShipping_status()));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a row confirms receipt for that row's order; the clicked view's id is
        // not checked.
        gotoReceive(Integer.parseInt(mData.get(position).getOrder_id()));
    }

    /**
     * 确认收货
     */
    private void gotoReceive(int orderid) {
        // Posts order_id to the receipt endpoint. The reply is judged by status.succeed, and
        // status.error_desc supplies the message on failure.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_RECEIVE())
                .params("order_id", orderid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络 放在子线程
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
                        String data = stringResponse.body().toString();
                        LogUtils.e("Receive", data);
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject jsonObject = json.getJSONObject("status");
                            // On success a toast is shown and the list is fetched again.
                            // Otherwise the server's error_desc is shown.
                            if (jsonObject.getInt("succeed") == 1) {
                                ToastUtils.showShort("确认收货成功");
                                getOrderData(count);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("error_desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Receive", e);
                        // A failed request only logs and shows a toast; the list is left as it
                        // was.
                        ToastUtils.showShort("确认收货失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

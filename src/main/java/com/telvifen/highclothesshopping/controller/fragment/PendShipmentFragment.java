/*
 * Shows the orders of type "await_ship" in a pull-to-refresh list. A row's confirm button either
 * confirms receipt or opens the order detail, depending on shipping_status, and its tv_cancal
 * button cancels the order. getOrderData posts page 1 with the current count, replaces mData with
 * the parsed orders and redraws the adapter. onResume, onRefresh, onLoadmore and a successful
 * cancel all call it. Load-more widens count by 10 and refetches everything, and the mLoadingMore
 * flag marks a pending load-more that the fetch's onComplete or onError ends. Subscriptions are
 * handed to mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.annotation.SuppressLint;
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
import com.telvifen.highclothesshopping.controller.adapter.PendShipmentAdapter;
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
 * des:待发货的Fragment
 */

public class PendShipmentFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_pend_shipment)
    RecyclerView mRecyclerViewShipment;
    @BindView(R.id.refreshLayout_pend_shipment)
    RefreshLayout mRefreshLayoutShipment;
    /**
     * Last successfully parsed list response; finishLoadmore reads its paginated more flag.
     */
    private AllOrderNew mAllOrderData;
    private List<AllOrderNew.DataBean> mData;
    private PendShipmentAdapter mAdapter;
    /**
     * Number of orders requested from page 1. It starts at 10 and grows by 10 on each load-more,
     * so later fetches of any kind keep the widened list.
     */
    private int count = 10;
    /**
     * True from onLoadmore until the next fetch completes or fails. While it is false,
     * finishLoadmore ignores the ends of onResume, refresh and cancel fetches.
     */
    private boolean mLoadingMore;

    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pendshipment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // mData is the adapter's backing list. Fetches clear and refill this instance so
        // notifyDataSetChanged shows the new contents.
        mData = new ArrayList<>();
        mAdapter = new PendShipmentAdapter(R.layout.item_pendshipment,mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerViewShipment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewShipment.setAdapter(mAdapter);
        mRefreshLayoutShipment.setOnRefreshListener(this);
        mRefreshLayoutShipment.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 获取所有订单信息
     */
    private void getOrderData(int count) {
        // Builds an object whose pagination entry holds page = 1 and count = count. With count 20,
        // for example, the first 20 orders are requested.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("count", count);
        Map<String, Map<String, Integer>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);

        JSONObject jsonObject = new JSONObject(bigMap);
        // Sends type and json as form parameters. The request runs on the io scheduler and its
        // callbacks run on the main thread.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "await_ship").params("json", jsonObject.toString())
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
                        LogUtils.json("allOrder",data);
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            // Only status.succeed == 1 updates the list. A missing key throws
                            // JSONException, which is only printed here.
                            JSONObject jsonObject1=jsonObject.getJSONObject("status");
                            if (jsonObject1.getInt("succeed")==1) {
                                // Replaced rather than appended, because each request already
                                // spans page 1 up to count orders.
                                mData.clear();
                                mAllOrderData = new Gson().fromJson(data, AllOrderNew.class);
                                for (AllOrderNew.DataBean data1 : mAllOrderData.getData()) {
                                    mData.add(data1);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("allOrder", e);
                        // A failed request ends a pending load-more as failed and leaves the list
                        // unchanged.
                        finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext whatever the status value was or whether
                        // parsing threw, so a pending load-more ends here as successful. Only a
                        // failed request goes through onError instead.
                        finishLoadmore(true);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from ReviewOrderActivity, with
        // the current count.
        getOrderData(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms before refetching. finishRefresh runs as soon as the request is started,
        // not when it completes.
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
        // Example: from 10, successive load-mores request 20, then 30 orders.
        count = count + 10;
        mLoadingMore = true;
        getOrderData(count);
    }

    /**
     * Ends a pending load-more once its response has arrived. more == 0 there stops further
     * load-more.
     */
    private void finishLoadmore(boolean success) {
        // No load-more is pending, so the end of an onResume, refresh or cancel fetch stops here.
        if (!mLoadingMore) {
            return;
        }
        // Cleared before finishing, so a later callback cannot finish the same load-more again.
        mLoadingMore = false;
        // Ending with no more data also requires a successful finish and a parsed response that
        // has a paginated object.
        if (success&&mAllOrderData!=null&&mAllOrderData.getPaginated()!=null&&mAllOrderData.getPaginated().getMore()==0){
            mRefreshLayoutShipment.finishLoadmoreWithNoMoreData();
        }else {
            mRefreshLayoutShipment.finishLoadmore(success);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Integer.parseInt throws NumberFormatException if order_id, order_status or
        // shipping_status is not a decimal integer string.
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
        intent.putExtra("orderId",Integer.parseInt(mData.get(position).getOrder_id()));
        intent.putExtra("orderStatus",Integer.parseInt(mData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus",Integer.parseInt(mData.get(position).getShipping_status()));
        startActivity(intent);
    }

    /**
     * 确认收货
     */
    private void gotoReceive(int orderid) {
        // Posts order_id to the receipt endpoint. The reply is judged by status.succeed, and
        // status.error_desc supplies the failure message.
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
                            // On success only a toast is shown; the list is not fetched again
                            // here.
                            if (jsonObject.getInt("succeed") == 1) {
                                ToastUtils.showShort("确认收货成功");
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
                        // A failed request is logged and a toast is shown.
                        ToastUtils.showShort("确认收货失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    @SuppressLint("ResourceType")
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on which child view was tapped; children with any other id do nothing.
        switch (view.getId()) {
            case R.id.tv_pend_shipment_confirm:
                // Only shipping_status "1" confirms receipt directly. Any other value, including
                // null, opens ReviewOrderActivity with the same extras as onItemClick.
                if ("1".equals(mData.get(position).getShipping_status())){
                    gotoReceive(Integer.parseInt(mData.get(position).getOrder_id()));
                }else {
                    Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
                    intent.putExtra("orderId",Integer.parseInt(mData.get(position).getOrder_id()));
                    intent.putExtra("orderStatus",Integer.parseInt(mData.get(position).getOrder_status()));
                    intent.putExtra("shippingStatus",Integer.parseInt(mData.get(position).getShipping_status()));
                    startActivity(intent);
                }

                break;
            case R.id.tv_cancal:
                // The id is sent as a String built by concatenation, while the other requests
                // parse it to an int first.
                cancalOrder("" + mData.get(position).getOrder_id());
                break;
        }
    }

    private void cancalOrder(String orderid) {
        // Posts order_id to the cancel endpoint. The outcome is judged only by status.succeed.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_CANCEL())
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
                        LogUtils.e("orderDel", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObject2 = jsonObject.getJSONObject("status");
                            // Success refetches the list with the current count and then shows a
                            // toast. A status other than 1 shows nothing.
                            if (jsonObject2.getInt("succeed") == 1) {
                                getOrderData(count);
                                ToastUtils.showShort("删除订单成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, under the tag allOrder.
                        LogUtils.e("allOrder", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

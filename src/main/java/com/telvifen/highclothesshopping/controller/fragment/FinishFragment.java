/*
 * Lists the user's finished orders and handles actions on each one. getOrderData posts type
 * "finished" with a pagination JSON that always asks for page 1 and `count` orders. A successful
 * reply replaces the whole list. A fetch runs on resume, when the page becomes visible, on
 * pull-to-refresh and on load-more, which raises count by 10. Tapping an order opens its review
 * screen. Child buttons confirm receipt, open payment, or delete after a confirmation dialog, and
 * a delete then fetches the list again. Every request's Disposable goes into mBaseRxDetail, and
 * onDestroy disposes them.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.telvifen.highclothesshopping.controller.activity.SelectPayWayActivity;
import com.telvifen.highclothesshopping.controller.adapter.PendPaymentAdapter;
import com.telvifen.highclothesshopping.modle.AllOrderNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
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

public class FinishFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_pend_payment)
    RecyclerView mRecyclerViewPendPayment;
    @BindView(R.id.refreshLayout_pend_payment)
    RefreshLayout mRefreshLayoutPayment;

    private PendPaymentAdapter mAdapter;
    private List<AllOrderNew.DataBean> mData;
    /**
     * The last reply parsed with success. onItemChildClick reads order ids from it and
     * finishLoadmore reads its paging flag.
     */
    private AllOrderNew mAllOrderData;
    /**
     * The number of orders to request, always from page 1. It starts at 10 and grows by 10 on each
     * load-more, for example 10 to 20 to 30, and a refresh never resets it.
     */
    private int count=10;
    /**
     * Set only by onLoadmore, so the fetches from resume, visibility and refresh return early in
     * finishLoadmore and leave the footer alone.
     */
    private boolean mLoadingMore;
    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pendpayment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(){
        mData=new ArrayList<>();
        mAdapter = new PendPaymentAdapter(R.layout.item_finish, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerViewPendPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPendPayment.setAdapter(mAdapter);
        mRefreshLayoutPayment.setOnRefreshListener(this);
        mRefreshLayoutPayment.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

    }

    private void getOrderData(int count){
        // Builds {"pagination":{"page":1,"count":N}}. For example, count 20 sends
        // {"pagination":{"page":1,"count":20}}.
        Map<String, Integer> parame = new ArrayMap<String, Integer>();
        parame.put("page", 1);
        parame.put("count", count);

        Map<String, Map<String, Integer>> base = new ArrayMap<String, Map<String, Integer>>();
        base.put("pagination", parame);

        JSONObject jsonObject = new JSONObject(base);

        // The JSON travels as the form field "json" next to "type", not as the request body.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "finished")
                .params("json", jsonObject.toString())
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
                        // Registered so that onDestroy can cancel a request that is still running.
                        mBaseRxDetail.addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.json("allOrder", data);

                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            JSONObject status = mJsonObject.getJSONObject("status");

                            // Only a status with succeed equal to 1 replaces the list. Any other
                            // reply keeps the rows already shown.
                            if (status.getInt("succeed") == 1) {
                                // Since every request asks for page 1, each reply holds the full
                                // list, so the list is rebuilt instead of appended to.
                                mData.clear();

                                mAllOrderData = new Gson().fromJson(data, AllOrderNew.class);
                                for (AllOrderNew.DataBean mDataBean : mAllOrderData.getData()) {
                                    mData.add(mDataBean);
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
                        // Ends a pending load-more as failed.
                        finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext even when succeed is not 1 or parsing threw,
                        // so load-more ends as a success in those cases too.
                        finishLoadmore(true);
                    }
                });
    }

    private void getOrderDel(String orderid){

        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_DEL())
                .params("order_id", orderid)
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
                        mBaseRxDetail.addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("orderDel", data);

                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            JSONObject status = mJsonObject.getJSONObject("status");

                            if (status.getInt("succeed") == 1) {
                                // Fetches again with the current count, so as many rows as before
                                // are asked for.
                                getOrderData(count);
                                ToastUtils.showShort("删除订单成功");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("allOrder", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example when coming back from the review or
        // payment screens.
        getOrderData(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Also reloads when the fragment becomes the visible page.
            getOrderData(count);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms and then starts the fetch. finishRefresh runs right away, before the reply
        // comes back.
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
        // For example, a second load-more asks for 30 orders from page 1.
        count += 10;
        mLoadingMore = true;
        getOrderData(count);
    }

    /**
     * Ends a pending load-more once its response has arrived, reading the more flag from it.
     */
    private void finishLoadmore(boolean success) {
        // Fetches that load-more did not start return here and leave the footer alone.
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        // When the server reports more as 0, for example after asking for 30 and getting every
        // remaining order, the footer switches to no more data. Otherwise the spinner stops with
        // the given result.
        if (success && mAllOrderData != null && mAllOrderData.getPaginated() != null && mAllOrderData.getPaginated().getMore() == 0) {
            mRefreshLayoutPayment.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayoutPayment.finishLoadmore(success);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
        // The server's id and status strings are turned into ints. A value that is not numeric
        // throws NumberFormatException.
        intent.putExtra("orderId", Integer.parseInt(mData.get(position).getOrder_id()));
        intent.putExtra("orderStatus", Integer.parseInt(mData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus", Integer.parseInt(mData.get(position).getShipping_status()));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taken from mAllOrderData, while the other branches use mData. After a successful fetch
        // both lists hold the same orders in the same order. It is final so the dialog's listener
        // can use it.
        final String order_id = mAllOrderData.getData().get(position).getOrder_id();

        switch (view.getId()) {
            case R.id.tv_pend_payment://确认收货
                // Sends a receipt confirmation. The list is not fetched again afterwards.
                gotoReceive(mData.get(position).getOrder_id());
                break;
            case R.id.tv_pend_payment_confirm:
                // Opens payment with the order id as an int, its total fee and its formatted
                // bonus.
                Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                intent.putExtra("order_id", Integer.parseInt(mData.get(position).getOrder_id()));
                intent.putExtra("order_amount", mData.get(position).getTotal_fee());
                intent.putExtra("bonus", mData.get(position).getFormated_bonus());
                startActivity(intent);
                break;
            case R.id.tv_pend_payment_del:
                // The order is deleted only when the positive button is pressed. Cancel does
                // nothing.
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("是否确定删除订单？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getOrderDel(order_id);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
        }
    }
    //确认收货
    private void gotoReceive(String orderId) {
        // Posts the order id. It shows a success toast when succeed is 1, otherwise the server's
        // error_desc, and a failure toast on a network error.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_RECEIVE())
                .params("order_id", orderId)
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
                        mBaseRxDetail.addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String response = stringResponse.body().toString();
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            JSONObject status = mJsonObject.getJSONObject("status");

                            if (status.getInt("succeed") == 1) {
                                ToastUtils.showShort("确认收货成功");
                            }else{
                                // If error_desc is absent, getString throws a JSONException, which
                                // is caught below and only printed.
                                ToastUtils.showShort(status.getString("error_desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("orderReceive", e);
                        ToastUtils.showShort("确认收货失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

/*
 * Lists orders awaiting payment and lets the user open, pay, cancel or delete one. Each fetch
 * posts the type await_pay and a pagination object for page 1 of `count` orders, then replaces the
 * whole list with the result. Loading more therefore raises count by ten and reloads instead of
 * appending. Fetches start on resume, when the page becomes visible, two seconds into a
 * pull-to-refresh, on load-more, and after a successful cancel or delete. Every request adds its
 * Disposable to mBaseRxDetail, which is disposed in onDestroy.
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

/**
 * 待付款
 */
public class PendPaymentFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_pend_payment)
    RecyclerView mRecyclerViewPendPayment;
    @BindView(R.id.refreshLayout_pend_payment)
    RefreshLayout mRefreshLayoutPayment;
    private PendPaymentAdapter mAdapter;
    private List<AllOrderNew.DataBean> mData;
    /**
     * Number of orders requested from page 1. It starts at 10, grows by 10 per load-more and is
     * never reset, so after two load-mores every refresh also asks for 30.
     */
    private int count = 10;
    /**
     * The last successfully parsed response. finishLoadmoreState reads its paginated.more flag,
     * and onItemChildClick reads order ids from its data.
     */
    private AllOrderNew mAllOrderData;
    /**
     * Set by onLoadmore and cleared by the next finishLoadmoreState call, whichever fetch ends
     * first, so only one finished request closes the load-more footer.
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
    public void initData() {
        mData = new ArrayList<>();

        // Responses clear and refill this same mData list, then notify the adapter, so the list is
        // updated in place rather than replaced.
        mAdapter = new PendPaymentAdapter(R.layout.item_pendpayment, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecyclerViewPendPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPendPayment.setAdapter(mAdapter);

        // The fragment itself handles refresh, load-more, row clicks and button clicks inside
        // rows.
        mRefreshLayoutPayment.setOnRefreshListener(this);
        mRefreshLayoutPayment.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    private void getOrderData(int count) {

        // Builds {"pagination":{"page":1,"count":N}}. For example, after one load-more count is 20
        // and the json parameter becomes {"pagination":{"page":1,"count":20}}.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("count", count);
        Map<String, Map<String, Integer>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);
        JSONObject jsonObject = new JSONObject(bigMap);

        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // onNext can change the list and adapter directly.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "await_pay")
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
                        // Registers the request so onDestroy can dispose it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.json("allOrder", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            // The list is replaced only when status.succeed is 1; any other value
                            // leaves mData and mAllOrderData as they were. A JSONException, such
                            // as a missing status object, is only printed.
                            if (status.getInt("succeed") == 1) {
                                // The list is cleared first because each response holds the full
                                // first `count` orders; adding to the old rows would repeat them.
                                mData.clear();
                                mAllOrderData = new Gson().fromJson(data, AllOrderNew.class);
                                for (AllOrderNew.DataBean dataBean : mAllOrderData.getData()) {
                                    mData.add(dataBean);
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
                        // A failed request also ends a pending load-more, so the footer does not
                        // keep spinning.
                        finishLoadmoreState();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so finishLoadmoreState sees this response's
                        // paging data if it succeeded, or the previous one's if it did not.
                        finishLoadmoreState();
                    }
                });
    }


    /**
     * Posts one order id to the delete endpoint. On status.succeed == 1 it reloads the first
     * `count` orders and shows a toast.
     */
    private void getOrderDel(String orderid) {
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
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {

                                // The reload uses the current count, so the list keeps the length
                                // reached by earlier load-mores.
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
        getOrderData(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases mBaseRxDetail, which received the Disposable of every request started here.
        mBaseRxDetail.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Also reloads each time the page becomes visible, for example when swiped to in a
            // pager, so this fetch and the one from onResume can overlap.
            getOrderData(count);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The fetch starts after a two-second delay, and finishRefresh is called right after it
        // starts, not when its response arrives.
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
        // For example, 10 becomes 20: the next request asks for 20 orders from page 1 and replaces
        // the list with them.
        count += 10;
        // The load state is reset in finishLoadmoreState once the new response has arrived.
        mLoadingMore = true;
        getOrderData(count);
    }

    /**
     * Does nothing unless a load-more is pending. When more is 0 it marks that there is no more
     * data. Otherwise, or when there is no parsed response or paging data, it ends the load
     * successfully.
     */
    private void finishLoadmoreState() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        //重置加载状态
        if (mAllOrderData != null && mAllOrderData.getPaginated() != null) {
            if (mAllOrderData.getPaginated().getMore() == 0) { //结束加载并指明没有更多数据
                mRefreshLayoutPayment.finishLoadmoreWithNoMoreData();
            } else {
                mRefreshLayoutPayment.finishLoadmore(true);
            }
        } else {
            // Reached when no response has parsed yet, for example after a first request failed;
            // the footer still closes.
            mRefreshLayoutPayment.finishLoadmore(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The order id, order status and shipping status arrive as strings and are parsed to ints;
        // a non-numeric value throws NumberFormatException.
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
        intent.putExtra("orderId", Integer.parseInt(mData.get(position).getOrder_id()));
        intent.putExtra("orderStatus", Integer.parseInt(mData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus", Integer.parseInt(mData.get(position).getShipping_status()));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read from mAllOrderData and made final for the dialog listener. mData is filled from
        // that same data in the same order, so the position points to the same order in both.
        final String order_id = mAllOrderData.getData().get(position).getOrder_id();
        switch (view.getId()) {
            case R.id.tv_pend_payment_confirm: //付款
                Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                // Passes the order id as an int, with the total fee and formatted bonus strings,
                // to the payment screen.
                intent.putExtra("order_id", Integer.parseInt(mData.get(position).getOrder_id()));
                intent.putExtra("order_amount", mData.get(position).getTotal_fee());
                intent.putExtra("bonus", mData.get(position).getFormated_bonus());
                startActivity(intent);
                break;
            case R.id.tv_pend_payment_cacal: //取消订单
                // Cancels at once, without asking; on success the list reloads with the current
                // count.
                cancalOrder("" + mData.get(position).getOrder_id());
                break;
            case R.id.tv_pend_payment_delete: //删除订单
                // Deletion runs only if the user confirms; the negative button just closes the
                // dialog.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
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
                        .create();
                dialog.show();
                break;
        }
    }

    /**
     * Posts one order id to the cancel endpoint. On status.succeed == 1 it reloads the first
     * `count` orders and shows a toast; errors are only logged.
     */
    private void cancalOrder(String orderid) {
        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_CANCEL())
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
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {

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

}

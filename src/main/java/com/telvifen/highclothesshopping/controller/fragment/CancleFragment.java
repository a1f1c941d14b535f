/*
 * Lists the user's canceled orders and lets each be opened, deleted or paid. getOrderData posts
 * type "canceled" with pagination page 1 and a row count, replaces mData from a successful reply
 * and ends any pending load-more. The count field grows by 10 per load-more, so each fetch reloads
 * the whole list from page 1. Fetches run on resume, when the fragment becomes visible to the
 * user, on pull-to-refresh and after a successful delete. mAllOrderData keeps the last parsed
 * reply for finishLoadmoreFor and the item buttons.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.app.AlertDialog;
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

public class CancleFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_pend_payment)
    RecyclerView mRecyclerViewPendPayment;
    @BindView(R.id.refreshLayout_pend_payment)
    RefreshLayout mRefreshLayoutPayment;

    private PendPaymentAdapter mAdapter;
    private List<AllOrderNew.DataBean> mData;
    /**
     * Rows asked for in one request, starting at 10; since page is always 1 this is the total
     * number shown.
     */
    private int count = 10;
    /**
     * Last successfully parsed reply; stays null until the first one arrives.
     */
    private AllOrderNew mAllOrderData;
    /**
     * True while a load-more request is waiting for its response.
     */
    private boolean mLoadingMore;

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

        mAdapter = new PendPaymentAdapter(R.layout.item_cancle, mData);
        mAdapter.openLoadAnimation(1);

        mRecyclerViewPendPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPendPayment.setAdapter(mAdapter);
        mRefreshLayoutPayment.setOnRefreshListener(this);

        mRefreshLayoutPayment.setOnLoadmoreListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void loadData() {

    }

    private void getOrderData(int count) {
        // Builds {"pagination":{"page":1,"count":N}}; with count 20 the json field becomes
        // {"pagination":{"page":1,"count":20}}.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("count", count);

        Map<String, Map<String, Integer>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);

        // org.json wraps the nested map as its own JSONObject, giving the nested JSON shape above.
        JSONObject jsonObject = new JSONObject(bigMap);

        PostRequest<String> postRequest = OkGo
                .<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "canceled")
                .params("json", jsonObject.toString())
                .converter(new StringConvert());

        Observable<Response<String>> orderBody = postRequest.adapt(new ObservableResponse<String>());

        // The request runs on the io scheduler and results come back on the main thread, where
        // mData and the adapter may be changed.
        orderBody.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose every request still running.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.json("allOrder", data);

                        try {
                            JSONObject obj = new JSONObject(data);
                            // Only status.succeed == 1 replaces the list; any other value leaves
                            // the shown rows unchanged.
                            if (obj.getJSONObject("status").getInt("succeed") == 1) {
                                // The adapter was built on this same list, so it is refilled in
                                // place and then notified.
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
                        // Here count is the request's own parameter, not the field, so
                        // finishLoadmoreFor can tell whether this reply belongs to the latest
                        // load-more.
                        finishLoadmoreFor(count, false);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so mAllOrderData already holds this reply
                        // when finishLoadmoreFor reads it.
                        finishLoadmoreFor(count, true);
                    }
                });
    }

    private void getOrderDel(String orderid) {
        PostRequest<String> postRequest = OkGo
                .<String>post(Constants.API.Order.INSTANCE.getORDER_DEL())
                .params("order_id", orderid)
                .converter(new StringConvert());

        Observable<Response<String>> orderBody = postRequest.adapt(new ObservableResponse<String>());

        orderBody.subscribeOn(Schedulers.io())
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
                            JSONObject obj = new JSONObject(data);
                            if (obj.getJSONObject("status").getInt("succeed") == 1) {
                                // After a successful delete the list is reloaded with the current
                                // count, which drops the deleted order.
                                getOrderData(count);
                                ToastUtils.showShort("删除订单成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete is only logged; nothing is shown to the user.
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
        // Reloads on every resume, including the return from the review and payment screens opened
        // below.
        getOrderData(count);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription collected in onSubscribe, so callbacks stop touching views
        // after destroy.
        mBaseRxDetail.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This and onResume can both start a fetch; each successful reply replaces the whole list,
        // so the later one wins.
        if (isVisibleToUser) {
            getOrderData(count);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then starts the fetch and ends the refresh animation at once without
        // waiting for the reply.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderData(count);
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // For example 10 becomes 20, and the next fetch asks page 1 for 20 rows.
        count += 10;
        mLoadingMore = true;
        getOrderData(count);
    }

    /**
     * Ends the pending load-more once the response for the current count has arrived; reads
     * paginated.more from that response, and more == 0 stops further load-more events.
     */
    private void finishLoadmoreFor(int requested, boolean success) {
        // Fetches not started by load-more, and stale replies, return here: after two quick
        // load-mores (20, then 30), the reply for 20 is skipped and the reply for 30 ends the
        // load.
        if (!mLoadingMore || requested != count) {
            return;
        }
        mLoadingMore = false;
        // The null checks cover a reply that never parsed; then finishLoadmore is called with the
        // success flag instead.
        if (success && mAllOrderData != null && mAllOrderData.getPaginated() != null && mAllOrderData.getPaginated().getMore() == 0) {
            mRefreshLayoutPayment.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            mRefreshLayoutPayment.finishLoadmore(success);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
        // The ids arrive as strings and are parsed to int; a non-numeric value throws
        // NumberFormatException.
        intent.putExtra("orderId", Integer.parseInt(mData.get(position).getOrder_id()));
        intent.putExtra("orderStatus", Integer.parseInt(mData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus", Integer.parseInt(mData.get(position).getShipping_status()));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // After each successful load mAllOrderData.getData() holds the same beans in the same
        // order as mData, so the position maps the same way.
        final String order_id = mAllOrderData.getData().get(position).getOrder_id();
        switch (view.getId()) {
            case R.id.tv_cancle_delete_order:
                // The delete request is sent only when the user confirms; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("提醒")
                        .setMessage("是否确定删除订单？")
                        .setPositiveButton("删除", (dialog, which) -> getOrderDel(order_id))
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .create().show();
                break;
            case R.id.tv_pend_payment_confirm:
                // Passes the order id as int with the total fee and formatted bonus taken from the
                // same row.
                Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                intent.putExtra("order_id", Integer.parseInt(mData.get(position).getOrder_id()));
                intent.putExtra("order_amount", mData.get(position).getTotal_fee());
                intent.putExtra("bonus", mData.get(position).getFormated_bonus());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the user's orders of type "whole" in a pull-to-refresh list, with buttons to pay, cancel
 * or delete an order and a tap that opens the order's detail screen. getOrderData is the single
 * fetch path. It always asks for page 1 with `count` rows, where `count` starts at 10. It runs on
 * the io scheduler and delivers on the main thread. On success it clears and refills mOrderData,
 * which is the same list instance the adapter displays. Fetches start from onResume, from becoming
 * visible, after a pull-to-refresh delay, after load-more, and after a successful delete or
 * cancel. Every subscription goes into mBaseRxDetail, which onDestroy disposes.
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
import com.telvifen.highclothesshopping.controller.adapter.AllOrderAdapter;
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
 * 全部订单
 */

public class AllOrderFragment extends BaseFragment implements OnRefreshListener,
        OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by AllOrderFragment_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.rv_allorder)
    RecyclerView mRecyclerViewAllOrder;
    @BindView(R.id.refreshLayout_allorder)
    RefreshLayout mRefreshLayoutAllOrder;
    /**
     * Reads mOrderData directly, so the list is updated in place rather than replaced.
     */
    private AllOrderAdapter mAdapter;
    //订单信息数据
    private List<AllOrderNew.DataBean> mOrderData;
    /**
     * Null until the first successful fetch. After that it holds the most recent parsed response.
     */
    private AllOrderNew mAllOrderData;
    /**
     * Number of orders asked for from page 1. It grows by 10 on each load-more and nothing here
     * resets it, so a refresh after two load-mores asks for 30.
     */
    private int count = 10;
    /**
     * Set by onLoadmore so the next getOrderData request ends the load-more indicator from its own
     * response.
     */
    private boolean mLoadingMore;

    @Override
    public int initLayout() {
        return R.layout.fragment_allorder;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mOrderData = new ArrayList<>();
        // The adapter keeps this exact list. The response handler clears and refills it, then
        // calls notifyDataSetChanged.
        mAdapter = new AllOrderAdapter(R.layout.item_allorder, mOrderData);
        // Rows fade in as they are shown.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerViewAllOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewAllOrder.setAdapter(mAdapter);
        //刷新监听
        mRefreshLayoutAllOrder.setOnRefreshListener(this);
        mRefreshLayoutAllOrder.setOnLoadmoreListener(this);
        //点击监听
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * 获取所有订单数据
     */
    private void getOrderData(int count) {
        // The flag is read and cleared before the request starts. Only the fetch started by
        // onLoadmore ends the load-more indicator, and a later fetch from onResume does not.
        final boolean loadMore = mLoadingMore;
        mLoadingMore = false;
        // Builds {"pagination":{"page":1,"count":N}}. With count 20 it becomes
        // {"pagination":{"page":1,"count":20}}, so load-more re-reads from the first page with a
        // larger count.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("count", count);
        Map<String, Map<String, Integer>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);
        JSONObject jsonObject = new JSONObject(bigMap);
        // Sent as form parameters type=whole and json=<that string>. The body is converted to a
        // String and wrapped as an Observable of the OkGo Response.
        Observable<Response<String>> orderData = OkGo.<String>post(Constants.API.Order.INSTANCE.getALL_ORDER())
                .params("type", "whole")
                .params("json", jsonObject.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());

        // The network call runs on the io scheduler. Results come back on the main thread because
        // the handler touches the list adapter and the refresh layout.
        orderData.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cancel a request still in
                        // flight.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("allOrder", data);
                        // Stays false unless status.succeed is 1 and the data was copied. This
                        // value decides how a pending load-more finishes.
                        boolean loaded = false;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            // Any other succeed value leaves the current list and mAllOrderData as
                            // they were.
                            if (status.getInt("succeed") == 1) {
                                // The list is cleared rather than appended to, because each
                                // response already holds every order from page 1 up to count.
                                mOrderData.clear();
                                Gson gson = new Gson();
                                // The same body is parsed again with Gson; mAllOrderData keeps the
                                // last successful response, which finishLoadmore reads for the
                                // more flag.
                                mAllOrderData = gson.fromJson(data, AllOrderNew.class);
                                for (AllOrderNew.DataBean dataBean : mAllOrderData.getData()) {
                                    mOrderData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Fetches that did not come from onLoadmore leave the load-more indicator
                        // alone.
                        if (loadMore) {
                            finishLoadmore(loaded);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are logged; the list and the refresh indicator are left
                        // as they are, and a pending load-more is ended as failed.
                        LogUtils.e("allOrder", e);
                        if (loadMore) {
                            finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 删除订单
     */
    private void getOrderDel(String orderid) {
        // Posts order_id to the delete endpoint. On succeed 1 it reloads the list and shows a
        // toast; any other status is silent.
        Observable<Response<String>> orderDels = OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_DEL())
                .params("order_id", orderid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        orderDels.subscribeOn(Schedulers.io())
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
                                // The reload reuses the current count, so the list keeps as many
                                // rows as the user had loaded.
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
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added in the onSubscribe callbacks, so no response reaches
        // the adapter after the fragment is destroyed.
        mBaseRxDetail.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, for example on returning from the payment or
        // detail screen.
        getOrderData(count);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the layout's view before fetching. finishRefresh runs right after the
        // request is started, so the refresh indicator stops regardless of the response.
        refreshlayout.getLayout().postDelayed((new Runnable() {
            @Override
            public void run() {
                getOrderData(count);
                refreshlayout.finishRefresh();
            }
        }), 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // For example, going from 10 to 20 makes the next request return orders 1 to 20, which
        // replace the list.
        count += 10;
        mLoadingMore = true;
        getOrderData(count);
        // Loading is ended by finishLoadmore once this request's response or error arrives.
    }

    /**
     * After a successful load whose paginated.more is 0, the layout switches to its no-more-data
     * state. Otherwise it ends normally, and success=false marks the load as failed. A missing
     * paginated object also takes the normal path.
     */
    private void finishLoadmore(boolean success) {
        if (success && mAllOrderData != null && mAllOrderData.getPaginated() != null
                && mAllOrderData.getPaginated().getMore() == 0) {
            mRefreshLayoutAllOrder.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayoutAllOrder.finishLoadmore(success);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //带数据跳转到下一个Activity
        Intent intent = new Intent(getContext(), ReviewOrderActivity.class);
          // Sends the tapped order's id, order status and shipping status to ReviewOrderActivity
          // as ints parsed from the order's string fields.
          intent.putExtra("orderId", Integer.parseInt(mOrderData.get(position).getOrder_id()));
        intent.putExtra("orderStatus", Integer.parseInt(mOrderData.get(position).getOrder_status()));
        intent.putExtra("shippingStatus", Integer.parseInt(mOrderData.get(position).getShipping_status()));
        // The custom-clothing info id is added only when the order carries that object, so the
        // extra may be absent.
        if(mOrderData.get(position).getClothing_cust_order_info()!=null){
            intent.putExtra("clothingCustOrderInfo", mOrderData.get(position).getClothing_cust_order_info().getId());
        }
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers its own fetch on top of the one in onResume.
        if (isVisibleToUser) { //如果可见,则查询.
            getOrderData(count);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Captured as final so the delete dialog's button callback can use it later.
        final String order_id = mOrderData.get(position).getOrder_id();
        switch (view.getId()) {
            case R.id.tv_all_order_confirm:
                // Order status 0 opens SelectPayWayActivity with the id, total fee and formatted
                // bonus. Status 1 shows a reminder toast.
                if (Integer.parseInt(mOrderData.get(position).getOrder_status()) == 0) {
                    //带数据跳转到下一个Activity
                    Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                    intent.putExtra("order_id", Integer.parseInt(mOrderData.get(position).getOrder_id()));
                    intent.putExtra("order_amount", mOrderData.get(position).getTotal_fee());
                    intent.putExtra("bonus", mOrderData.get(position).getFormated_bonus());
                    startActivity(intent);
                }else if(Integer.parseInt(mOrderData.get(position).getOrder_status()) == 1){
                    //提醒发货
                    ToastUtils.showShort("亲,已为您提醒发货");
                }else if(Integer.parseInt(mOrderData.get(position).getShipping_status()) == 2){
                }
                break;
            case R.id.tv_all_order_del:
                // Deletion runs only from the positive button. The negative button just closes the
                // dialog.
                android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle("提醒").setMessage("是否确定删除订单？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getOrderDel(order_id);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                break;
            case R.id.tv_all_order_cancel:
                // The order id is turned into a String by concatenating it with "".
                cancalOrder(mOrderData.get(position).getOrder_id() + "");
                break;
            default:
                break;
        }
    }
    /**
     * 取消订单
     */
    private void cancalOrder(String orderid) {
        // Posts order_id to the cancel endpoint. Success reloads the list with the current count
        // and shows a toast.
        Observable<Response<String>> orderDels = OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_CANCEL())
                .params("order_id", orderid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        orderDels.subscribeOn(Schedulers.io())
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
                                ToastUtils.showShort("取消订单成功");
                            }else{
                                // On failure the toast shows the server's error_desc text from the
                                // status object.
                                ToastUtils.showShort(status.getString("error_desc"));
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

/*
 * Shows the screen reached after an order is paid: a header with the order totals and two buttons
 * sits above a two-column grid of suggested goods. initData reads the order id and statuses from
 * the starting Intent and builds the header and adapter. It then fetches the order detail, which
 * fills the totals and replaces the statuses. onResume fetches the first page of suggestions every
 * time the screen comes to the front and refills the list the adapter already holds. Both requests
 * register their Disposable in mBaseRxDetail, which onDestroy disposes; header clicks and grid
 * clicks open other screens using the fields these requests fill.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.PaymentSuccessAdapter;
import com.telvifen.highclothesshopping.modle.OrderDetailDataNew;
import com.telvifen.highclothesshopping.modle.SuggestNewTData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSuccessfulActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private PaymentSuccessAdapter mAdapter;
    /**
     * -1 means no order is known: it gates the detail request in initData and the "view order"
     * button in onClick.
     */
    private int orderId = -1;
    /**
     * Starts from the Intent extra and is overwritten by the order detail response, if one arrives
     * before the user taps "view order".
     */
    private int orderStatus = -1;
    private int shippingStatus = -1;
    /**
     * This same list instance is handed to mAdapter, so clearing and refilling it followed by
     * notifyDataSetChanged updates the grid.
     */
    private List<SuggestNewTData.DataBean> mData;
    @BindView(R.id.rv_paysuccess)
    RecyclerView mRecyclerViewPaySuccess;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These header views are looked up in initData, and getOrderDetailResult writes into them, so
     * the request must start only after the header is inflated.
     */
    TextView mTextVieworderAll, mTextVieworderPrice, mTextVieworderBouns;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_successful;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initData() {
        setTitleText("订单支付成功");
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mData = new ArrayList<>();
        // The adapter keeps mData as its backing list, which is empty until getSuggestData fills
        // it.
        mAdapter = new PaymentSuccessAdapter(R.layout.item_home_notabgrid_vertical, mData);
        //获取上一页传递的orderId
        orderId = getIntent().getIntExtra("orderId", -1);
        orderStatus = getIntent().getIntExtra("orderStatus", -1);
        shippingStatus = getIntent().getIntExtra("shippingStatus", -1);
        LogUtils.e("PaySucceed", orderId);
        LogUtils.e("PaySucceed", orderStatus);
        LogUtils.e("PaySucceed", shippingStatus);
        // The header is inflated with no parent and attached through addHeaderView, so it scrolls
        // with the grid rather than staying fixed.
        View headView = View.inflate(this, R.layout.headview_paysuccess_new, null);
        TextView textViewLookOrder = headView.findViewById(R.id.tv_headview_paysuccess_lookorder);
        textViewLookOrder.setOnClickListener(this);
        TextView textViewBackMain = headView.findViewById(R.id.tv_headview_backmain);
        textViewBackMain.setOnClickListener(this);
        mTextVieworderAll = headView.findViewById(R.id.tv_orderall);
        mTextVieworderBouns = headView.findViewById(R.id.tv_orderbouns);
        mTextVieworderPrice = headView.findViewById(R.id.tv_orderprice);
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Two columns, so suggested goods appear in pairs under the header.
        mRecyclerViewPaySuccess.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerViewPaySuccess.setAdapter(mAdapter);
        //获取上一页传递的订单号，进行相应数据获取
        orderId = getIntent().getIntExtra("orderId", -1);
        // When the Intent has no orderId, the static id set by SelectPayWayActivity is used
        // instead; if both are -1, no request is made and the header keeps its layout defaults.
        if (orderId == -1 && SelectPayWayActivity.orderId_commen != -1) {
            orderId = SelectPayWayActivity.orderId_commen;
            getOrderDetailResult();
        } else if (orderId != -1) {
            getOrderDetailResult();
        }
        mAdapter.setOnItemClickListener(this);

    }

    /**
     * Posts order_id and reads the JSON reply; only when status.succeed is 1 is the body parsed
     * with Gson into OrderDetailDataNew. That parse refreshes both statuses and writes goods
     * amount, bonus and order amount into the header, each followed by "元".
     */
    private void getOrderDetailResult() {
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.CartList.INSTANCE.getORDER_DETAIL())
                .params("order_id", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy dispose it, so no reply is
                        // handled after the activity is gone.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("Suggestdata", data);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                            // getJSONObject and getInt throw JSONException when "status" or
                            // "succeed" is absent; the catch below then leaves the header
                            // unchanged.
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                            if (succeed == 1) {
                                OrderDetailDataNew detailData = new Gson().fromJson(data, OrderDetailDataNew.class);
                                // These values replace the Intent extras and are what the "view
                                // order" button passes on.
                                orderStatus = detailData.getData().getOrder_status();
                                shippingStatus = detailData.getData().getShipping_status();
                                mTextVieworderAll.setText(detailData.getData().getGoods_amount() + "元");
                                mTextVieworderBouns.setText(detailData.getData().getBonus() + "元");
                                mTextVieworderPrice.setText(detailData.getData().getOrder_amount() + "元");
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a goods detail screen reloads the suggestions.
        getSuggestData();
    }

    private void getSuggestData() {
        //拼接json数组
        Map<String, String> map = new ArrayMap<>();
        map.put("count", "10");
        map.put("page", "1");
        Map<String, Map<String, String>> bigMap = new ArrayMap<>();
        bigMap.put("pagination", map);
        JSONObject jsonData = new JSONObject(bigMap);
        LogUtils.e("Suggestdata", bigMap.toString());
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.PaySuccess.INSTANCE.getSUGGEST())
                .params("action_type", "new")
                .params("json", jsonData.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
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
                        LogUtils.e("Suggestdata", data);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                            if (succeed == 1) {
                                // Clearing before adding keeps repeated resumes from duplicating
                                // the list.
                                mData.clear();
                                SuggestNewTData suggestData = new Gson().fromJson(data, SuggestNewTData.class);
                                for (SuggestNewTData.DataBean dataBean : suggestData.getData()) {
                                    mData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Shown only when the server answers with succeed other than 1;
                                // parse errors and network errors show nothing.
                                ToastUtils.showShort("请求失败，请稍后再试");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every request registered in onSubscribe above.
        mBaseRxDetail.dispose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_headview_backmain: {
                // Opens MainActivity and finishes this screen so that Back does not return here.
                startActivity(new Intent(PaymentSuccessfulActivity.this, MainActivity.class));
                finish();
            }
            break;
            case R.id.tv_headview_paysuccess_lookorder: {
                // With no order id there is nothing to open, so only a toast is shown.
                if (orderId != -1) {
                    Intent intent = new Intent(PaymentSuccessfulActivity.this, ReviewOrderActivity.class);
                    // The order id and both statuses are forwarded so ReviewOrderActivity can show
                    // the order without the values in this screen.
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderStatus", orderStatus);
                    intent.putExtra("shippingStatus", shippingStatus);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("订单orderId有误");
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(PaymentSuccessfulActivity.this, GoodsDetailsActivity.class);
        // position indexes mData directly; the goods_id is passed as an Integer extra named
        // "goods_id".
        intent.putExtra("goods_id", Integer.valueOf(mData.get(position).getGoods_id()));
        startActivity(intent);
    }
}

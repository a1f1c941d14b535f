/*
 * Shows the amount due for an order and, when the WeChat row is tapped, asks the server to pay
 * that order and hands the signed payment request it returns to the WeChat SDK. initData reads the
 * amount, the discount and the order id from the launching intent. getOrderPay posts the id on an
 * IO thread, parses the JSON reply on the main thread and, on success, records the id in the
 * static orderId_commen, sends the request and closes the screen. Each subscription is added to
 * mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 *
 */
public class SelectPayWayActivity extends BaseTitleActivity {
    /**
     * These view fields are filled by SelectPayWayActivity_ViewBinding, which also routes row taps
     * to click.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.ll_payway_alipay)
    LinearLayout mLinearLayoutAliPay;
    @BindView(R.id.ll_payway_wechat)
    LinearLayout mLinearLayoutWeChat;
    @BindView(R.id.tv_select_pay_way_amount)
    TextView mTextViewAmount;
    @BindView(R.id.tv_select_pay_way_remark)
    TextView mTextViewRemark;

    /**
     * Read from the intent; it is -1 when the extra is missing, and it is posted to the server as
     * it stands.
     */
    private int orderId;
    /**
     * Static, so it is shared by every instance; it stays -1 until the first successful reply and
     * then holds the id of the last order handed to WeChat.
     */
    public static int orderId_commen = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_pay_way;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar for the status bar height; the toolbar is then colored gray
        // while the title row is white.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText(Constants.PayWay.INSTANCE.getPAY_WAYTO());
        // getStringExtra returns null for a missing extra, and string concatenation then shows
        // "null".
        String orderAmount = getIntent().getStringExtra("order_amount");//支付所需总价
        String bonus = getIntent().getStringExtra("bonus");//卡券折扣金额
        orderId = getIntent().getIntExtra("order_id", -1);//支付的订单号id

        mTextViewAmount.setText(orderAmount);//设置支付所需总价
        // For order_amount "99.00" and bonus "10", the remark reads 卡券折扣10元，您还需支付99.00元.
        mTextViewRemark.setText("卡券折扣" + bonus + "元，您还需支付" + orderAmount + "元");//设置折扣与需支付金额说明
    }

    /**
     * Called by the binding's debounced listeners; the id of the tapped row selects the branch.
     */
    @OnClick({R.id.ll_payway_alipay, R.id.ll_payway_wechat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_payway_alipay:

                break;
            case R.id.ll_payway_wechat://微信支付

                getOrderPay();

                break;
        }
    }


    /**
     * Creates and registers the IWXAPI on each call; it is final so the anonymous observer below
     * can use it.
     */
    private void getOrderPay() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Posts order_id, pay_id 16 and pay_type "APP"; the body comes back as a String, the
        // network call runs on an IO thread, and results are delivered on the main thread so the
        // toasts and finish run on the UI thread.
        OkGo.<String>post(Constants.API.Order.INSTANCE.getORDER_PAY())
                .params("order_id", orderId)
                .params("pay_id", 16)
                .params("pay_type","APP")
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
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // pending.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String resultData = stringResponse.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            // "status", and "data" on success, are required; a missing key
                            // throws JSONException, which is caught below and shown to the user
                            // as a toast. A refusal comes with "data" null.
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            Log.e("jsonObject", String.valueOf(jsonObject));
                            // Only succeed == 1 builds a payment request; any other value shows
                            // the server's error_desc.
                            if (succeed == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Log.e("进来了jsonObject", String.valueOf(jsonObject));
                                Log.e("掉起微信支付数据", String.valueOf(data));
                                final PayReq request = new PayReq();
                                // Each getString throws JSONException if its key is absent, which
                                // skips sendReq and falls through to the catch with the generic
                                // toast.
                                request.appId = data.getString("appid");
                                request.partnerId = data.getString("partnerid");
                                request.prepayId = data.getString("prepayid");
                                request.packageValue = data.getString("pay_package");
                                request.nonceStr = data.getString("noncestr");
                                request.timeStamp = data.getString("timestamp");
                                request.sign = data.getString("sign");

                                Log.e("走到这了吗", "request.appId：" + request.appId + "request.partnerId：" + request.partnerId + "request.prepayId：" + request.prepayId + "request.packageValue：" + request.packageValue + "request.nonceStr：" + request.nonceStr + "request.timeStamp：" + request.timeStamp + "request.sign：" + request.sign);
                                Log.e("api--------", String.valueOf(api));
                                // The id is recorded before sendReq, and the screen finishes right
                                // after handing off, without waiting for the payment outcome.
                                orderId_commen = orderId;
                                api.sendReq(request);
                                SelectPayWayActivity.this.finish();
                            } else {
                                ToastUtils.showShort(status.getString("error_desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply or a missing key lands here and shows the same
                            // message as a network failure.
                            ToastUtils.showShort("支付请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShort("支付请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends a request still in flight, so no toast or finish runs against a destroyed
        // activity.
        mBaseRxDetail.dispose();
    }
}

/*
 * Receives WeChat Pay results. It creates its own IWXAPI with the pay app id and passes both the
 * launching intent and later intents to it, so results arrive in onResp. Only COMMAND_PAY_BY_WX
 * responses are handled. Code 0 broadcasts an action and opens PaymentSuccessfulActivity, -2 shows
 * a cancel toast, and every other code just finishes.
 */
package com.telvifen.highclothesshopping.wxapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.controller.activity.PaymentSuccessfulActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //微信支付的appID
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity is reused for a new
        // callback; handleIntent then dispatches to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @SuppressLint("LongLogTag") //去掉@SuppressLint("LongLogTag")有的错误会报，关于log的错误
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type get no handling, and the activity is not finished.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result = "";
            // Code 0 maps to success, -1 to error (with an extra raw toast), -2 to cancel, and
            // anything else to failure.
            switch (resp.errCode) {
                case 0:
                    // The broadcast goes out before navigation, so receivers registered for this
                    // action learn of the success.
                    sendBroadcast(new Intent("com.mstarc.app.mstarchelper2.functions.communication.wxpay"));
                    result = "支付成功";



                    break;
                case -1:
                    Toast.makeText(this, "BaseResp.ErrCode.ERR_COMM:-1", Toast.LENGTH_SHORT).show();
                    result = "支付出错";
                    break;
                case -2:
                    result = "支付取消";

                    break;
                default:
                    result = "支付失败";
                    break;
            }
            Log.d("WXPayEntryActivity", "resp:" + resp);
            Log.d("WXPayEntryActivity", "resp.errCode:" + resp.errCode);

            // The switch always sets result, so only the success and cancel texts lead to
            // different handling; error and failure both just finish.
            if (result != null) {
                if (result.equals("支付成功")) {

                    Intent intent = new Intent();
                    intent.setClass(WXPayEntryActivity.this, PaymentSuccessfulActivity.class);
                    startActivity(intent);
                    finish();
                } else if (result.equals("支付取消")) {
                    ToastUtils.showShort("支付取消");
                    finish();
                } else {
                    finish();
                }
            }

        }
    }
}

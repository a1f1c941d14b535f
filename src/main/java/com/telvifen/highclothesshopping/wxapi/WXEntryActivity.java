/*
 * Receives WeChat SDK callbacks through MyApplication.iwxapi and turns a successful login response
 * into a server login. onResp logs each response and finishes the activity on denial, cancel,
 * other error codes or successful non-login types. A login code goes to codeLogin, which posts it
 * on an IO thread, observes on the main thread and registers its Disposable with mBaseRxDetail;
 * onDestroy disposes it. When the server reports succeed 1, the login preference is set to false,
 * and the user is sent to WeChatBindActivity or MainActivity depending on the returned mobile
 * phone.
 */
package com.telvifen.highclothesshopping.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.application.MyApplication;
import com.telvifen.highclothesshopping.base.BaseRxDetailActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.activity.WeChatBindActivity;
import com.telvifen.highclothesshopping.modle.WeChatBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.weixin.callback.WXCallbackActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 微信登陆
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private SPUtils mSpUtils = null;
    private boolean noLogin = true;
    /**
     * 是否是自己地登陆请求
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 是自己地分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    //请求封装类
    protected BaseRxDetailActivity mBaseRxDetail = new BaseRxDetailActivity();

    /**
     * handleIntent parses the launching intent and calls back onReq or onResp on this activity
     * with the SDK's response object.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把微信回调的Intent交给Api处理
        MyApplication.iwxapi.handleIntent(getIntent(), this);
    }

    /**
     * Requests that WeChat starts are ignored; this screen acts only on responses.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * The type is compared with 1 (login) and 2 (share). Only a successful login leaves the
     * activity open for the network call; every other path calls finish().
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //请求的信息
        Log.i("test", "" + baseResp.errStr);
        //请求的错误码
        Log.i("test", "错误码 : " + baseResp.errCode);
        //回调的类型,转换时注意细节
        int tag = baseResp.getType();
        // Denied and cancelled responses share one branch and differ only in the log text for
        // login and share.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (tag == RETURN_MSG_TYPE_LOGIN) {
                    Log.i("test", "登录失败" + baseResp.errCode);
                    //微信登陆的请求成功但没有获 取到权限
                } else if (tag == RETURN_MSG_TYPE_SHARE) {
                    Log.i("test", "分享失败" + baseResp.errCode);
                    //微信分享请求没有成功微信分享 请求的发送结果
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        String code = "";
                        try {
                            // Any exception from the cast or from starting the request is only
                            // logged, and the activity is then not finished.
                            code = ((SendAuth.Resp) baseResp).code;
                            Log.i("-------<><><>", "code received");
                            //拿到了微信返回的code,立马再去请求用户信息
                            codeLogin(code);
                        } catch (Exception e) {
                            Log.i("test", "出现异常:" + e.getMessage());
                        }
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy cancels any login request still registered through
        // onSubscribe.
        mBaseRxDetail.dispose();
    }

    /**
     * 微信登陆接口
     *
     * @param code
     */
    private void codeLogin(String code) {
        // The WeChat code is sent as the "code" parameter in a POST to the LOGIN_WC URL.
        final PostRequest<String> wxReq = OkGo.<String>post(Constants.API.Login.INSTANCE.getLOGIN_WC())
                .params("code", code);
        ((Observable) wxReq.converter(new StringConvert()).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //请求开始前处理


                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets onDestroy cancel a request that is still in
                // flight when the activity goes away.
                mBaseRxDetail.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> wxClass) {
                try {
                    //判断是否请求成功
                    String jsonObject = wxClass.body().toString();
                    LogUtils.e("codeLogin", jsonObject);
                    // The body must be JSON with a status object holding an integer succeed. A
                    // missing key throws JSONException, which is printed and leaves the activity
                    // open.
                    JSONObject jsonObjectJSONObject = new JSONObject(jsonObject);
                    JSONObject statusJSONObject = jsonObjectJSONObject.getJSONObject("status");
                    int succeed = statusJSONObject.getInt("succeed");
                    if (succeed == 1) {
                        // On success the whole body is parsed a second time with Gson to reach the
                        // user fields.
                        Gson gson = new Gson();
                        WeChatBean changePhoneBean = gson.fromJson(jsonObject, WeChatBean.class);
                        // An empty mobile phone on the returned user routes to WeChatBindActivity.
                        // Any other value, or null data, routes to MainActivity.
                        if (changePhoneBean.getData() != null && changePhoneBean.getData().getUser().getMobile_phone().equals("")) {
                            SPUtils mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
                            // Both branches write false under the login key, in the preferences
                            // file of the same name, before navigating.
                            mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);
                            Intent intent = new Intent();
                            intent.setClass(WXEntryActivity.this, WeChatBindActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            //存到sp里

                            SPUtils mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
                            mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);
                            Intent intent = new Intent();
                            intent.setClass(WXEntryActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {//判断错误信息
                        // On a server-reported failure, error_desc is shown in a toast and the
                        // activity stays open.
                        String error_desc = statusJSONObject.getString("error_desc");
                        ToastUtils.showShort("登录失败" + error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or conversion error shows a toast and closes the activity.
                ToastUtils.showShort("登录失败");
                finish();
            }

            @Override
            public void onComplete() {

            }
        });


    }
}

/*
 * Runs a login screen that signs in with a phone number and an SMS code. initData sets up the
 * toolbar's back and right actions and builds the countdown for the SMS button. click sends each
 * bound tap to one of four actions: request a code, validate the login, open the agreement page or
 * start WeChat authorization. getSendCode and gotoValidate post to the same endpoint, told apart
 * by their type parameter, and read a status object from the JSON reply. Each subscription is
 * registered with mBaseRxDetail, which onDestroy disposes before cancelling the countdown.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.application.MyApplication;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeLoginActivity extends BaseTitleActivity {


    @BindView(R.id.tl_custom)
    Toolbar mToolbar;

    @BindView(R.id.et_code_login_phone)
    EditText mEditTextPhone;

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.btn_code_login_login)
    Button mButtonLogin;

    @BindView(R.id.et_code_login_code)
    EditText mEditTextCode;

    @BindView(R.id.tv_code_sms)
    TextView mTextViewSms;

    @BindView(R.id.user_agreement)
    TextView mTextViewAgreement;

    @BindView(R.id.ll_login_by_wechat)
    LinearLayout mLinearLayoutLoginWechat;

    /**
     * Built in initData around mTextViewSms. It is started only after the server confirms that a
     * code was sent, and cancelled in onDestroy.
     */
    private TimeUtils timeUtils;
    /**
     * Preferences opened under the LOGIN name. Successful replies write false under the LOGIN key
     * of this same store.
     */
    private SPUtils mSPUtils;

    @Override
    protected  void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initNetWork() {

    }
    @Override
    protected void initData() {
        // Opened here because the reply handlers write to it, so it must exist before any request
        // is made.
        mSPUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        // Created before any click can reach getSendCode. onDestroy calls cancel on it without a
        // null check, so it relies on this line having run.
        timeUtils = new TimeUtils(mTextViewSms, 60000, 1000);
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("登录");
        // The right-hand title action opens password login without finishing this screen, so Back
        // returns here.
        setRight(Constants.PasswordLogin.INSTANCE.getPASS_LOGIN()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CodeLoginActivity.this, PassWordLoginActivity.class));
            }
        });
    }



    @OnClick({R.id.btn_code_login_login, R.id.tv_code_sms, R.id.user_agreement, R.id.ll_login_by_wechat})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_code_login_login:
                // Only emptiness is checked. For example, a one-digit phone number still reaches
                // the server, whose status reply decides whether it is valid.
                if (getStringLength(getString(mEditTextPhone)) > 0 && getStringLength(getString(mEditTextCode)) > 0) {
                    gotoValidate();
                }else {
                    ToastUtils.showShort("您输入的信息不全");
                }
                break;
            case R.id.tv_code_sms:
                // Only the phone number is needed to request a code. Focus moves to the code field
                // straight away, before the server replies, so it lands there even if the send
                // later fails.
                if (getStringLength(getString(mEditTextPhone)) > 0) {
                    getSendCode();
                    mEditTextPhone.clearFocus();
                    mEditTextCode.setFocusable(true);//设置获得焦点
                    mEditTextCode.setFocusableInTouchMode(true);
                    mEditTextCode.requestFocus();
                    mEditTextCode.findFocus();
                }else {
                    ToastUtils.showShort("您输入的信息不全");
                }
                break;
            case R.id.user_agreement:
                Intent intent = new Intent();
                intent.setClass(CodeLoginActivity.this, AgreementWebActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login_by_wechat:
                wechat_login();
                break;
        }
    }

    public void wechat_login() {
        // Without the app installed, only a log line is written and the user sees nothing.
        if (!MyApplication.iwxapi.isWXAppInstalled()) {
            Log.i("test", "未安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access. The state string is returned with the
            // authorization response, so the receiver can match it to this request.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApplication.iwxapi.sendReq(req);
            // The screen closes as soon as the request is sent, so the authorization result must
            // be handled outside this activity.
            finish();
        }
    }


    private void getagreement() {
        OkGo.<String>post(Constants.API.Validate.INSTANCE.getAGREEMENT())
                .params("m", "activity", false)
                .params("c", "activity", false)
                .params("a", "user_agreement", false)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("codeLogin", resultData);
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                mSPUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);
                                startActivity(new Intent(CodeLoginActivity.this,MainActivity.class));
                            } else {
                                String error_desc = status.getString("error_desc");
                                ToastUtils.showShort(error_desc);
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

    /**
     * 登录验证
     */
    private void gotoValidate() {
        // Uses the same endpoint as getSendCode, with type mobile_login. Phone and code are read
        // from the fields when the call is made.
        OkGo.<String>post(Constants.API.Login.INSTANCE.getLOGIN_CODE_SMS())
                .params("type", "mobile_login", false)
                .params("mobile", getString(mEditTextPhone), false)
                .params("code", getString(mEditTextCode), false)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroy cancel a request still in
                        // flight, so no callback reaches a destroyed activity.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("codeLogin", resultData);
                            JSONObject jsonObject = new JSONObject(resultData);
                            // The expected shape is {"status":{"succeed":1}} on success, with
                            // error_desc alongside otherwise. A missing status or succeed key
                            // throws JSONException, which is only printed, so the user gets no
                            // message.
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                // On success it writes false under LOGIN and opens MainActivity.
                                // finish is not called, so this screen stays on the back stack.
                                mSPUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
                                mSPUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);
                                startActivity(new Intent(CodeLoginActivity.this, MainActivity.class));
                            } else {
                                String error_desc = status.getString("error_desc");
                                ToastUtils.showShort(error_desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are logged and a toast tells the user the login failed.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("codeLogin", e);
                        ToastUtils.showShort("登录失败，请检查网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录获取验证短信
     */
    private void getSendCode() {
        // Sends type send_code with the phone number only. The reply is read the same way as in
        // gotoValidate.
        OkGo.<String>post(Constants.API.Login.INSTANCE.getLOGIN_CODE_SMS())
                .params("type", "send_code", false)
                .params("mobile", getString(mEditTextPhone), false)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                ToastUtils.showShort("验证码发送成功");
                                // The countdown starts only after a confirmed send, so a rejected
                                // number leaves the SMS button untouched.
                                timeUtils.start();
                            }else {
                                // org.json's getString throws when the key is absent, so a reply
                                // without error_desc lands in the catch below and shows no toast.
                                String error_desc = status.getString("error_desc");
                                if (error_desc != null) {
                                    ToastUtils.showShort(error_desc);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors while requesting a code are only logged, with an empty
                        // tag. No toast is shown.
                        LogUtils.e("", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All subscriptions registered in onSubscribe are cancelled here, and the countdown is
        // stopped so it no longer updates the SMS view.
        mBaseRxDetail.dispose();
        timeUtils.cancel();
    }
}

/*
 * Runs phone registration: an SMS code request, then a check of the code, then account creation.
 * Tapping the SMS link asks the server for a code and starts the countdown only when the phone is
 * not yet registered. Tapping register sends phone and code to the bind endpoint; only if the
 * reply marks the phone unregistered does gotoRegister post phone and password. Both taps require
 * the agreement checkbox and non-empty fields. Requests subscribe on the io scheduler and deliver
 * on the main thread; their disposables are collected in mBaseRxDetail, which onDestroy disposes
 * along with the countdown.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseTitleActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_register_phone)
    EditText mEditTextPhone;
    @BindView(R.id.et_register_password)
    EditText mEditTextPassword;
    @BindView(R.id.btn_register_register)
    Button mButtonLogin;
    @BindView(R.id.et_register_code)
    EditText mEditTextCode;
    @BindView(R.id.tv_register_sms)
    TextView mTextViewSms;
    @BindView(R.id.cb_resister_user)
    CheckBox mCheckBox;
    /**
     * Countdown shown on mTextViewSms; it is started only after a code is confirmed sent and is
     * cancelled in onDestroy.
     */
    private TimeUtils timeUtils;
    /**
     * Opened on the preferences file named by Constants.SP LOGIN; gotoRegister writes under the
     * same name as the key.
     */
    private SPUtils mSPUtils;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        mSPUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        // Must be created here, before any click, because getSendCode and onDestroy call it
        // without a null check.
        timeUtils = new TimeUtils(mTextViewSms, 60000, 1000);
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("注册");
    }

    /**
     * Both the SMS link and the register button route here; the binding class wires their
     * listeners.
     */
    @OnClick({R.id.tv_register_sms, R.id.btn_register_register})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_register_sms:
                if (mCheckBox.isChecked()) {
                    // Only the phone is needed to request a code, and it is checked for being
                    // non-empty, not for its format.
                    if (getStringLength(getString(mEditTextPhone)) > 0) {
                        getSendCode();
                    } else {
                        ToastUtils.showShort("您输入的信息不全");
                    }
                } else {
                    ToastUtils.showShort("您还尚未同意用户协议");
                }

                break;
            case R.id.btn_register_register:
                if (mCheckBox.isChecked()) {
                    // Phone, code and password must all be non-empty before the code check is
                    // sent.
                    if (getStringLength(getString(mEditTextPhone)) > 0 &&
                            getStringLength(getString(mEditTextCode)) > 0 &&
                            getStringLength(getString(mEditTextPassword)) > 0) {
                        gotoValidate();
                    } else {
                        ToastUtils.showShort("您输入的信息不全");
                    }
                } else {
                    ToastUtils.showShort("您还尚未同意用户协议");
                }


                break;
        }
    }

    /**
     * Sends type=mobile with the phone and entered code. On succeed 1, data.registered decides the
     * path: 0 continues to gotoRegister, any other value shows "already registered". On other
     * succeed values, the server's error_desc is shown, or "验证失败" if it is absent.
     */
    private void gotoValidate() {
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Validate.INSTANCE.getBIND())
                .params("type", "mobile")
                .params("value", getString(mEditTextPhone))
                .params("code", getString(mEditTextCode))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("Register", resultData);
                            JSONObject jsonObject = new JSONObject(resultData);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                            if (succeed == 1) {
                                // getInt throws JSONException if "data" or "registered" is
                                // missing; the catch then ends the flow without a toast.
                                int registered = jsonObject.getJSONObject("data").getInt("registered");
                                if (registered == 0) {
                                    gotoRegister();
                                } else {
                                    ToastUtils.showShort("该用户已经被注册");
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getJSONObject("status").optString("error_desc", "验证失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Register", e);
                        ToastUtils.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called only from gotoValidate after the code check passes. It posts mobile and password, and
     * on succeed 1 it stores false in preferences and opens MainActivity. This screen is not
     * finished, so it stays on the back stack.
     */
    private void gotoRegister() {
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Register.INSTANCE.getREGISTER())
                .params("mobile", getString(mEditTextPhone))
                .params("password", getString(mEditTextPassword))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("Register", resultData);
                            JSONObject jsonObject = new JSONObject(resultData);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");
                            if (succeed == 1) {
                                mSPUtils.put(Constants.SP.INSTANCE.getLOGIN(), false);
                                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            } else {
                                // optString falls back to "注册失败" when the server gives no
                                // error_desc.
                                ToastUtils.showShort(jsonObject.getJSONObject("status").optString("error_desc", "注册失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Register", e);
                        ToastUtils.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Nothing is requested when the screen opens; every request here starts from a click.
     */
    @Override
    public void initNetWork() {

    }

    /**
     * Posts type=mobile and the phone to the SMS endpoint and checks data.registered in the reply.
     * Unlike the other two requests, it reads error_desc with getString, so a missing field throws
     * JSONException and no toast appears. Network errors are only logged.
     */
    private void getSendCode() {
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Register.INSTANCE.getREGISTER_SMS())
                .params("type", "mobile")
                .params("value", getString(mEditTextPhone))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                int registered = jsonObject.getJSONObject("data").getInt("registered");
                                if (registered == 0) {
                                    ToastUtils.showShort("发送成功");
                                    // The countdown starts only after the server confirms that the
                                    // phone is unregistered.
                                    timeUtils.start();
                                } else {
                                    ToastUtils.showShort("该用户已经被注册");
                                }

                            } else {
                                ToastUtils.showShort(status.getString("error_desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        mBaseRxDetail.dispose();
        // Cancelling the countdown after disposal stops it from updating mTextViewSms once the
        // activity is destroyed.
        timeUtils.cancel();
    }
}

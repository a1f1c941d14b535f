/*
 * Binds a phone number in two steps: the SMS view sends a verification code for the entered
 * number, then the bind button posts the number with the code. A successful send starts timeUtils
 * on the SMS view. A successful bind writes false under the login key and opens MainActivity. Both
 * requests run on the io scheduler, deliver on the main thread and register their subscriptions in
 * mBaseRxDetail. onDestroy disposes these and cancels the timer. Server-side failures show the
 * reply's error_desc as a toast.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

/**
 * 登录绑定
 */
public class WeChatBindActivity extends BaseTitleActivity{


    @BindView(2131296982)
    Toolbar mToolbar;
    @BindView(R.id.et_bind_phone)
    EditText mEditTextPhone;
    @BindView(R.id.et_bind_code)
    EditText mEditTextCode;
    @BindView(R.id.tv_bind_sms)
    TextView mEditTextSms;
    @BindView(R.id.btn_bind_bind)
    Button mButtonbind;

    /**
     * Timer bound to the SMS view. It starts only after the server confirms a code was sent and is
     * cancelled in onDestroy.
     */
    private TimeUtils timeUtils;
    private SPUtils mSPUtils;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {
        // Preferences file named by the LOGIN constant; the same constant is also the key written
        // after a successful bind.
        mSPUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        timeUtils = new TimeUtils(mEditTextSms,60000,1000);
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeChatBindActivity.this.closeActivity();
            }
        });
        setTitleText("绑定手机号");
    }

    @OnClick({R.id.btn_bind_bind, R.id.tv_bind_sms})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_bind_bind:
                // Binding needs both fields non-empty, while sending a code needs only the phone
                // number.
                if (getStringLength(getString(mEditTextPhone)) > 0 && getStringLength(getString(mEditTextCode)) > 0)
                {   //验证并登录
                    gotoValidate();
                }else {
                    ToastUtils.showShort("您输入的信息不全");
                }
                break;
            case R.id.tv_bind_sms:
                //发送验证码
                if (getStringLength(getString(mEditTextPhone)) > 0){
                    getSendCode();
                }else {
                    ToastUtils.showShort("您输入的信息不全");
                }
                break;
        }
    }

    /**
     * 验证码发送
     */
    private void getSendCode(){

        // Posts the entered number with type "user_modify_mobile". The number is read when the
        // request is built, so later edits do not change it.
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Login.INSTANCE.getLOGIN_BINDSMS())
                .params("type","user_modify_mobile")
                .params("mobile",getString(mEditTextPhone))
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
                        String resultData = stringResponse.body().toString();
                        try {
                            JSONObject resultJson = new JSONObject(resultData);
                            JSONObject status = resultJson.getJSONObject("status");

                            int succeed = status.getInt("succeed");
                            // Only succeed == 1 starts the countdown; any other code shows
                            // error_desc instead.
                            if (succeed == 1){
                                ToastUtils.showShort("验证码发送成功");
                                //开始计时器
                                timeUtils.start();

                            }else {
                                // getString throws JSONException when error_desc is missing; the
                                // catch below handles it and no toast appears.
                                String error_desc = status.getString("error_desc");
                                if (error_desc!=null)
                                    ToastUtils.showShort(error_desc);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged here, with no toast, and the countdown
                        // does not start.
                        LogUtils.e("",e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 去验证
     */
    private void gotoValidate(){
        // Posts type "mobile" with the entered number as value, plus the typed code, both read at
        // the moment of the tap.
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Login.INSTANCE.getLOGIN_BINDNEW())
                .params("type","mobile")
                .params("value",getString(mEditTextPhone))
                .params("code",getString(mEditTextCode))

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

                            //验证码登录返回数据
                            LogUtils.e("codeLogin",resultData);

                            JSONObject resultJson = new JSONObject(resultData);

                           JSONObject status = resultJson.getJSONObject("status");

                            int succeed = status.getInt("succeed");
                            if (succeed == 1){

                                // Writes false under the LOGIN key in the LOGIN preferences file
                                // before MainActivity is opened.
                                mSPUtils.put(Constants.SP.INSTANCE.getLOGIN(),false);

                                startActivity(new Intent(WeChatBindActivity.this,MainActivity.class));
                            }else {

                                String error_desc = status.getString("error_desc");
                                // When succeed is not 1 the server's error_desc is shown; a
                                // missing error_desc throws and is only printed.
                                ToastUtils.showShort(error_desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("",e);
                        // Unlike getSendCode, a failed bind request also tells the user to retry
                        // later.
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消rx请求
        mBaseRxDetail.dispose();
        timeUtils.cancel();
    }




}

/*
 * Checks the user's current phone number with an SMS code before letting them change it. initData
 * reads the "phone" extra into the phone text view, wires the two click targets and builds the
 * TimeUtils object for the get-code view. Tapping get-code posts a SEND_SMS request for the shown
 * number and starts the timer on success. Tapping next with a non-empty code posts the code to
 * USER_INFO, and on success opens ModifyPhoneActivity and finishes this screen. Both requests
 * register their disposables with mBaseRxDetail, which onDestroy disposes after cancelling the
 * timer.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测当前手机号
 */
public class ModifyPhoneNextActivity extends BaseTitleActivity implements View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.rl_toolbar_two)
    RelativeLayout mRetoolbar;
    @BindView(R.id.tv_phone)
    TextView mTextViewPhone;
    @BindView(R.id.tv_next)
    TextView mTextViewNext;
    @BindView(R.id.et_Phone_Code)
    EditText mEditText_Phone;
    @BindView(R.id.tv_get_code)
    TextView mTextViewGetCode;
    /**
     * Created in initData with the get-code view, 60000 and 1000; start() runs only after a
     * successful send and cancel() runs in onDestroy.
     */
    TimeUtils timeUtils;
    /**
     * Taken from the "phone" intent extra; null when the caller sent none.
     */
    String mPhone;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersion bar is told which toolbar is the title bar, then the two bars are given
        // gray and white backgrounds.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //下一步
            case R.id.tv_next:
                // Only a code with length above zero is submitted; an empty field shows a toast
                // and sends no request.
                if (getStringLength(getString(mEditText_Phone)) > 0) {
                    gotoFinish();

                } else {
                    ToastUtils.showShort("请输入验证码");
                }
                break;

            //获取验证码
            case R.id.tv_get_code:
                // The code goes to the number shown in mTextViewPhone, which came from the intent,
                // not to anything the user typed.
                getSendCode();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getSendCode() {
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
                .post(Constants.API.Send.INSTANCE.getSEND_SMS())
                .params("type", "user_modify_mobile", new boolean[0]))
                .params("mobile", getString(mTextViewPhone), new boolean[0]))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse<String>()))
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
                    public void onNext(final Response<String> stringResponse) {
                        // The body is expected to be JSON with a "status" object holding "succeed"
                        // and, on failure, "error_desc".
                        String data = stringResponse.body().toString();
                        LogUtils.e("Suggestdata", data);
                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            // A missing "status" or "succeed" throws JSONException, which is only
                            // printed below, so the user sees no toast in that case.
                            JSONObject mJsn = mJsonObject.getJSONObject("status");
                            int error_succeed = mJsn.getInt("succeed");
                            // Only succeed == 1 counts as sent; any other value, such as 0, shows
                            // the server's error_desc.
                            if (error_succeed == 1) {
                                ToastUtils.showShort("发送成功");
                                // The timer starts only once the server confirms the send, not
                                // when the button is tapped.
                                timeUtils.start();
                            } else {
                                String error_desc = mJsn.getString("error_desc");
                                ToastUtils.showShort("" + error_desc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures end here rather than in onNext.
                        ToastUtils.showShort("验证码发送失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 提交验证码
     */
    private void gotoFinish() {
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
                .post(Constants.API.Modify.INSTANCE.getUSER_INFO())
                .params("type", "mobile", new boolean[0]))
                .params("value", getString(mTextViewPhone), new boolean[0]))
                .params("code", getString(mEditText_Phone), new boolean[0]))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse<String>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same registration as for the send request, so onDestroy also cancels a
                        // pending submit.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(final Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("Suggestdata", data);
                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            JSONObject mJsn = mJsonObject.getJSONObject("status");
                            // The submit reply uses the same status envelope as the send reply.
                            int error_succeed = mJsn.getInt("succeed");
                            if (error_succeed == 1) {
                               // On success the change screen is opened and this one finished, so
                               // going back from ModifyPhoneActivity does not return here.
                               Intent intent=new Intent();
                               intent.setClass(ModifyPhoneNextActivity.this,ModifyPhoneActivity.class);
                               startActivity(intent);
                               finish();
                            } else {
                                // A wrong or expired code comes back as a non-1 succeed, and its
                                // error_desc is shown as is.
                                String error_desc = mJsn.getString("error_desc");
                                ToastUtils.showShort("" + error_desc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on transport failure; the entered code stays in the field so the
                        // user can retry.
                        ToastUtils.showShort("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int getLayout() {
        // Both phone screens reuse the activity_modify_phone_old layout, and the ids bound above
        // must exist in it.
        return R.layout.activity_modify_phone_old;
    }

    @Override
    protected void initData() {
        //手机号
         mPhone=getIntent().getStringExtra("phone");
        // A null extra falls back to empty text, so both requests would then send an empty mobile
        // or value.
        if(mPhone!=null) {
            mTextViewPhone.setText(mPhone);
        }else {
            mTextViewPhone.setText("");
        }
        // setLeft() comes from BaseTitleActivity; its click here simply closes the screen.
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitleText("验证当前手机号码");
        mTextViewNext.setOnClickListener(this);
        mTextViewGetCode.setOnClickListener(this);
        // Built last in initData, after the listeners, because it needs the bound get-code view.
        timeUtils = new TimeUtils(mTextViewGetCode, 60000, 1000);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before disposing, and it must already exist, because it is created in
        // initData.
        timeUtils.cancel();
        // Disposing drops any pending subscriptions, so their callbacks do not run against a
        // destroyed activity.
        mBaseRxDetail.dispose();
    }

}

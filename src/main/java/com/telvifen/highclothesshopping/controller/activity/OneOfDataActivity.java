/*
 * Shows a form of body measurements (name, sex, height, weight and three groups of garment sizes
 * prefixed s, k and m), fills it from the server when editing an existing record, and posts it
 * back to add or update the record. When the screen is opened with a "data_id" extra, initData
 * fetches that record and copies each field of its data object into the form. Tapping the sex
 * label opens a bottom dialog whose two options write the label. The confirm button reads every
 * field and posts them, closing the screen only on a success reply. Both requests register their
 * subscriptions with mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.modle.MeasureDetailData;
import com.telvifen.highclothesshopping.utils.DateUtil;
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

import me.shaohui.bottomdialog.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：量体数据
 */

public class OneOfDataActivity extends BaseTitleActivity implements View.OnClickListener, BottomDialog.ViewListener {

    @BindView(R.id.rl_save)
    LinearLayout mRelativeLayoutSave;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.confirm)
    Button mButtonConfirm;
    /**
     * Holds the chosen sex: the dialog options write it, the detail reply fills it, and submit
     * reads the sex value from here; tapping it opens the sex dialog.
     */
    @BindView(R.id.tv_sex)
    TextView mTextViewSex;

    @BindView(R.id.et_user_name)
    EditText mEditTextUserName;
    /**
     * Filled from the fetched record, but submit reads sex from mTextViewSex rather than from this
     * field.
     */
    @BindView(R.id.et_sex)
    EditText mEditTextSex;
    @BindView(R.id.et_user_height)
    EditText mEditTextUserHeight;
    @BindView(R.id.et_user_weight)
    EditText mEditTextUserWeiht;

    @BindView(R.id.et_s_clothes_length)
    EditText mEditTextSClothesLength;

    @BindView(R.id.et_s_sleeve_length)
    EditText mEditTextSSleeveLength;

    @BindView(R.id.et_s_shoulder_breadth)
    EditText mEditTextSShoulderBreadth;

    @BindView(R.id.et_s_circumference)
    EditText mEditTextSSCircumference;

    @BindView(R.id.et_s_waistline)
    EditText mEditTextSWaistline;

    @BindView(R.id.et_k_waistline)
    EditText mEditTextKWaistline;

    @BindView(R.id.et_k_hipline)
    EditText mEditTextKHipline;

    @BindView(R.id.et_k_outside_length)
    EditText mEditTextKOutsideLength;

    @BindView(R.id.et_k_leg_opening)
    EditText mEditTextKLegOpening;

    @BindView(R.id.et_m_clothes_length)
    EditText mEditTextMClothesLength;

    @BindView(R.id.et_m_circumference)
    EditText mEditTextMCircumFerence;

    @BindView(R.id.et_m_waistline)
    EditText mEditTextMWaistLine;
    Intent intent;

    /**
     * Id of the record being edited, sent as data_id on submit; initData overwrites the empty
     * default with the extra, which is null when the screen was opened without one.
     */
    String mDataId = "";

    /**
     * Hands mToolbar to the base class's immersion bar as its title bar, then paints the toolbar
     * gray and the surrounding bar white.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        // The base class inflates this layout, and the view fields above are bound against it.
        return R.layout.activity_oneofdata;
    }


    @Override
    protected void onResume() {
        // Builds the sex dialog on resume; the null check inside means only the first resume
        // creates it and later ones reuse the same dialog.
        super.onResume();
        initBottomFragmentTime();
    }

    //初始化性别选择
    private void initBottomFragmentTime() {
        if (mDialogServiceShow == null) {
            mDialogServiceShow = BottomDialog.create(getSupportFragmentManager());
            // setViewListener(this) makes the dialog pass its inflated dialog_sex view to
            // bindView, which wires the two options; a dim amount of 0.5 darkens the screen behind
            // it by half.
            mDialogServiceShow.setLayoutRes(R.layout.dialog_sex)
                    .setViewListener(this)
                    .setDimAmount(0.5f);
        }
    }

    /**
     * Wires the back, confirm and sex clicks, sets the title "量体数据" (measurement data), and
     * fetches the record only when a data_id extra is present.
     */
    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mRelativeLayoutSave.setOnClickListener(this);
        mButtonConfirm.setOnClickListener(this);

        mTextViewSex.setOnClickListener(this);

        setTitleText("量体数据");

        mDataId = getIntent().getStringExtra("data_id");
        if (mDataId != null ){
            getMeasureDataDetail();
        }

    }

    /**
     * Sex picker dialog; null until onResume first runs initBottomFragmentTime, which is why
     * onClick checks it before calling show.
     */
    private BottomDialog mDialogServiceShow;

    //量体详情
    private void getMeasureDataDetail() {
        // Posts data_id to the detail endpoint; StringConvert keeps the body as text,
        // ObservableResponse wraps the reply in an Observable, and observeOn moves delivery to the
        // main thread so onNext can set view text.
        Observable observable = OkGo.<String>post(Constants.API.Measure.INSTANCE.getMEASURE_DATA_DETAIL()).
                params("data_id",mDataId).converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can dispose the request if the screen is
                        // destroyed before the reply arrives.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The reply is expected as JSON with a "status" object holding an integer
                        // "succeed", plus a "data" object with the measurement fields.
                        String data = stringResponse.body().toString();
                        LogUtils.e("Measure", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing "status" object or "succeed" key throws JSONException,
                            // which the catch below turns into the same failure toast.
                            JSONObject mResonse = jsonObject.getJSONObject("status");
                            int succeed = mResonse.getInt("succeed");
                            if (succeed == 1) {
                               // The same text is parsed a second time with Gson into
                               // MeasureDetailData; prefixing each value with "" turns it into
                               // text, so a number 175 shows as "175" and a null value shows as
                               // the word "null".
                               MeasureDetailData mMeasureData =  new Gson().fromJson(data, MeasureDetailData.class);
                               mEditTextUserName.setText(""+mMeasureData.getData().getUser_name());
                            mEditTextSex.setText(""+mMeasureData.getData().getSex());
                            // Sex fills both the edit field and the label, and the label is the
                            // value submit sends back.
                            mTextViewSex.setText(""+mMeasureData.getData().getSex());
                            mEditTextUserHeight.setText(""+mMeasureData.getData().getUser_height());
                            mEditTextUserWeiht.setText(""+mMeasureData.getData().getUser_weight());
                            mEditTextSClothesLength.setText(""+mMeasureData.getData().getS_clothes_length());
                            mEditTextSSleeveLength.setText(""+mMeasureData.getData().getS_sleeve_length());
                            mEditTextSShoulderBreadth.setText(""+mMeasureData.getData().getS_shoulder_breadth());
                            mEditTextSSCircumference.setText(""+mMeasureData.getData().getS_circumference());
                            mEditTextSWaistline.setText(""+mMeasureData.getData().getS_waistline());
                           mEditTextKWaistline.setText(""+mMeasureData.getData().getK_waistline());
                          mEditTextKHipline.setText(""+mMeasureData.getData().getK_hipline());
                         mEditTextKOutsideLength.setText(""+mMeasureData.getData().getK_outside_length());
                        mEditTextKLegOpening.setText(""+mMeasureData.getData().getK_leg_opening());
                       mEditTextMClothesLength.setText(""+mMeasureData.getData().getM_clothes_length());
                        mEditTextMCircumFerence.setText(""+mMeasureData.getData().getM_circumference());
                        mEditTextMWaistLine.setText(""+mMeasureData.getData().getM_waistline());
                            } else {
                                // Shows "request failed, please try again later" for any succeed
                                // other than 1, leaving the form as it was.
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures end here with the same toast; the form
                        // is left unchanged.
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //量体数据添加和更新
    private void getMeasureDataADD(String data_id,String user_name,String sex,String user_height,String user_weight,String s_clothes_length,
                                   String s_sleeve_length,String s_shoulder_breadth,String s_circumference,String s_waistline,
                                   String k_waistline,String k_hipline,String k_outside_length,String k_leg_opening,
                                   String m_clothes_length, String m_circumference,String m_waistline) {
        // Posts each measurement under a parameter of the same name, plus create_time from
        // DateUtil.getDataTimeSum(); values go as the raw typed text, so an empty field is sent as
        // an empty string.
        Observable observable = OkGo.<String>post(Constants.API.Measure.INSTANCE.getMEASURE_DATA_ADD()).
                params("data_id",mDataId).
        params("user_name",user_name).
        params("sex",sex).
        params("user_height",user_height).
        params("user_weight",user_weight).
        params("s_clothes_length",s_clothes_length).
        params("s_sleeve_length",s_sleeve_length).
        params("s_shoulder_breadth",s_shoulder_breadth).
        params("s_circumference",s_circumference).
        params("s_waistline",s_waistline).
        params("k_waistline",k_waistline).
        params("k_hipline",k_hipline).
        params("k_outside_length",k_outside_length).
        params("k_leg_opening",k_leg_opening).
        params("m_clothes_length",m_clothes_length).
        params("m_circumference",m_circumference).
        params("m_waistline",m_waistline).
        params("create_time",DateUtil.getDataTimeSum()).
                converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered like the detail request, so onDestroy also covers a pending
                        // save.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The reply has the same shape as the detail reply; only status.succeed is
                        // read.
                        String data = stringResponse.body().toString();
                        LogUtils.e("Measure", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject mResonse = jsonObject.getJSONObject("status");
                            int succeed = mResonse.getInt("succeed");
                            // succeed == 1 shows success and closes the screen. Other values and
                            // parse failures show the failure toast.
                            if (succeed == 1) {
                                ToastUtils.showShort("success");
                                finish();
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures leave the screen open so the user can
                        // tap confirm again.
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs the base teardown first, then disposes the subscriptions collected in mBaseRxDetail by
     * both requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
               // Reads every field's current text at tap time; each tap starts a new request, so
               // tapping again before a reply arrives sends the form a second time.
               getMeasureDataADD( mDataId,mEditTextUserName.getText().toString(),mTextViewSex.getText().toString(),
                       mEditTextUserHeight.getText().toString(),mEditTextUserWeiht.getText().toString(),
                       mEditTextSClothesLength.getText().toString(),mEditTextSSleeveLength.getText().toString(),
                       mEditTextSShoulderBreadth.getText().toString(),mEditTextSSCircumference.getText().toString(),
                       mEditTextSWaistline.getText().toString(),mEditTextKWaistline.getText().toString(),
                       mEditTextKHipline.getText().toString(),mEditTextKOutsideLength.getText().toString(),
                       mEditTextKLegOpening.getText().toString(),
                       mEditTextMClothesLength.getText().toString(), mEditTextMCircumFerence.getText().toString(),
                       mEditTextMWaistLine.getText().toString());
               // The screen closes once the reply reports success.
                break;
            case R.id.tv_sex:
                //弹出性别选择框
                if (mDialogServiceShow != null) {
                    // Shows the dialog built in onResume; the same instance is reused on each tap.
                    mDialogServiceShow.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the dialog with its inflated dialog_sex view; each option writes 男 (male) or 女
     * (female) into the label and closes the dialog, so these two strings are the sex values
     * submit posts.
     */
    @Override
    public void bindView(View v) {
        //选择性别
        TextView mTextViewman = v.findViewById(R.id.tv_sex_man);
        mTextViewman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewSex.setText("男");
                mDialogServiceShow.dismiss();
            }
        });
        TextView mTextViewWoman = v.findViewById(R.id.tv_sex_woman);
        mTextViewWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewSex.setText("女");
                mDialogServiceShow.dismiss();
            }
        });
    }
}

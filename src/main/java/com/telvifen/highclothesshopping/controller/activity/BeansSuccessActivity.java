/*
 * Confirms a completed point exchange. On each resume it reads the card's value, name and end date
 * from intent extras and writes them into the text views, then fetches the user's info to show the
 * remaining balance points. The text views are filled at once, while the balance arrives later on
 * the main thread. The confirm button closes the screen and the home button opens MainActivity and
 * finishes this one.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.modle.UserInfoDataNew;
import com.telvifen.highclothesshopping.utils.DateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class BeansSuccessActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRetoolbar;

    @BindView(R.id.tv_beans_num)
    TextView mTextViewNum;

    @BindView(R.id.tv_item_penduse_price)
    TextView mTextViewPrice;

    @BindView(R.id.tv_usescope_name)
    TextView mTextViewName;

    @BindView(R.id.tv_item_penduse_time)
    TextView mTextViewTime;

    @BindView(R.id.tv_)
    TextView mTextViewCS;

    @BindView(R.id.tv_ok)
    TextView mTextViewok;

    @BindView(R.id.tv_tomain)
    TextView mTextViewMain;

    /**
     * All three are read as strings from the intent on each resume; string concatenation renders a
     * missing extra as the text null.
     */
    String dataEnd;
    String bounsName;
    String bounsMoney;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_beans_succeed;
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText("兑换成功");

        // Only these two views register this activity as their click listener; onClick tells them
        // apart by view id.
        mTextViewok.setOnClickListener(this);
        mTextViewMain.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        dataEnd = getIntent().getStringExtra("use_end_date");
        bounsName = getIntent().getStringExtra("bounsName");
        bounsMoney = getIntent().getStringExtra("bounsMoney");

        // The request is asynchronous, so the lines below fill the card details before the balance
        // shows up.
        getUserDataQ();

        // The money value is shown as-is after a currency prefix, with no number formatting.
        mTextViewPrice.setText("¥:"+bounsMoney);
        mTextViewName.setText(""+bounsName);
        // The end date goes through DateUtil.timet2 and gets a fixed suffix appended.
        mTextViewTime.setText(DateUtil.timet2(dataEnd)+"前使用");
        mTextViewCS.setText("您成功兑换1张价值"+bounsMoney+"元的卡券");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void getUserDataQ() {

        /**
         * 记录用户信息接口对应的本地Cookie
         */
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        // The cookie lookup for the user-info URL only logs how many cookies are stored for that
        // host; it does not change the request.
        HttpUrl httpUrl = HttpUrl.parse(Constants.API.Modify.INSTANCE.getUSER_INFO_Q());
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        LogUtils.e(httpUrl.host() + "对应的cookie数量：" + cookies.size());
        OkGo.<String>post(Constants.API.Modify.INSTANCE.getUSER_INFO_Q())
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
                        // Registers the subscription with mBaseRxDetail so the pending request can
                        // be disposed with the rest.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String strResult = response.body().toString();
                        LogUtils.e("Mine", strResult);
                        try {
                            JSONObject status = new JSONObject(strResult).getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // A succeed of 1 shows balance_points when data is present, 0 shows
                            // the server's error_desc in a toast, and any other value is silently
                            // ignored.
                            if (succeed == 1) {
                                UserInfoDataNew mUserInfoData = new Gson().fromJson(strResult, UserInfoDataNew.class);
                                if (mUserInfoData.getData() != null) {
                                    // Prefixing an empty string turns the balance value into text,
                                    // so setText receives a string rather than a resource id.
                                    mTextViewNum.setText(""+mUserInfoData.getData().getBalance_points());
                                }
                            } else if (succeed == 0) {
                                String errorDesc = status.getString("error_desc");
                                Toast.makeText(BeansSuccessActivity.this, errorDesc, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures are logged and reported with a toast; the
                        // balance view keeps its previous text.
                        LogUtils.e("Mine", e);
                        Toast.makeText(BeansSuccessActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_iback:
                startActivity(new Intent(BeansSuccessActivity.this, BalancePointActivity.class));
                finish();
                break;
            case R.id.tv_ok:
                closeActivity();
                break;
            case R.id.tv_tomain:
                // Finishing after the start removes this screen from the back stack, so Back from
                // the home screen does not return here.
                startActivity(new Intent(BeansSuccessActivity.this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}

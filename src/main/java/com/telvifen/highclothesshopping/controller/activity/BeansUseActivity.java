/*
 * Shows a three-column grid of coupons that can be bought with the user's coin balance, lets the
 * user pick one they can afford, and submits the exchange. On every resume two independent POST
 * requests run: one reloads the coupon list into mReankList, the other reloads the balance into
 * count and the header text. Tapping an item compares count with the item's price and, if it is
 * affordable, stores the item's id and details. The OK button then sends that id, and a success
 * reply opens BeansSuccessActivity with the stored details. Each subscription is added to
 * mBaseRxDetail so that onDestroy can dispose of it.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.BeansUseAdapter;
import com.telvifen.highclothesshopping.modle.RankBonusListData;
import com.telvifen.highclothesshopping.modle.UserInfoDataNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云商币适用详情页
 */


public class BeansUseActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Coin balance as a string, taken from the "yuncount" extra in initData, refreshed from the
     * user info request, and parsed as an int each time an item is tapped.
     */
    String count = "0";
    /**
     * Grid adapter backed by the same mReankList instance, so the grid is updated by clearing and
     * refilling that list and then calling notifyDataSetChanged.
     */
    BeansUseAdapter mBeansAdapter;
    @BindView(R.id.tv_yun)
    TextView mTextViewYun;
    @BindView(R.id.tv_integral_rule)
    TextView mTextViewRule;
    @BindView(R.id.rv_bean_use)
    RecyclerView mRecycleViewBeanUse;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.tv_ok)
    TextView mTextViewOK;
    /**
     * Last successfully parsed list response; its entries are copied into mReankList rather than
     * replacing the list, because the adapter holds a reference to that list.
     */
    RankBonusListData mRankBonusListData;
    List<RankBonusListData.DataBean> mReankList;

    /**
     * Id of the chosen coupon, stored as text. It stays null until an affordable item is tapped,
     * and the OK button will not submit while it is null.
     */
    String bounsid=null;
    /**
     * These three are captured at selection time and forwarded to BeansSuccessActivity.
     */
    String timeEnd=null;
    String bounsName=null;
    String bounsMoney=null;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the base class's immersion bar to mToolbar, then colours the outer toolbar gray
        // and the inner bar white.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bean_use;
    }

    @Override
    protected void initData() {
        // Created before the adapter so that the adapter and the list response handler share this
        // one instance.
        mReankList = new ArrayList<>();
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("兑换卡券");
        // Starting balance passed in by the launching screen; getUserDataQ replaces it once its
        // reply arrives.
        count= getIntent().getStringExtra("yuncount");


        mTextViewRule.setOnClickListener(this);
        mTextViewOK.setOnClickListener(this);

        // The adapter is given count only here, with the value from the intent extra.
        mBeansAdapter = new BeansUseAdapter(R.layout.item_dialog_aucitonlist, mReankList, count);
        // Three columns per row.
        mRecycleViewBeanUse.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleViewBeanUse.setAdapter(mBeansAdapter);

        if (mReankList != null && mReankList.size() > 0) {
            mBeansAdapter.setSelectedPosition(mReankList.size());
        }


        mBeansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection only happens when the balance covers the price. For example, with
                // count "120" an item priced "100" passes (120 >= 100) and becomes selected, while
                // an item priced "150" is ignored and the previous selection stays. Both strings
                // are parsed as ints on every tap.
                if (Integer.parseInt(count) >= Integer.parseInt(mReankList.get(position).getType_money())) {
                    mBeansAdapter.setSelectedPosition(position);
                    // Concatenating with "" turns the numeric id into the text that is later sent
                    // as the type_id parameter.
                    bounsid=""+mReankList.get(position).getType_id();
                    timeEnd=mReankList.get(position).getUse_end_date();
                    bounsName=mReankList.get(position).getType_name();
                    bounsMoney=mReankList.get(position).getType_money();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not just the first, so returning from the success or
        // rule screens reloads the list and the balance. They do not wait for each other and may
        // finish in either order.
        getBeansListData();

        getUserDataQ();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_rule:
                startActivity(new Intent(this, IntegralRuleActivity.class));
                break;
            case R.id.tv_ok:
                // Submits only after a tap has stored an affordable selection; otherwise the user
                // is asked to pick a coupon.
                if (bounsid!=null){
                    getBeansUse(bounsid);
                }else {
                    ToastUtils.showShort("请选择要兑换的卡券");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions that each request registered in its onSubscribe, so no
        // callback touches the views after the activity is gone.
        mBaseRxDetail.dispose();
    }

    /**
     * Loads the exchangeable coupon list. The request runs on the io scheduler and its reply is
     * handled on the main thread, where it is parsed and copied into the shared list.
     */
    private void getBeansListData() {


        //普通post请求
        PostRequest<String> request = OkGo.<String>post(Constants.API.Home.INSTANCE.getBEANSUSELIST())                         //请求方式和请求url
                .converter(new StringConvert());

        //接着就是调用subscribeOn订阅事件只会在指定的线程,调用observeOn, 指定接下来的操作在哪一个线程
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //此方法返回数据包含响应头,响应码,响应内容等
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        String Result = response.body().toString(); // 这个就是服务器返回的数据
                        LogUtils.e("ResultSelect", Result);
                        JSONObject jsonObjectP = null;
                        try {
                            // The list is cleared before parsing, so a reply that fails to parse,
                            // or has succeed other than 1, leaves the grid empty instead of
                            // showing the old items.
                            mReankList.clear();
                            jsonObjectP = new JSONObject(Result);
                            JSONObject json2 = jsonObjectP.getJSONObject("status"); //获取status外层的东西
                            int succeed = json2.getInt("succeed");

                            // Only succeed == 1 fills the list; Gson maps the whole reply and its
                            // data entries are appended one by one.
                            if (succeed == 1) {
                                mRankBonusListData= new Gson().fromJson(Result, RankBonusListData.class);
                                for (RankBonusListData.DataBean b : mRankBonusListData.getData()) {
                                    mReankList.add(b);
                                }
                                mBeansAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs whatever path the try took, so the grid also redraws after the list
                        // was cleared by a failed or unsuccessful reply.
                        mBeansAdapter.notifyDataSetChanged();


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
     * Sends the exchange for the given coupon id. On success it opens the success screen using the
     * details stored when the item was tapped, not values from the reply.
     */
    private void getBeansUse(String type_id) {


        //普通post请求
        PostRequest<String> request = OkGo.<String>post(Constants.API.Home.INSTANCE.getBEANSUSE())                         //请求方式和请求url
                .params("type_id",type_id)
                .converter(new StringConvert());

        //接着就是调用subscribeOn订阅事件只会在指定的线程,调用observeOn, 指定接下来的操作在哪一个线程
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //此方法返回数据包含响应头,响应码,响应内容等
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        String Result = response.body().toString(); // 这个就是服务器返回的数据
                        LogUtils.e("ResultSelect", Result);
                        JSONObject jsonObjectP = null;
                        try {
                            jsonObjectP = new JSONObject(Result);
                            JSONObject json2 = jsonObjectP.getJSONObject("status"); //获取status外层的东西
                            int succeed = json2.getInt("succeed");
                            // succeed == 1 means the exchange went through; the extras come from
                            // timeEnd, bounsName and bounsMoney captured at selection time.
                            if (succeed == 1) {

                                Intent it = new Intent(BeansUseActivity.this, BeansSuccessActivity.class);
                                it.putExtra("use_end_date",timeEnd);
                                it.putExtra("bounsName",bounsName);
                                it.putExtra("bounsMoney",bounsMoney);
                                startActivity(it);

                            } else if (succeed == 0) {
                                String error_desc = json2.getString("error_desc");
                                ToastUtils.showShort(error_desc+"");


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the request may still have reached the server, so
                        // the message asks the user to check the result instead of saying the
                        // exchange failed.
                        ToastUtils.showShort("兑换请求失败，请检查网络后查看兑换结果");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Fetches the user's info to refresh the coin balance. The cookie lookup before the request
     * only logs how many cookies are stored for the request's host.
     */
    private void getUserDataQ() {

        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();


        // Parses the same URL the request posts to, so the logged cookie count matches the cookies
        // OkGo will attach.
        HttpUrl Url = HttpUrl.parse(Constants.API.Modify.INSTANCE.getUSER_INFO_Q());

        List<Cookie> cookies = cookieStore.getCookie(Url);
        LogUtils.e(Url.host() + "对应的cookie数量：" + cookies.size());

        PostRequest<String> request = OkGo.<String>post(Constants.API.Modify.INSTANCE.getUSER_INFO_Q())
          
                .converter(new StringConvert());

        //接着就是调用subscribeOn订阅事件只会在指定的线程,调用observeOn, 指定接下来的操作在哪一个线程
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //此方法返回数据包含响应头,响应码,响应内容等
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        //UI 操作,这个是在运行在主线程中的
                        String Result = response.body().toString(); // 这个就是服务器返回的数据

                        LogUtils.e("Mine", Result);
                        JSONObject jsonObjectP = null;
                        try {
                            jsonObjectP = new JSONObject(Result);
                            JSONObject json2 = jsonObjectP.getJSONObject("status"); //获取status外层的东西
                            int succeed = json2.getInt("succeed");
                            if (succeed == 1) {

                                // Only a success reply with a non-null data object changes the
                                // balance; other replies leave count and the header as they were.
                                UserInfoDataNew userInfoDataNew= new Gson().fromJson(Result,UserInfoDataNew.class);
                                if(userInfoDataNew.getData()!=null){
                                    // Both the shown balance and count, which the tap check uses,
                                    // are refreshed here.
                                    mTextViewYun.setText(""+userInfoDataNew.getData().getBalance_points());
                                    count = ""+userInfoDataNew.getData().getBalance_points();

                                }
                            } else if (succeed == 0) {
                                // The message is read but not shown. If the key is missing, the
                                // JSONException is caught below.
                                json2.getString("error_desc");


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
}

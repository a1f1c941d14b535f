/*
 * Lists the user's stored measurement records and lets them view, add or delete one. initData
 * builds a vertical RecyclerView whose MyDataAdapter is given mdataList. onResume fetches
 * MEASURE_DATA each time the screen comes to the front, refills that same list from the
 * Gson-parsed reply and notifies the adapter. Tapping an item's content opens OneOfDataActivity
 * with its data_id, the add button opens it without one, and tapping an item's right part posts a
 * delete and refetches on success. All requests register with mBaseRxDetail, which onDestroy
 * disposes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telvifen.highclothesshopping.controller.adapter.MyDataAdapter;
import com.telvifen.highclothesshopping.modle.MeasureData;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的数据也添加对新数据的协助
 */
public class MyDataActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener{


    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.rl_toolbar_two)
    RelativeLayout mRetoolbar;
    @BindView(R.id.rv_mydata)
    RecyclerView mRecyclerViewMydata;

    /**
     * The adapter gets this same list object in initData, and the fetch clears and refills it in
     * place before notifying, so adapter positions index straight into it.
     */
    List<MeasureData.DataBean> mdataList;
    @BindView(R.id.tv_add_mydata)
    TextView mTextViewAddData;
    MyDataAdapter myDataAdapter;

    String inviteUrl = null;
    String inviteTemplate = null;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersion bar is pointed at mToolbar, then the top bars get gray and white
        // backgrounds.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("我的数据");
        // Must exist before the adapter is built below, because the adapter is handed this list.
        mdataList = new ArrayList<>();
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);

        mRecyclerViewMydata.setLayoutManager(mlinearLayoutManager);
        myDataAdapter = new MyDataAdapter(R.layout.item_mydata, mdataList);
        mRecyclerViewMydata.setAdapter(myDataAdapter);
        myDataAdapter.setOnItemChildClickListener(this);
        mTextViewAddData.setOnClickListener(this);
        // The list is still empty here; rows first appear when onResume's fetch returns.
        myDataAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initData on first show and again when coming back from OneOfDataActivity, so
        // records added there appear without a manual refresh.
        getMeasureData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void getMeasureData() {
        ((Observable) ((PostRequest) OkGo
                .post(Constants.API.Measure.INSTANCE.getMEASURE_DATA())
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
                        // Registered so onDestroy's dispose cancels a fetch still in flight.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(final Response<String> stringResponse) {
                        // The reply is expected to hold a "status" object with "succeed" plus the
                        // data that MeasureData maps.
                        String data = stringResponse.body().toString();
                        LogUtils.e("Measure", data);
                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            JSONObject mJsn = mJsonObject.getJSONObject("status");
                            // A missing "status" or "succeed" throws JSONException, which is only
                            // printed, leaving the current rows in place.
                            int error_succeed = mJsn.getInt("succeed");
                            if (error_succeed == 1) {
                                // Clearing happens only after succeed == 1, so a failed reply
                                // keeps the old rows. For example, 3 old rows and a 2-entry reply
                                // leave exactly 2 rows.
                                mdataList.clear();
                                // The same body string is parsed a second time, now by Gson into
                                // MeasureData, and its data entries are copied into the shared
                                // list one by one.
                                MeasureData mMeasureData = new Gson().fromJson(data, MeasureData.class);
                                for (MeasureData.DataBean dataBean : mMeasureData.getData()) {
                                    mdataList.add(dataBean);
                                }
                                // One full refresh after all entries are added, rather than one
                                // notify per row.
                                myDataAdapter.notifyDataSetChanged();

                            } else {
                                // Any succeed other than 1 gets a fixed message; this screen does
                                // not read error_desc.
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures leave the list as it was and only show the toast.
                        e.printStackTrace();
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 删除数据
     */
    private void getMeasureDataDel(String data_id) {
        ((Observable) ((PostRequest) ((PostRequest) OkGo
                .post(Constants.API.Measure.INSTANCE.getMEASURE_DATA_DEL())
                .params("data_id", data_id, new boolean[0]))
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
                        // Delete requests register too, so leaving the screen cancels one still
                        // pending.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(final Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("Measure", data);
                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            JSONObject mJsn = mJsonObject.getJSONObject("status");
                            int error_succeed = mJsn.getInt("succeed");
                            // On success the whole list is fetched again rather than one row being
                            // removed locally, so the rows match the server afterwards.
                            if (error_succeed == 1) {
                                ToastUtils.showShort("删除成功");
                                getMeasureData();

                            } else {
                                // A rejected delete keeps the row and shows the same fixed message
                                // as a failed fetch.
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加新的数据
            case R.id.tv_add_mydata:
                // Opens OneOfDataActivity without a data_id extra, unlike the item tap below,
                // which passes one.
                Intent intent = new Intent();
                intent.setClass(MyDataActivity.this, OneOfDataActivity.class);
                startActivity(intent);
                ToastUtils.showShort("添加新数据");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispose after super.onDestroy drops every fetch or delete still pending.
        mBaseRxDetail.dispose();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on item children with these two ids are handled, and position maps directly
        // to mdataList because the adapter shows that same list.
        switch (view.getId()) {
            //点击查看详情
            case R.id.content:
                Intent intent = new Intent();
                intent.setClass(this, OneOfDataActivity.class);
                // The record's data_id is passed on, so OneOfDataActivity can tell which record to
                // show.
                intent.putExtra("data_id", mdataList.get(position).getData_id());
                startActivity(intent);
                break;
            //点击删除数据
            case R.id.right:
                // The delete is sent at once with that row's data_id, and the row stays visible
                // until the refetch after success replaces the list.
                this.getMeasureDataDel(mdataList.get(position).getData_id());
                break;

        }
    }
}

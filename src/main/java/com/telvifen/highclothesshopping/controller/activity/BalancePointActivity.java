/*
 * Shows one of three server lists in a single RecyclerView, chosen by the intent extra "type":
 * "buy" shows friend spending, "use" shows point usage, and any other value shows the invite list.
 * initData builds only the adapter for that type, over an empty list it keeps in a field. onResume
 * sets the title and posts to the matching endpoint. The response handler clears that same list,
 * checks status.succeed, then refills it from a Gson parse and notifies the adapter. Each
 * request's handler calls its own adapter, so the adapter for the current type must exist before
 * that request's response arrives. Subscriptions go into mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.InviteListAdapter;
import com.telvifen.highclothesshopping.controller.adapter.RankSourceAdapter;
import com.telvifen.highclothesshopping.controller.adapter.RankToAdapter;
import com.telvifen.highclothesshopping.modle.InviteListData;
import com.telvifen.highclothesshopping.modle.RankSourceData;
import com.telvifen.highclothesshopping.modle.RankToData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the item-click listener on whichever adapter initData creates; both click
 * handlers are empty, so taps on items or views do nothing here.
 */
public class BalancePointActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * One RecyclerView is shared by all three modes; only the adapter for the current type is ever
     * attached to it.
     */
    @BindView(R.id.rv_auction_uplist)
    RecyclerView mRecyclerIntegral;
    /**
     * Adapter, last parsed response and backing list for the "buy" mode; the list object is handed
     * to the adapter, so it must be refilled in place rather than replaced for the adapter to see
     * new rows.
     */
    RankSourceAdapter mRankSourceAdapter;
    RankSourceData mRankSourceData;
    List<RankSourceData.DataBean> mRankSourceDataList;

    /**
     * Same trio for the "use" mode, filled by getResultDataTo.
     */
    RankToAdapter mRankToAdapter;
    RankToData mRankToData;
    List<RankToData.DataBean> mRankToDataList;

    /**
     * Same trio for the invite-list mode, filled by getInviteList.
     */
    InviteListAdapter mInviteListAdapter;
    InviteListData mInviteData;
    List<InviteListData.DataBean> mInviteDataList;

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRetoolbar;

    /**
     * The "buy" default is overwritten from the intent extra in both initData and onResume.
     */
    String type = "buy";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        // Sets the outer toolbar to gray and the inner title row to white.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auction_uplist;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The extra is read again on every resume, so the list is refetched each time the screen
        // comes back to the foreground; these branches mirror initData's so each request meets the
        // adapter it updates.
        type = getIntent().getStringExtra("type");
        if (type.equals("buy")) {
            setTitleText("好友消费");
            getResultDataSeller();
        } else if(type.equals("use")){
            setTitleText("云豆使用");
            getResultDataTo();
        } else {
            setTitleText("邀请列表");
            getInviteList();
        }
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // All three lists are created whatever the type, though only one gets an adapter.
        mRankToDataList = new ArrayList<>();
        mRankSourceDataList = new ArrayList<>();
        mInviteDataList = new ArrayList<>();

        type = getIntent().getStringExtra("type");
        if (type.equals("buy")) {
            mRankSourceAdapter = new RankSourceAdapter(R.layout.item_integral, mRankSourceDataList);
            // A grid with a span count of 1 lays the rows out as a single vertical column.
            GridLayoutManager fManager = new GridLayoutManager(this, 1);
            mRecyclerIntegral.setLayoutManager(fManager);
            mRecyclerIntegral.setAdapter(mRankSourceAdapter);
            mRankSourceAdapter.setOnItemClickListener(this);
        } else if(type.equals("use")) {
            mRankToAdapter = new RankToAdapter(R.layout.item_rankto, mRankToDataList);
            GridLayoutManager fManager = new GridLayoutManager(this, 1);
            mRecyclerIntegral.setLayoutManager(fManager);
            mRecyclerIntegral.setAdapter(mRankToAdapter);
            mRankToAdapter.setOnItemClickListener(this);
        } else {
            mInviteListAdapter = new InviteListAdapter(R.layout.item_invite_list, mInviteDataList);
            GridLayoutManager fManager = new GridLayoutManager(this, 1);
            mRecyclerIntegral.setLayoutManager(fManager);
            mRecyclerIntegral.setAdapter(mInviteListAdapter);
            mInviteListAdapter.setOnItemClickListener(this);
        }


    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Posts to the RANKSOURCE endpoint, takes the body as a plain string, runs the call on an IO
     * thread and delivers the result on the main thread so the adapter can be touched directly.
     */
    private void getResultDataSeller() {

        OkGo.<String>post(Constants.API.Home.INSTANCE.getRANKSOURCE())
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
                        // Keeping the disposable lets onDestroy cancel a request still in flight.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String strResult = response.body().toString();
                        LogUtils.e("ResultSelect", strResult);
                        try {
                            // Clearing and notifying before parsing means a failed status or a
                            // JSON error leaves the list empty instead of showing stale rows.
                            mRankSourceDataList.clear();
                            mRankSourceAdapter.notifyDataSetChanged();
                            // The body must hold a top-level "status" object with an integer
                            // "succeed"; if either is missing a JSONException is thrown and caught
                            // below, leaving the list empty.
                            JSONObject status = new JSONObject(strResult).getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                // The whole body is parsed a second time with Gson, and its data
                                // items are appended in server order.
                                mRankSourceData = new Gson().fromJson(strResult, RankSourceData.class);
                                for (RankSourceData.DataBean data : mRankSourceData.getData()) {
                                    mRankSourceDataList.add(data);
                                }
                                mRankSourceAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Network and conversion errors are swallowed; the list keeps whatever it last
                    // showed.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Same flow as getResultDataSeller, but posts to the RANKTO endpoint and fills mRankToDataList
     * through mRankToAdapter.
     */
    private void getResultDataTo() {

        OkGo.<String>post(Constants.API.Home.INSTANCE.getRANKTO())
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
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String strResult = response.body().toString();
                        LogUtils.e("ResultSelect", strResult);
                        try {
                            mRankToDataList.clear();
                            mRankToAdapter.notifyDataSetChanged();
                            JSONObject status = new JSONObject(strResult).getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                mRankToData = new Gson().fromJson(strResult, RankToData.class);
                                for (RankToData.DataBean data : mRankToData.getData()) {
                                    mRankToDataList.add(data);
                                }
                                mRankToAdapter.notifyDataSetChanged();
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
                    }
                });
    }

    /**
     * Same flow again, posting to the invite-list endpoint in the PaySuccess group and filling
     * mInviteDataList through mInviteListAdapter.
     */
    private void getInviteList() {

        OkGo.<String>post(Constants.API.PaySuccess.INSTANCE.getINVITELIST())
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
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String strResult = response.body().toString();
                        LogUtils.e("ResultSelect", strResult);
                        try {
                            mInviteDataList.clear();
                            mInviteListAdapter.notifyDataSetChanged();
                            JSONObject status = new JSONObject(strResult).getJSONObject("status");
                            if (status.getInt("succeed") == 1) {
                                mInviteData = new Gson().fromJson(strResult, InviteListData.class);
                                for (InviteListData.DataBean data : mInviteData.getData()) {
                                    mInviteDataList.add(data);
                                }
                                mInviteListAdapter.notifyDataSetChanged();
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
                    }
                });
    }

    /**
     * Empty handler, so tapping a row in any of the three lists has no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered in onSubscribe, so no handler runs against this
        // activity's views after it is destroyed.
        mBaseRxDetail.dispose();
    }
}

/*
 * initData builds an empty list and its adapter, then getHistory posts the auction id from the
 * intent to the auction detail endpoint on the io scheduler. The answer comes back on the main
 * thread. If status.succeed is 1, the list is replaced with the bidding log and the adapter
 * refreshed; any other value shows status.error_desc as a toast. The subscription is kept in
 * mBaseRxDetail and disposed in onDestroy, so a late answer does not touch a finished screen.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.FragmentAuctionAdaper;
import com.telvifen.highclothesshopping.modle.AuctionDetailData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出价记录: the whole bidding log of one auction (the auction screen shows only its first three
 * entries).
 */
public class AuctionHistoryActivity extends BaseTitleActivity {

    /**
     * Shared with mAdapter, which is built over this very list, so the list is changed in place
     * and never replaced.
     */
    private List<AuctionDetailData.DataBean.BiddingLogBean> mData;
    private FragmentAuctionAdaper mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_auction_history;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar((Toolbar) findViewById(R.id.toolbar)).init();
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("出价记录");

        mData = new ArrayList<>();
        // Rows use item_auctions_upprice; the list stays empty until getHistory answers.
        mAdapter = new FragmentAuctionAdaper(R.layout.item_auctions_upprice, mData);
        RecyclerView recyclerView = findViewById(R.id.rv_auction_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // A missing "auction_id" extra gives null here.
        getHistory(getIntent().getStringExtra("auction_id"));
    }

    private void getHistory(String auctionId) {
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_DETAIL())
                .params("auction_id", auctionId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that the dispose() in onDestroy cancels the request.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The whole body is kept as text because it is parsed twice: first as a
                        // JSONObject for the status, then with Gson for the data.
                        String data = stringResponse.body().toString();
                        try {
                            JSONObject status = new JSONObject(data).getJSONObject("status");
                            // Example: {"status":{"succeed":0,"error_desc":"..."}} takes the else
                            // branch and only shows the toast, and the list keeps its rows.
                            if (status.getInt("succeed") == 1) {
                                AuctionDetailData detailData = new Gson().fromJson(data, AuctionDetailData.class);
                                // Clear followed by addAll keeps the list object the adapter
                                // holds, and a repeated answer replaces the rows rather than
                                // appending to them.
                                mData.clear();
                                mData.addAll(detailData.getData().getBidding_log());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(status.getString("error_desc"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks status or succeed, lands here
                            // and leaves the list unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures are only logged; nothing is shown to the
                        // user.
                        LogUtils.e("AuctionHistory", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy stops a pending answer from reaching the adapter.
        mBaseRxDetail.dispose();
    }
}

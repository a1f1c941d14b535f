/*
 * Shows a one-column auction list fetched from the auction list endpoint, with the same triggers
 * as the selection list: resume, sticky events, pull-to-refresh and load-more. The sort order
 * comes from AuctionsBUpDownEvent and is sent as the "sort" parameter, and the filters come from
 * AuctionListEvent. Every successful response replaces mAuctionData, the adapter's list. Load-more
 * asks again from page 1 with ten more rows. The boolean mLoadingMore marks a pending load-more,
 * and finishPendingLoadmore closes it on mRefreshLayoutSelect, marking it successful only for a
 * parsed response.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionActivity;
import com.telvifen.highclothesshopping.controller.adapter.AuctionSelectAdapter;
import com.telvifen.highclothesshopping.modle.AuctionListData;
import com.telvifen.highclothesshopping.modle.AuctionListEvent;
import com.telvifen.highclothesshopping.modle.AuctionsBUpDownEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the refresh and load-more callbacks from the layout and item taps from the adapter, all
 * wired in initData.
 */
public class AuctionUpFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;
    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;
    private String type = "";
    private String sort = "";
    /**
     * Page size sent as "pagesize". It grows by 10 on each load-more and is never reset, so later
     * refreshes and filter changes keep the larger size.
     */
    private int count = 10;
    private int page = 1;
    /**
     * True from onLoadmore until the next response or error finishes the footer.
     */
    private boolean mLoadingMore = false;
    private boolean isSinglefragment = false;
    private AuctionSelectAdapter mAdapter;
    private List<AuctionListData.DataBean> mAuctionData;
    private String classId = "0";
    private String sellerId = "0";
    private String statusId = "";
    private String timeId = "";
    /**
     * "0" is the default for class, seller and price and "" for status and time. AuctionListEvent
     * overwrites all five.
     */
    private String priceId = "0";
    /**
     * Updated only when succeed is 1. finishPendingLoadmore reads its paginated counts only when
     * called with success true.
     */
    private AuctionListData mAuctionAllData;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_select;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume with the current sort, filters and page size.
        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            //提示没有网络
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    @Override
    protected void initData() {
        mAuctionData = new ArrayList<>();
        mAdapter = new AuctionSelectAdapter(R.layout.item_auctionslist, mAuctionData);

        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerViewSelect.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Registering here delivers any sticky AuctionsBUpDownEvent or AuctionListEvent straight
        // away, and each one starts a fetch into the list and adapter created above.
        EventBus.getDefault().register(this);
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initNetWork() {

    }

    /**
     * 判断状态接受数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciveUD(AuctionsBUpDownEvent auctionsBUpDownEvent) {
        // The ask status becomes the "sort" request parameter for this and every later fetch.
        this.sort = auctionsBUpDownEvent.getAskStatus();
        LogUtils.e("sort:", sort);
        if (sort=="bup"){
        }

        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            //提示没有网络
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }
    /**
     * 判断状态接受数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciveID(AuctionListEvent auctionListEvent) {
        this.classId = auctionListEvent.getClassId();
        this.sellerId = auctionListEvent.getSellerId();
        this.statusId = auctionListEvent.getStatusId();
        this.timeId = auctionListEvent.getTimeId();
        this.priceId = auctionListEvent.getPriceId();
        LogUtils.e("select--<" + classId + sellerId);

        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            //提示没有网络
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }
    /**
     * Several calls can overlap, and whichever response arrives last decides the list's contents.
     */
    private void getAuctionData(int count, int page, String type, String sort, String classId, String sellerId, String statusId, String timeId, String priceId) {

        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_LIST())
                .params("sort", sort)
                .params("goods_type", classId)
                .params("goods_brand", sellerId)
                .params("auction_status", statusId)
                .params("auction_time", timeId)
                .params("now_price", priceId)
                .params("pagesize", count)
                .params("page", "1")// 默认page为1,不需要改变page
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
                        // Registered so that onDestroy's dispose stops delivery after the fragment
                        // is gone.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // Emptied before parsing. The finally block notifies the adapter, so a
                            // failed parse or a succeed other than 1 shows an empty list.
                            mAuctionData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            // A missing "status" or "succeed" throws JSONException, which is
                            // caught below.
                            int succeed = status.getInt("succeed");

                            if (succeed == 1) {
                                Gson gson = new Gson();
                                mAuctionAllData = gson.fromJson(data, AuctionListData.class);
                                if (mAuctionAllData != null && mAuctionAllData.getData() != null) {
                                    for (AuctionListData.DataBean dataBean : mAuctionAllData.getData()) {
                                        mAuctionData.add(dataBean);
                                    }
                                }
                                // Finishes a pending load-more as a success and clears
                                // mLoadingMore, so the call below then returns at once. When
                                // succeed is not 1 or parsing fails, only the call below runs, and
                                // it reports failure.
                                finishPendingLoadmore(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mAdapter.notifyDataSetChanged();
                        }
                        finishPendingLoadmore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("ResultSelect", e);
                        // Any failure shows the no-network text and closes a pending load-more as
                        // failed.
                        ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
                        finishPendingLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the in-flight request, then unregisters from EventBus so no further sticky
        // or posted events reach this fragment.
        mBaseRxDetail.dispose();
        //取消eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: count goes from 20 to 30, and the fetch returns rows 1–30 in place of the
        // previous 20.
        count = count + 10;
        page = 1;
        mLoadingMore = true;
        getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
    }

    private void finishPendingLoadmore(boolean success) {
        // Fetches started by resume, events or refresh leave the footer alone because the flag is
        // false for them.
        if (!mLoadingMore) {
            return;
        }
        // Cleared first so the footer is finished only once per gesture.
        mLoadingMore = false;
        // These checks read the response to the load-more request. There is no more data once its
        // pagesize reached total, e.g. 30 against 25.
        if (mAuctionData == null) {
            mRefreshLayoutSelect.finishLoadmoreWithNoMoreData();
        } else if (success && mAuctionAllData != null && mAuctionAllData.getPaginated() != null && (Integer.valueOf(mAuctionAllData.getPaginated().getPagesize()) >= Integer.valueOf(mAuctionAllData.getPaginated().getTotal()))) {
            mRefreshLayoutSelect.finishLoadmoreWithNoMoreData();
        } else {
            // With success false, the refresh layout ends the load-more as failed.
            mRefreshLayoutSelect.finishLoadmore(success);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Starts the fetch after 2000 ms and ends the refresh immediately, without waiting for the
        // response.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsAuctionActivity.class);
        // position indexes mAuctionData, the list behind the adapter, and the auction id is sent
        // as "goods_id".
        intent.putExtra("goods_id", mAuctionData.get(position).getAuction_id());
        startActivity(intent);
    }
}

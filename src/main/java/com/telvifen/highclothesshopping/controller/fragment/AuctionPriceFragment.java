/*
 * Lists auctions in one column, reloading from the auction-list endpoint on resume, on
 * pull-to-refresh, on load-more and whenever a sticky price-order or filter event arrives.
 * AuctionsPriceUpDownEvent supplies the sort sent with each request and AuctionListEvent the five
 * filters; all are kept in fields and passed into getAuctionData. Each response replaces the
 * contents of mAuctionData, which backs the adapter, and load-more widens pagesize by 10 rather
 * than moving to a later page. finishLoadmoreState settles the load-more indicator after each
 * handled response, and tapping a row opens GoodsAuctionActivity for that auction.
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
import com.telvifen.highclothesshopping.modle.AuctionsPriceUpDownEvent;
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

public class AuctionPriceFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;
    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;
    /**
     * Rows drawn by the adapter; each response clears and refills this same list, and onItemClick
     * reads from it by position.
     */
    private List<AuctionListData.DataBean> mAuctionData;
    private AuctionSelectAdapter mAdapter;
    /**
     * Most recent response whose status.succeed was 1; a failed response leaves it unchanged, and
     * finishLoadmoreState reads its paginated block.
     */
    private AuctionListData mAuctionAllData;
    private String type = "";
    /**
     * Sort order taken from AuctionsPriceUpDownEvent and sent as the sort parameter; empty until
     * such an event arrives.
     */
    private String sort = "";
    /**
     * pagesize for every request: 10 at first, then 20, 30 and so on after each load-more;
     * refreshes and filter changes keep the enlarged value.
     */
    private int count = 10;
    /**
     * Passed into getAuctionData, but the request always sends page "1".
     */
    private int page = 1;
    private boolean isSinglefragment = false;
    /**
     * Set by onLoadmore and cleared by the next handled response or error, so only a pending
     * load-more gets its indicator closed.
     */
    private boolean mLoadingMore = false;
    /**
     * Defaults sent as goods_type, goods_brand, auction_status, auction_time and now_price until
     * an AuctionListEvent overwrites them.
     */
    private String classId = "0";
    private String sellerId = "0";
    private String statusId = "";
    private String timeId = "";
    private String priceId = "0";


    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_select;
    }

    /**
     * Each return to the foreground reloads with the current sort, filters and size; offline, a
     * toast appears and the old rows stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    @Override
    protected void initData() {
        mAuctionData = new ArrayList<>();
        mAdapter = new AuctionSelectAdapter(R.layout.item_auctionslist, mAuctionData);
        // One span gives a single-column list.
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerViewSelect.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Registration delivers the newest sticky AuctionsPriceUpDownEvent and AuctionListEvent
        // straight away, so an order or filter picked before this fragment was created still
        // applies; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //刷新加载监听
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);
        //item点击监听
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initNetWork() {
    }

    /**
     * Runs on the main thread; the new sort is used for this request and every later one,
     * including refreshes and load-mores.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void reciveUD(AuctionsPriceUpDownEvent auctionsPriceUpDownEvent) {
        sort = auctionsPriceUpDownEvent.getAskStatus();
        LogUtils.e("sort:", sort);
        if (sort == "pup") {

        }
        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    /**
     * Replaces all five filters from the event and reloads with the current sort and count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciveID(AuctionListEvent auctionListEvent) {
        classId = auctionListEvent.getClassId();
        sellerId = auctionListEvent.getSellerId();
        statusId = auctionListEvent.getStatusId();
        timeId = auctionListEvent.getTimeId();
        priceId = auctionListEvent.getPriceId();
        LogUtils.e("select--<" + classId + sellerId);
        if (NetworkUtils.isConnected()) {
            getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
        } else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    /**
     * Posts the current sort, filters and pagesize to the auction-list endpoint on the io
     * scheduler and handles the reply on the main thread; page always goes out as "1".
     */
    private void getAuctionData(int count, int page, String type, String sort, String classId, String sellerId,
                                String statusId, String timeId, String priceId) {
        OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_LIST())
                .params("sort", sort)
                .params("goods_type", classId)
                .params("goods_brand", sellerId)
                .params("auction_status", statusId)
                .params("auction_time", timeId)
                .params("now_price", priceId)
                .params("pagesize", count)
                .params("page", "1") //当前页数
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
                        // Registers the subscription with mBaseRxDetail, which onDestroy disposes.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // Cleared before parsing, so a malformed body or a status.succeed
                            // other than 1 leaves an empty list rather than the previous rows.
                            mAuctionData.clear();
                            JSONObject object = new JSONObject(data);
                            // A missing status object or succeed key throws JSONException into the
                            // catch below.
                            int succed = object.getJSONObject("status").getInt("succeed");
                            if (succed == 1) {
                                Gson gson = new Gson();
                                mAuctionAllData = gson.fromJson(data, AuctionListData.class);
                                if (mAuctionAllData != null && mAuctionAllData.getData() != null) {
                                    for (AuctionListData.DataBean dataBean : mAuctionAllData.getData()) {
                                        mAuctionData.add(dataBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Being in finally, the redraw and the load-more settlement happen
                            // whether parsing succeeded, threw JSONException or found succeed
                            // other than 1.
                            mAdapter.notifyDataSetChanged();
                            finishLoadmoreState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("ResultSelect", e);
                        ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
                        // Only a pending load-more has its indicator closed here, and success
                        // false shows it as failed.
                        if (mLoadingMore) {
                            mLoadingMore = false;
                            mRefreshLayoutSelect.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Widens the whole list instead of paging: at count 10 this asks for pagesize 20 with page
        // 1, and the reply replaces every row.
        count += 10;
        page = 1;
        mLoadingMore = true;
        getAuctionData(count, page, type, sort, classId, sellerId, statusId, timeId, priceId);
    }

    /**
     * Settles the load-more started in onLoadmore and returns at once when none is pending. An
     * empty list after the response ends loading with no more data, so a failed status, which
     * empties the list, also stops paging; with pagesize 20 and total 25 the else branch finishes
     * normally and more can still be requested.
     */
    private void finishLoadmoreState() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        // This check runs once the load-more response has been handled.
        if (mAuctionData.isEmpty()) {
            mRefreshLayoutSelect.finishLoadmoreWithNoMoreData();
        } else {
            // Paging stops when pagesize reaches total, e.g. pagesize 30 with total 25;
            // Integer.valueOf throws NumberFormatException on a non-numeric value.
            if (mAuctionAllData != null && mAuctionAllData.getPaginated() != null &&
                    Integer.valueOf(mAuctionAllData.getPaginated().getPagesize()) >= Integer.valueOf(mAuctionAllData.getPaginated().getTotal())) {
                mRefreshLayoutSelect.finishLoadmoreWithNoMoreData();
            } else
                mRefreshLayoutSelect.finishLoadmore(true);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // After a 2000 ms delay starts a reload and finishes the refresh animation immediately,
        // not when the reply arrives; count is kept, so the refresh loads at the current size.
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
        // position indexes mAuctionData; the row's auction_id is sent under the extra key
        // "goods_id".
        intent.putExtra("goods_id", mAuctionData.get(position).getAuction_id());
        startActivity(intent);
    }
}

/*
 * Shows product search results in a two-column grid and reloads them from one search endpoint
 * whenever a sticky EventBus event sets the search mode or the sort tag. Seller events set the
 * mode in mKeyWords ("seller", "cid", "title", or anything else for a keyword search). Tag events
 * supply the sort and a second key, and both event types route to one of three request builders.
 * Each request posts a filter JSON plus size and page 1; on success the shared mResultData list is
 * cleared, refilled and the adapter notified. Load-more grows count by 10 and refetches page 1,
 * and finishLoadmoreAfterResponse closes the footer using the mLoadingMore flag.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Log;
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
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.adapter.SearchResultAdapter;
import com.telvifen.highclothesshopping.modle.SearchResultNewData;
import com.telvifen.highclothesshopping.modle.SearchResultSellerEvent;
import com.telvifen.highclothesshopping.modle.SearchResultTagEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultPriceFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_search_result_price)
    RecyclerView mRecyclerViewPrice;
    /**
     * Mode set by the seller event, and also the text sent as "keywords" when no named mode
     * matches; reciveTag, onLoadmore and onRefresh all read it to pick the request.
     */
    private String mKeyWords = "";
    /**
     * Second key from the tag event, only compared in reciveTag: "tag" together with mode "cid"
     * selects a category request, and "title" selects a type request.
     */
    private String mKeyWord = "";
    private String mKeyWordsNew = "";
    private String mSellerId = "";
    /**
     * Sort tag from the latest tag event, copied into the filter of every request; it stays empty
     * until such an event arrives.
     */
    private String sort = "";
    /**
     * Page size asked of the server; it starts at 10, grows by 10 on each load-more and is never
     * reset, so refreshes and new searches reuse the grown value.
     */
    private int count = 10;
    /**
     * Category id sent by category requests; reciveSeller fills it from the event's seller id, and
     * the "title" paths blank it.
     */
    private String mCid = "";
    private String mType="";
    private SearchResultAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference, so responses mutate it in place with clear
     * and add instead of assigning a new list.
     */
    private List<SearchResultNewData.DataBean> mResultData;
    /**
     * Last parsed response; finishLoadmoreAfterResponse reads its pagination, so it must be set
     * before that method is called with true.
     */
    private SearchResultNewData searchResultData;
    /**
     * True only between onLoadmore and the first finishLoadmoreAfterResponse call, so each
     * response closes the load-more footer once.
     */
    private boolean mLoadingMore;
    @BindView(R.id.refreshLayout_price)
    RefreshLayout mRefreshLayoutPrice;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_price;
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initData() {
        mResultData = new ArrayList<>();
        mAdapter = new SearchResultAdapter(R.layout.item_home_notabgrid_vertical, mResultData);
        //2列网格布局
        mRecyclerViewPrice.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerViewPrice.setAdapter(mAdapter);
        // Registering here delivers any sticky seller or tag event already posted, which triggers
        // the first request; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mRefreshLayoutPrice.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initNetWork() {

    }

    /**
     * Runs on a background thread, and as a sticky subscriber it also gets the last event posted
     * before registration. "seller" queries by seller id, "cid" by category, "title" by type with
     * an empty category, and anything else runs a keyword search; the seller, cid and keyword
     * branches show a toast instead of requesting when offline.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void reciveSeller(SearchResultSellerEvent searchResultSellerEvent) {
        mKeyWords = searchResultSellerEvent.getKeyWords();
        mSellerId = searchResultSellerEvent.getSellerId();
        // The category id for mode "cid" is taken from the event's getSellerId value.
        mCid=searchResultSellerEvent.getSellerId();
        mType=searchResultSellerEvent.getType();
        LogUtils.e("KeyWordsnew:", mKeyWords);
        if (mKeyWords.equals("seller")) {
            if (NetworkUtils.isConnected()) {
                getResultDataSeller(count, mSellerId);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("cid")) {
            if (NetworkUtils.isConnected()) {
                getResultDataCid(count,mCid,"");
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("title")) {
            mCid="";
            getResultDataCid(count,mCid,mType);
        } else {
            if (NetworkUtils.isConnected()) {
                getResultData(count);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }
    }

    /**
     * Stores the sort tag and second key, then re-runs the request for the current mode so the
     * results come back in the new order. The mode still comes from mKeyWords; with no earlier
     * seller event it is empty, and the keyword branch runs with empty keywords.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void reciveTag(SearchResultTagEvent searchResultTagEvent) {
        mKeyWord = searchResultTagEvent.getKeyWords();
        sort = searchResultTagEvent.getTag();
        mType=searchResultTagEvent.getType();
        LogUtils.e("KeyWordsnew:", sort);
        if (mKeyWords.equals("seller")) {
            if (NetworkUtils.isConnected()) {
                getResultDataSeller(count, mSellerId);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("cid") && mKeyWord.equals("tag")) {
            if (NetworkUtils.isConnected()) {
                getResultDataCid(count,mCid,"");
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWord.equals("title")) {
            getResultDataCid(count,"",mType);
        } else {
            if (NetworkUtils.isConnected()) {
                getResultData(count);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }
    }

    /**
     * Seller-mode request: it builds {"filter":{"sid":…,"cid":"","sort":…}}, sends it as form
     * field "json", and sends size and page as separate fields. Page is always 1, so a larger
     * count returns a longer first page rather than a next page.
     */
    private void getResultDataSeller(int count, String mSellerId) {
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("sid", mSellerId);
        keyMap.put("cid", "");
        keyMap.put("sort", sort);
        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");
        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject json = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + json);
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onNext can touch the adapter and the refresh layout.
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", json.toString())
                .params("size", count)
                .params("page", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can dispose it and stop callbacks after the
                        // fragment is gone.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // Cleared before the status check, so a response whose status.succeed
                            // is not 1, or that fails to parse, leaves the grid empty.
                            mResultData.clear();
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed") == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                // Reports success while searchResultData holds this response; the
                                // call with false that follows then returns at once because
                                // mLoadingMore was reset.
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                        // Closes the footer as failed when the success path did not run, and does
                        // nothing if no load-more is pending.
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or conversion error the list keeps its previous contents,
                        // and only a pending load-more is closed as failed.
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Keyword-mode request: the filter carries keywords (the mode string itself) and sort, and the
     * response is handled the same way as in the seller request.
     */
    public void getResultData(int count){
        Map<String,String> keyMap = new ArrayMap<>();
        keyMap.put("keywords", mKeyWords);
        keyMap.put("sort",sort);
        Map<String,String> keyMapT = new ArrayMap<>();
        keyMapT.put("count", String.valueOf(count));
        keyMapT.put("page","1");
        Map<String,Map<String,String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter",keyMap);
        JSONObject json = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + json);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", json.toString())
                .params("size",count)
                .params("page",1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect_Price",data);
                        try{
                            mResultData.clear();
                            if(new JSONObject(data).getJSONObject("status").getInt("succeed")==1){
                                searchResultData=new Gson().fromJson(data, SearchResultNewData.class);
                                for(SearchResultNewData.DataBean dataBean:searchResultData.getData()){
                                    mResultData.add(dataBean);
                                }
                                finishLoadmoreAfterResponse(true);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                        finishLoadmoreAfterResponse(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        finishLoadmoreAfterResponse(false);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Category and type request with an empty sid. Category mode passes mCid with an empty type,
     * and title mode passes an empty cid with mType.
     */
    private void getResultDataCid(int count,String cid,String mType) {
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("sid", "");
        keyMap.put("cid", cid);
        keyMap.put("sort", sort);
        keyMap.put("type",mType);
        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");
        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject json = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + json);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", json.toString())
                .params("size", count)
                .params("page", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            mResultData.clear();
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed") == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests before unregistering, so no response or event reaches the
        // fragment's views after it is destroyed.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Instead of fetching page 2, it asks for page 1 with 10 more items: count goes 10, 20, 30,
     * and each response replaces the whole list. The mode choice mirrors reciveSeller but does not
     * check connectivity.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        count += 10;
        mLoadingMore = true;
        if (mKeyWords.equals("cid")) {
            getResultDataCid(count,mCid,"");
        } else if (mKeyWords.equals("seller")) {
            getResultDataSeller(count, mSellerId);
        } else if (mKeyWords.equals("title")) {
            mCid="";
            getResultDataCid(count,mCid,mType);
        } else {
            getResultData(count);
        }
    }

    /**
     * Ends a running load-more once its response has arrived, deciding from that response.
     */
    private void finishLoadmoreAfterResponse(boolean success) {
        // Ignores calls when no load-more is pending, such as after a pull-to-refresh or an
        // event-driven search.
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        // Shows the end of the list when the paginated size exceeds the total: size 30 with total
        // 25 stops loading, while size 20 with total 25 allows more. A size equal to the total
        // still counts as more available.
        if (success && searchResultData.getPaginated().getSize() > searchResultData.getPaginated().getTotal()) {
            mRefreshLayoutPrice.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayoutPrice.finishLoadmore(success);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then issues the request for the current mode and count.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyWords.equals("cid")) {
                    getResultDataCid(count,mCid,"");
                } else if (mKeyWords.equals("seller")) {
                    getResultDataSeller(count, mSellerId);
                } else if (mKeyWords.equals("title")) {
                    mCid="";
                    getResultDataCid(count,mCid,mType);
                } else {
                    getResultData(count);
                }
                // Ends the refresh animation as soon as the request is issued, not when its
                // response arrives.
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent=new Intent(getContext(), GoodsDetailsActivity.class);
      LogUtils.e("position", ""+position);
      // goods_id arrives as a string and is parsed to an int, so a non-numeric id throws
      // NumberFormatException; position indexes mResultData, the adapter's own list.
      intent.putExtra("goods_id",Integer.parseInt(mResultData.get(position).getGoods_id()));
      startActivity(intent);
    }
}

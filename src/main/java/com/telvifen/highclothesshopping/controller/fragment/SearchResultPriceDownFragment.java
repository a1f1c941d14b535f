/*
 * Shows search results sorted by price descending in a two-column grid, and reloads the whole list
 * on every request instead of appending pages. Sticky EventBus events set the query mode (seller,
 * cid, title or keyword) and its ids, then send a request. Refresh and load-more reuse the stored
 * mode and the growing count. Each of the three request methods posts a filter and pagination JSON
 * body, clears the shared list when a response arrives, fills it on success and notifies the
 * adapter. onDestroy disposes pending requests and unregisters from EventBus.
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the refresh and load-more listener for its own layout and as the item click listener
 * for its adapter; initData wires up both roles.
 */
public class SearchResultPriceDownFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_search_result_price)
    RecyclerView mRecyclerViewPrice;
    @BindView(R.id.refreshLayout_price)
    RefreshLayout mRefreshLayoutPrice;

    /**
     * The adapter is built over mResultData itself, so clearing and filling that list and then
     * calling notifyDataSetChanged is how every response reaches the grid.
     */
    private SearchResultAdapter mAdapter;
    private List<SearchResultNewData.DataBean> mResultData;
    /**
     * Holds the last response that reported succeed == 1. It stays null until one arrives, and
     * onLoadmore reads its paginated total to decide whether more data exists.
     */
    private SearchResultNewData searchResultData;


    /**
     * Holds the mode word from the last event. A "title" event keeps it, so later refresh
     * and load-more calls repeat the type-only query.
     */
    private String mKeyWords = "";
    private String mKeyWordsNew = "";
    /**
     * Seller id used by seller-mode requests. Only reciveSeller sets it, so a tag event in seller
     * mode reruns the query for the previously received seller.
     */
    private String mSellerId = "";
    /**
     * Category id for cid mode; title mode blanks it before each request.
     */
    private String mCid = "";
    private String sort = "";
    /**
     * Type value sent only by title-mode requests; cid mode passes an empty type instead.
     */
    private String mType = "";
    /**
     * Page size sent with page 1 on every request. It starts at 10 and grows by 10 per load-more
     * with no reset in this class, so a refresh after two load-mores asks for 30 items.
     */
    private int count = 10;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_price;
    }

    @Override
    protected void initData() {
        mResultData = new ArrayList<>();
        mAdapter = new SearchResultAdapter(R.layout.item_home_notabgrid_vertical, mResultData);
        mRecyclerViewPrice.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerViewPrice.setAdapter(mAdapter);
        // Registers after the adapter and grid exist, because any sticky SearchResultSellerEvent
        // or SearchResultTagEvent already posted is delivered as soon as registration happens, and
        // that delivery starts the first request.
        EventBus.getDefault().register(this);
        mRefreshLayoutPrice.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initView(View view) {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initNetWork() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Growing the size of page 1 instead of asking for page 2 makes each response replace the
        // whole list; for example 10 becomes 20, and the server is asked for the first 20 items.
        count += 10;

        // Uses the same four-way dispatch on the mode word as onRefresh and the event handlers,
        // but with no network check.
        if (mKeyWords.equals("cid")) {
            getResultDataCid(count, mCid, "");
        } else if (mKeyWords.equals("seller")) {
            getResultDataSeller(count, mSellerId);
        } else if (mKeyWords.equals("title")) {
            // The mode is kept so the next refresh or load-more repeats the type query.
            mCid = "";
            getResultDataCid(count, "", mType);
        } else {
            getResultData(count);
        }

        // The request just sent has not returned yet, so this check compares the size just
        // requested with the last total received. With size 20 and total 15 it reports no more data.
        if (searchResultData == null) {
            // No successful response has arrived yet, so there is no total to compare against.
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else if (count >= searchResultData.getPaginated().getTotal()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshlayout.finishLoadmore(true);
        }


    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits two seconds on the layout's view before sending. The refresh indicator then closes
        // right after the request is sent, not when its response arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh does not reset count, so it reloads as many items as the last load-more
                // showed.
                if (mKeyWords.equals("cid")) {
                    getResultDataCid(count, mCid, "");
                } else if (mKeyWords.equals("seller")) {
                    getResultDataSeller(count, mSellerId);
                } else if (mKeyWords.equals("title")) {
                    mCid = "";
                    getResultDataCid(count, "", mType);
                } else {
                    getResultData(count);
                }
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    /**
     * Sticky delivery runs on a background thread. The request methods only build and subscribe
     * there, and their results are observed on the main thread. The seller, cid and keyword
     * branches show a no-network toast instead of sending when offline.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void reciveSeller(SearchResultSellerEvent searchResultSellerEvent) {

        // getKeyWords must not return null, because each mode test calls equals on it.
        mKeyWords = searchResultSellerEvent.getKeyWords();
        mSellerId = searchResultSellerEvent.getSellerId();
        mCid = searchResultSellerEvent.getSellerId();
        mType = searchResultSellerEvent.getType();
        LogUtils.e("KeyWordsnew:", mKeyWords);
        if (mKeyWords.equals("seller")) {
            if (NetworkUtils.isConnected()) {
                getResultDataSeller(count, mSellerId);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }

        } else if (mKeyWords.equals("cid")) {
            if (NetworkUtils.isConnected()) {
                getResultDataCid(count, mCid, "");
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("title")) {
            mCid = "";
            getResultDataCid(count, "", mType);
        } else {
            if (NetworkUtils.isConnected()) {
                getResultData(count);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }
    }

    /**
     * Takes the mode word, tag and type from a tag event and keeps the stored seller and category
     * ids, so it reruns the current seller or category query under the new mode and type.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void reciveTag(SearchResultTagEvent searchResultTagEvent) {

        mKeyWords = searchResultTagEvent.getKeyWords();
        sort = searchResultTagEvent.getTag();
        mType = searchResultTagEvent.getType();
        LogUtils.e("KeyWordsnew:", sort);
        if (mKeyWords.equals("seller")) {
            if (NetworkUtils.isConnected()) {
                getResultDataSeller(count, mSellerId);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("cid")) {
            if (NetworkUtils.isConnected()) {
                getResultDataCid(count, mCid, "");
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        } else if (mKeyWords.equals("title")) {
            mCid = "";
            getResultDataCid(count, "", mType);
        } else {
            if (NetworkUtils.isConnected()) {
                getResultData(count);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mResultData directly, which works because the adapter was built on that
        // same list.
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        LogUtils.e("position", "" + position);
        intent.putExtra("goods_id", mResultData.get(position).getGoods_id());
        startActivity(intent);
    }

    /**
     * 品牌搜索
     *
     * @param count
     */
    private void getResultDataSeller(int count, String mSellerId) {

        // The filter names the seller by sid and leaves cid empty. The pagination map asks for
        // page 1 holding count items.
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("sid", mSellerId);
        keyMap.put("cid", "");
        // The seller, cid and keyword queries all send "price_desc".
        keyMap.put("sort", "price_desc");

        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");

        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        paramsMap.put("pagination", keyMapT);

        // JSONObject built from the nested maps gives a body of the form
        // {"filter":{...},"pagination":{"size":"10","page":"1"}}, with every value sent as a
        // string.
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", ("jsonObject:" + jsonObject));

        // The post runs on the io scheduler, and its response is handled on the main thread, where
        // the list and adapter may be touched.
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .upJson(jsonObject)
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
                        // Adding each subscription to mBaseRxDetail lets onDestroy cancel requests
                        // that are still in flight.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // The list is cleared before parsing, so a response whose succeed is
                            // not 1, or whose JSON cannot be read, leaves the grid empty instead
                            // of showing the old rows.
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");

                            if (succeed == 1) {
                                // Only a successful response replaces searchResultData, so the
                                // load-more check keeps using the last successful total.
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException, so the cleared list is always shown.
                        mAdapter.notifyDataSetChanged();

                    }

                    // Errors are dropped, and the list and searchResultData stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 排序搜索
     *
     * @param count
     */
    public void getResultData(int count) {

        // Builds the keyword-mode body. The keywords value is mKeyWords, the mode word kept from
        // the last event, and the page size goes under the count key.
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("keywords", mKeyWords);
        keyMap.put("sort", "price_desc");

        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("count", String.valueOf(count));
        keyMapT.put("page", "1");

        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        paramsMap.put("pagination", keyMapT);

        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", ("jsonObject:" + jsonObject));

        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .upJson(jsonObject)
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
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect_Price", data);
                        try {
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");

                            if (succeed == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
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
     * 分类 & 品牌
     *
     * @param count
     */
    private void getResultDataCid(int count, String cid, String mType) {
        // Serves two modes: cid mode passes a category id and an empty type, and title mode passes
        // an empty cid and the stored type. The seller id is always blank here.
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("sid", "");
        keyMap.put("cid", cid);
        keyMap.put("sort", "price_desc");
        keyMap.put("type", mType);

        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");

        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        paramsMap.put("pagination", keyMapT);

        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", ("jsonObject:" + jsonObject));

        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .upJson(jsonObject)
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
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            int succeed = jsonObject.getJSONObject("status").getInt("succeed");

                            if (succeed == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending request, so its observer receives no further results.
        // Unregistering pairs with the register call in initData.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }
}

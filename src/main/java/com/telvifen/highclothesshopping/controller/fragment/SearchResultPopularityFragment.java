/*
 * Shows search results sorted by popularity ("is_hot") in a two-column grid. A sticky
 * SearchResultSellerEvent chooses one of four modes by its keyword string: store goods for
 * "seller", a category query for "cid", a type query with no category for "title", and a plain
 * keyword search otherwise. The event handler keeps the filter in fields, and onLoadmore and
 * onRefresh read those fields to repeat the same request. Each request asks for page 1 with a size
 * that grows by 10 per load-more, and each response replaces the whole backing list. Requests run
 * on the io scheduler and deliver on the main thread. They are tracked in mBaseRxDetail so that
 * onDestroy can dispose of them.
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
import com.telvifen.highclothesshopping.controller.adapter.SearchSellerAdapter;
import com.telvifen.highclothesshopping.modle.SearchResultNewData;
import com.telvifen.highclothesshopping.modle.SearchResultSellerEvent;
import com.telvifen.highclothesshopping.modle.SellerNewData;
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
 * 类描述：搜索结果人气
 */

public class SearchResultPopularityFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * SearchResultPopularityFragment_ViewBinding fills both views, so the layout from initLayout
     * must contain both ids.
     */
    @BindView(R.id.rv_search_result_popularity)
    RecyclerView mRecyclerViewPopularity;
    @BindView(R.id.refreshLayout_popularity)
    RefreshLayout mRefreshLayoutPopularity;
    /**
     * Holds the last parsed goods response; only its data list is copied into mResultData.
     */
    private SearchResultNewData searchResultData;
    /**
     * 网络请求数据的列表、Adapter、规则名称
     */
    private SearchResultAdapter mAdapter;
    /**
     * Backing list for mAdapter. The goods requests clear and refill it in place, so the adapter
     * keeps the same list and only needs notifyDataSetChanged.
     */
    private List<SearchResultNewData.DataBean> mResultData;
    /**
     * Mode and filter values copied from the last SearchResultSellerEvent. onLoadmore and
     * onRefresh branch on mKeyWords the same way reciveSeller does, so all three stay in the same
     * mode.
     */
    private String mKeyWords = "";
    private String mSellerId = "";
    private String mCid = "";
    private String mType = "";
    /**
     * 店铺
     */
    private List<SellerNewData.DataBean.StoreGoodsBean> mSellerListData;
    private SearchSellerAdapter mSellerAdapter;
    private SellerNewData mSellerNewData;


    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_popularity;
    }

    @Override
    protected void initData() {
        mResultData = new ArrayList<>();
        mSellerListData = new ArrayList<>();
        // mKeyWords still holds its initial empty string unless it was set before this runs. The
        // store adapter is installed only when the keyword is already "seller"; in every other
        // case the goods adapter is installed.
        if (mKeyWords != null && mKeyWords.equals("seller")) {
            mSellerAdapter = new SearchSellerAdapter(R.layout.item_home_notabgrid_vertical, mSellerListData);
            mRecyclerViewPopularity.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewPopularity.setAdapter(mSellerAdapter);
            mSellerAdapter.setOnItemClickListener(this);
            mSellerAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new SearchResultAdapter(R.layout.item_home_notabgrid_vertical, mResultData);
            mRecyclerViewPopularity.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewPopularity.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.notifyDataSetChanged();
        }
        // Pull-to-refresh and load-more both call back into this fragment, which repeats the
        // request for the current mode.
        mRefreshLayoutPopularity.setOnRefreshLoadmoreListener(this);
        // Registers, once the views and adapters exist, for the sticky filter event that chooses
        // the search mode. It must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initNetWork() {

    }

    /**
     * Page size sent with each request. It starts at 10 and only onLoadmore changes it, so after
     * two load-mores a refresh or a new event still asks for 30 items from page 1.
     */
    private int count = 10;

    /**
     * 接收筛选条件发送来的数据进行网络请求
     *
     * @param searchResultSellerEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciveSeller(SearchResultSellerEvent searchResultSellerEvent) {
        // The subscription is sticky, so the register in initData delivers the latest event at
        // once, after the views exist. A later post runs this again and replaces the mode. equals
        // is called on the event's keywords directly, so they must be non-null.
        mKeyWords = searchResultSellerEvent.getKeyWords();
        mSellerId = searchResultSellerEvent.getSellerId();
        mCid = searchResultSellerEvent.getSellerId();
        mType = searchResultSellerEvent.getType();
        LogUtils.e("KeyWordsnew:", mKeyWords);
        // Seller mode swaps in a new store adapter over mSellerListData, because the RecyclerView
        // may still hold the goods adapter that initData installed.
        if (mKeyWords.equals("seller")) {
            if (NetworkUtils.isConnected()) {
                mSellerAdapter = new SearchSellerAdapter(R.layout.item_home_notabgrid_vertical, mSellerListData);
                mRecyclerViewPopularity.setLayoutManager(new GridLayoutManager(getContext(), 2));
                mRecyclerViewPopularity.setAdapter(mSellerAdapter);
                mSellerAdapter.setOnItemClickListener(this);
                mSellerAdapter.notifyDataSetChanged();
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
     * Posts store id, sort, size and page as form fields to the store-goods endpoint. It then
     * replaces mSellerListData with the response's store_goods entries.
     */
    private void getResultDataSeller(int count, String mSellerId) {
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getSTORE_RESULT())
                .params("store_id", mSellerId)
                .params("sort", "is_hot")
                .params("size", count)
                .params("page", 1)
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
                        // Each subscription is added to mBaseRxDetail so that onDestroy can cancel
                        // it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is parsed twice: first as a JSONObject to read status.succeed,
                        // then with Gson into SellerNewData. A missing status object or succeed
                        // key throws JSONException, which lands in the catch block.
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // The list is cleared before the status check. A response whose
                            // succeed is not 1 therefore leaves it empty, and finishLoadmoreFor(0,
                            // count) then marks the list as having no more data.
                            mSellerListData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObjectstatus = jsonObject.getJSONObject("status");
                            int succeed = jsonObjectstatus.getInt("succeed");
                            if (succeed == 1) {
                                mSellerNewData = new Gson().fromJson(data, SellerNewData.class);
                                for (SellerNewData.DataBean.StoreGoodsBean dataBean : mSellerNewData.getData().getStore_goods()) {
                                    mSellerListData.add(dataBean);
                                }
                                if (mSellerAdapter != null) {
                                    mSellerAdapter.notifyDataSetChanged();
                                }
                            }
                            // Runs whether or not succeed was 1. Example: count is 20 and 17 store
                            // goods come back; 17 < 20, so load-more switches to no more data.
                            finishLoadmoreFor(mSellerListData.size(), count);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mSellerAdapter != null) {
                                mSellerAdapter.notifyDataSetChanged();
                            }
                            // A malformed body ends load-more as failed, not as no more data, so
                            // the user can try loading again.
                            ToastUtils.showShort("数据加载失败");
                            mRefreshLayoutPopularity.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors end load-more as failed, and the list keeps
                        // its previous contents.
                        ToastUtils.showShort("数据加载失败");
                        mRefreshLayoutPopularity.finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取并筛选搜索列表数据
     */

    public void getResultData(int count) {
        // The request sends a form field named json holding
        // {"filter":{"keywords":…,"sort":"is_hot"}}, where the keywords value is mKeyWords itself.
        // Size and page go as separate form fields.
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("keywords", mKeyWords);
        keyMap.put("sort", "is_hot");
        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("count", String.valueOf(count));
        keyMapT.put("page", "1");

        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);

        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", jsonObject.toString())
                .params("size", count)
                .params("page", 1)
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
                            // Same clear-then-check order as the store request, so a failed status
                            // empties the goods grid.
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObjectstatus = jsonObject.getJSONObject("status");
                            int succeed = jsonObjectstatus.getInt("succeed");
                            if (succeed == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            // Example: count is 10 and exactly 10 goods come back. Load-more stays
                            // enabled, since 10 is not below 10.
                            finishLoadmoreFor(mResultData.size(), count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showShort("数据加载失败");
                            mRefreshLayoutPopularity.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShort("数据加载失败");
                        mRefreshLayoutPopularity.finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /*
    根据cid获取列表数据
     */

    private void getResultDataCid(int count, String cid, String mType) {
        // Filter for category and type queries. sid is always empty, cid and type come from the
        // arguments, and the sort is "is_hot". The request goes to the same endpoint as
        // getResultData.
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("sid", "");
        keyMap.put("cid", cid);
        keyMap.put("sort", "is_hot");
        keyMap.put("type", mType);
        Map<String, String> keyMapT = new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");

        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);

        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", jsonObject.toString())
                .params("size", count)
                .params("page", 1)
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
                            JSONObject jsonObjectstatus = jsonObject.getJSONObject("status");
                            int succeed = jsonObjectstatus.getInt("succeed");
                            if (succeed == 1) {
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            finishLoadmoreFor(mResultData.size(), count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the adapter is told to redraw, because the list
                            // may already have been cleared above.
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showShort("数据加载失败");
                            mRefreshLayoutPopularity.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("数据加载失败");
                        mRefreshLayoutPopularity.finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing of the tracked subscriptions stops any response that arrives after destruction
        // from touching the views or lists.
        mBaseRxDetail.dispose();
        // Matches the register in initData; without it, EventBus would keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The size grows instead of the page number, so each load-more fetches everything again
        // from page 1 and replaces the list: 10, then 20, then 30 items.
        count = count + 10;
        // Uses the same mode dispatch as reciveSeller, but without the connectivity checks.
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

        // The request above completes asynchronously, so the load-more state is finished when its
        // response or error arrives.
    }

    /**
     * A response shorter than the requested size is taken as the end of the results and disables
     * load-more. Otherwise the load ends as successful and load-more stays available.
     */
    private void finishLoadmoreFor(int loaded, int requested) {
        if (loaded < requested) {
            mRefreshLayoutPopularity.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayoutPopularity.finishLoadmore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // After a 2000 ms delay, sends the current mode's request again with the current count, so
        // the list keeps the size the user has already loaded.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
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

                // finishRefresh runs right after the request is sent, not when it returns, so the
                // refresh indicator closes before the new data arrives.
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // GoodsDetailsActivity receives the clicked item's goods id as an int extra named
        // goods_id.
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        LogUtils.e("position", "" + position);
        // The position indexes the list behind the clicked adapter, so the store list is used for
        // the seller adapter. A non-numeric goods_id makes parseInt throw NumberFormatException.
        if (adapter != mSellerAdapter && mResultData != null && mResultData.size() > 0) {
            intent.putExtra("goods_id", Integer.parseInt(mResultData.get(position).getGoods_id()));
            startActivity(intent);
        } else {
            intent.putExtra("goods_id", Integer.parseInt(mSellerListData.get(position).getGoods_id()));
            startActivity(intent);
        }
    }
}

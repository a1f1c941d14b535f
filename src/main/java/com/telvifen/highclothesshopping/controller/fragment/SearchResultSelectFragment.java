/*
 * Shows a two-column grid of filtered search results, driven by a sticky SearchResultSellerEvent
 * that reciveSeller receives after initData registers with EventBus. The event's keyword picks one
 * of four request modes: store goods ("seller"), a category ("cid"), a type filter ("title") or a
 * plain keyword search. Each request runs on the IO scheduler and its response is handled on the
 * main thread, where it replaces the contents of mSellerListData or mResultData and refreshes the
 * matching adapter. Load-more and pull-to-refresh re-send the same request for the current mode.
 * mLoadingMore links onLoadmore to finishLoadmoreAfterResponse so that each load-more is ended
 * exactly once.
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
 * 作用：筛选界面的实现类
 */

public class SearchResultSelectFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;
    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;
    /**
     * Selects the request mode: "seller", "cid" or "title", and any other value is sent as the
     * keywords of a plain search.
     */
    private String mKeyWords = "";
    private String mKeyWordsNew = "";
    private String mSellerId = "";
    /**
     * Category sent by the "cid" mode; reciveSeller clears it for "title".
     */
    private String mCid = "";
    private String mType = "";
    private List<SearchResultNewData.DataBean> mResultData;
    private SearchResultAdapter mAdapter;
    /**
     * Number of items asked for; each load-more adds 10, so 10 becomes 20, then 30.
     */
    private int count = 10;
    /**
     * Passed to the request methods, but every request posts page 1.
     */
    private int page = 1;
    /**
     * Last parsed keyword or category response, whose paginated block finishLoadmoreAfterResponse
     * reads.
     */
    private SearchResultNewData searchResultData;
    private List<SellerNewData.DataBean.StoreGoodsBean> mSellerListData;
    private SearchSellerAdapter mSellerAdapter;
    private SellerNewData mSellerNewData;
    /**
     * Set by onLoadmore and cleared by the first finishLoadmoreAfterResponse call after it, so
     * repeated calls for one response do nothing.
     */
    private boolean mLoadingMore;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_select;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

        // Both lists are created here and never replaced, because the adapters keep references to
        // them and the responses only clear and refill them.
        mResultData = new ArrayList<>();
        mSellerListData = new ArrayList<>();
        // mKeyWords still has its field value here, since reciveSeller cannot run before the
        // register call below, so the result adapter is the one installed; reciveSeller swaps in
        // the seller adapter later.
        if(mKeyWords != null && mKeyWords.equals("seller")){
            mSellerAdapter = new SearchSellerAdapter(R.layout.item_home_notabgrid_vertical,mSellerListData);
            mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(),2));
            mRecyclerViewSelect.setAdapter(mSellerAdapter);
            mSellerAdapter.setOnItemClickListener(this);
            mSellerAdapter.notifyDataSetChanged();
        }else {
            mAdapter = new SearchResultAdapter(R.layout.item_home_notabgrid_vertical,mResultData);
            mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(),2));
            mRecyclerViewSelect.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);
        // Registering here, once the views and adapters exist, lets a sticky SearchResultSellerEvent
        // posted earlier reach reciveSeller. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initNetWork() {

    }

    /**
     * Sticky and on the main thread, so an event posted before registration is still delivered,
     * and the views can be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciveSeller(SearchResultSellerEvent searchResultSellerEvent){
        mKeyWords = searchResultSellerEvent.getKeyWords();
        mSellerId = searchResultSellerEvent.getSellerId();
        mCid = searchResultSellerEvent.getSellerId();
        mType = searchResultSellerEvent.getType();
        LogUtils.e("KeyWordsnew:",mKeyWords);
        // mKeyWords comes straight from the event and is used without a null check.
        if(mKeyWords.equals("seller")){
            if(NetworkUtils.isConnected()) {
                // A new seller adapter is bound to the same mSellerListData, which replaces the
                // result adapter and its click listener on the grid.
                mSellerAdapter = new SearchSellerAdapter(R.layout.item_home_notabgrid_vertical, mSellerListData);
                mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
                mRecyclerViewSelect.setAdapter(mSellerAdapter);
                mSellerAdapter.setOnItemClickListener(this);
                mSellerAdapter.notifyDataSetChanged();
                getResultDataSeller(count, mSellerId, page);
            } else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }else if(mKeyWords.equals("cid")){
            if(NetworkUtils.isConnected()) {
                getResultDataCid(count,mCid,page,"");
            }else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }else if(mKeyWords.equals("title")){
            // For "title", the category is blanked, and the type alone filters the category
            // request.
            mCid = "";
            // This branch requests with no connectivity check, so when offline it relies on
            // onError for the toast.
            getResultDataCid(count,mCid,page,mType);
        } else {
            if(NetworkUtils.isConnected()) {
                getResultData(count,page);
            }else {
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }
    }

    /**
     * Posts form parameters store_id, sort "is_new", size and page 1, and replaces mSellerListData
     * with the store_goods of the response.
     */
    private void getResultDataSeller(int count, String mSellerId, int page) {
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getSTORE_RESULT())
                .params("store_id",mSellerId)
                .params("sort","is_new")
                .params("size",count)
                .params("page",1)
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
                        LogUtils.e("ResultSelect",data);
                        try {
                            // Clearing comes before parsing, so a response that fails to parse or
                            // has succeed other than 1 leaves the grid empty.
                            mSellerListData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int success = status.getInt("succeed");
                            if(success == 1) {
                                mSellerNewData = new Gson().fromJson(data,SellerNewData.class);
                                for (SellerNewData.DataBean.StoreGoodsBean dataBean: mSellerNewData.getData().getStore_goods()){
                                    mSellerListData.add(dataBean);
                                }
                                if(mSellerAdapter != null) {
                                    mSellerAdapter.notifyDataSetChanged();
                                }
                                // Load-more is marked successful here; the unconditional call
                                // after the try block then does nothing, because the first call
                                // has already cleared mLoadingMore.
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request error is reported with the no-network message, whatever
                        // its cause.
                        ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the filter as one JSON string; for example cid "12" and type "" give
     * {"filter":{"sid":"","cid":"12","sort":"is_new","type":""}}, and size and page go as separate
     * form parameters.
     */
    private void getResultDataCid(int count, String mCid, int page, String type) {
        Map<String,String> keyMap = new ArrayMap<>();
        keyMap.put("sid","");
        keyMap.put("cid",mCid);
        keyMap.put("sort","is_new");
        keyMap.put("type",type);
        Map<String,String> keyMapT = new ArrayMap<>();
        keyMapT.put("size",String.valueOf(count));
        keyMapT.put("page",String.valueOf(page));
        Map<String,Map<String,String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter",keyMap);
        // JSONObject turns the nested maps into nested objects, which gives the "filter" wrapper.
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm","jsonObject:"+jsonObject);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json",jsonObject.toString())
                .params("size",count)
                .params("page",1)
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
                        LogUtils.e("ResultSelect",data);
                        try {
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int success = status.getInt("succeed");
                            if(success == 1) {
                                searchResultData = new Gson().fromJson(data,SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean: searchResultData.getData()){
                                    mResultData.add(dataBean);
                                }
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is notified even when the response failed, so the cleared
                        // list is displayed as empty.
                        mAdapter.notifyDataSetChanged();
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Plain keyword search: mKeyWords is sent as "keywords" inside the same filter JSON, with a
     * response handled the same way as in getResultDataCid.
     */
    public void getResultData(int count,int page){
        Map<String,String> keyMap = new ArrayMap<>();
        keyMap.put("keywords",mKeyWords);
        keyMap.put("sort","is_new");
        Map<String,String> keyMapT = new ArrayMap<>();
        keyMapT.put("size",String.valueOf(count));
        keyMapT.put("page",String.valueOf(page));
        Map<String,Map<String,String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter",keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm","jsonObject:"+jsonObject);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json",jsonObject.toString())
                .params("size",count)
                .params("page",1)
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
                        LogUtils.e("ResultSelect",data);
                        try {
                            mResultData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int success = status.getInt("succeed");
                            if(success == 1) {
                                searchResultData = new Gson().fromJson(data,SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean: searchResultData.getData()){
                                    mResultData.add(dataBean);
                                }
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // mAdapter is the result adapter created in initData, so this depends on
                        // initData having run.
                        mAdapter.notifyDataSetChanged();
                        finishLoadmoreAfterResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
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
        // Disposes the subscriptions added in each onSubscribe, so no response callback touches
        // the views after destruction.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Load-more does not fetch a next page: it re-requests page 1 with a size 10 larger, and the
     * response replaces the whole list.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        count+=10;
        page = 1;
        mLoadingMore = true;
        if(mKeyWords.equals("cid")){
            getResultDataCid(count,mCid,page,"");
        }else if(mKeyWords.equals("seller")){
            getResultDataSeller(count,mSellerId,page);
        }else if(mKeyWords.equals("title")){
            // Sends an empty category directly, the same value reciveSeller stores in mCid for
            // this mode.
            getResultDataCid(count,"",page,mType);
        } else {
            getResultData(count,page);
        }
    }

    /**
     * Ends a running load-more once its response has arrived, deciding from that response. Store
     * goods come without paging data, so fewer store goods than asked for means the end.
     */
    private void finishLoadmoreAfterResponse(boolean success) {
        if(!mLoadingMore){
            return;
        }
        mLoadingMore = false;
        // Seller example: count 20 with 14 goods returned means no more. For the other modes, the
        // paginated size is compared with the total; size 30 against total 25 means no more, while
        // 30 against 30 leaves load-more open.
        if(success && (mKeyWords.equals("seller") ? mSellerListData.size() < count
                : searchResultData.getPaginated().getSize() > searchResultData.getPaginated().getTotal())){
            mRefreshLayoutSelect.finishLoadmoreWithNoMoreData();
        }else {
            // Failure, or a full page, ends the load-more normally and keeps it available.
            mRefreshLayoutSelect.finishLoadmore(success);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The request starts after a 2000 ms delay and finishRefresh runs right after it is sent,
        // so the refresh indicator closes before the response arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the current count, so a refresh after two load-mores still asks for 30
                // items.
                if(mKeyWords.equals("cid")) {
                    getResultDataCid(count,mCid,page,"");
                }else if(mKeyWords.equals("seller")){
                    getResultDataSeller(count,mSellerId,page);
                }else if(mKeyWords.equals("title")){
                    getResultDataCid(count,"",page,mType);
                } else{
                    getResultData(count,page);
                }
                refreshlayout.finishRefresh();
            }
        },2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        LogUtils.e("position",""+position);
        // Seller goods are used when the seller adapter was tapped or mResultData is empty, so
        // position must index that list.
        if(adapter != mSellerAdapter && mResultData != null && mResultData.size()>0) {
            // goods_id is held as a string in the data beans and parsed to int for the detail
            // screen; a non-numeric id throws NumberFormatException.
            intent.putExtra("goods_id", Integer.parseInt(mResultData.get(position).getGoods_id()));
            startActivity(intent);
        }else {
            intent.putExtra("goods_id", Integer.parseInt(mSellerListData.get(position).getGoods_id()));
            startActivity(intent);
        }
    }
}

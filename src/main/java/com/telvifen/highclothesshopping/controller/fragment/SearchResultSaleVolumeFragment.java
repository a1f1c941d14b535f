/*
 * Shows search results sorted by sales volume in a two-column grid, driven by a sticky search
 * event. The event sets the search mode and ids, then one of three request builders posts a filter
 * JSON to the search endpoint. On success, the shared mResultData list is replaced and the adapter
 * is notified. Load-more enlarges count by 10 and reissues the same request for page 1, while
 * refresh reissues it after a delay. finishLoadmoreAfterResponse closes a pending load-more, and
 * onDestroy disposes open requests and unregisters from EventBus.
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

@SuppressWarnings("ALL")
public class SearchResultSaleVolumeFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_search_result_sale_volume)
    RecyclerView mRecyclerViewSaleVolume;
    @BindView(R.id.refreshLayout_sale_volume)
    RefreshLayout mRefreshLayoutSaleVolume;
    /**
     * Backing list for SearchResultAdapter. Every request handler replaces its contents on
     * success, and onItemClick reads goods ids from it.
     */
    private List<SearchResultNewData.DataBean> mResultData;
    private SearchResultAdapter  mAdapter;
    private SearchSellerAdapter mSellerAdapter;
    private List<SellerNewData.DataBean.StoreGoodsBean> mSellerListData;
    /**
     * Last successfully parsed response. finishLoadmoreAfterResponse reads its pagination to
     * decide whether more data exists.
     */
    private SearchResultNewData searchResultData;
    private SellerNewData mSellerNewData;
    /**
     * True only between onLoadmore and the next finishLoadmoreAfterResponse call, so responses to
     * event or refresh requests leave the load-more footer alone.
     */
    private boolean mLoadingMore;
    /**
     * Search mode set by the event: "seller", "cid", "title", or any other value, which is sent as
     * a free-text keyword. It starts empty so the equals calls work before an event arrives.
     */
    private String mKeyWords="";
    private String mCid="";
    private String mType="";
    private String mSellerId="";
    /**
     * Number of results requested as size, always from page 1. It starts at 10 and grows by 10 per
     * load-more, so the whole list is refetched each time: 10, 20, 30 and so on.
     */
    private int count=10;
    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_sale_volume;
    }

    @Override
    protected void initData() {
        // Both lists exist before the adapters are built, since each adapter is given its list.
        mResultData = new ArrayList<>();
        mSellerListData=new ArrayList<>();
        // The adapter is chosen from the mode known when initData runs, and the other adapter
        // stays null.
        if (mKeyWords!=null && mKeyWords.equals("seller")){
            mSellerAdapter =new SearchSellerAdapter(R.layout.item_home_notabgrid_vertical, mSellerListData);
            mRecyclerViewSaleVolume.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewSaleVolume.setAdapter(mSellerAdapter);
            mSellerAdapter.setOnItemClickListener(this);
            mSellerAdapter.notifyDataSetChanged();
        }else {
            mAdapter = new SearchResultAdapter(R.layout.item_home_notabgrid_vertical,mResultData);
            mRecyclerViewSaleVolume.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewSaleVolume.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.notifyDataSetChanged();
        }

        mRefreshLayoutSaleVolume.setOnRefreshLoadmoreListener(this);
        // The subscription is sticky, so an event posted before this fragment was created is still
        // delivered once registration happens, after the adapter exists.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initNetWork() {

    }
    /**
     * When posted from the main thread this runs on a background thread; each request still
     * delivers results on the main thread through observeOn. getKeyWords must not return null,
     * since equals is called on it directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void reciveSeller(SearchResultSellerEvent searchResultSellerEvent){
        mKeyWords =searchResultSellerEvent.getKeyWords();
        mSellerId=searchResultSellerEvent.getSellerId();
        // mCid takes the event's seller id, so the cid branch sends that value as the category
        // filter.
        mCid = searchResultSellerEvent.getSellerId();
        mType=searchResultSellerEvent.getType();
        LogUtils.e("KeyWordsnew:",mKeyWords);
        if (mKeyWords.equals("seller")){
            if (NetworkUtils.isConnected()){
                getResultDataSeller(count,mSellerId);
            }else{
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }else if (mKeyWords.equals("cid")){
            if (NetworkUtils.isConnected()){
                getResultDataCid(count,mCid,"");
            }else{
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }

        }else if (mKeyWords.equals("title")){
            mCid="";
            getResultDataCid(count,"",mType);
        }else{
            if (NetworkUtils.isConnected()){
                getResultData(count);
            }else{
                ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
            }
        }

    }

    /**
     * Fetches a seller's goods. The filter carries sid, an empty cid and sort=sales_volume and is
     * wrapped as {"filter":{...}} in the json form field. size and page go as separate fields.
     */
    private void getResultDataSeller(int count, String mSellerId) {
        String sort = "sales_volume";
        Map<String ,String> keyMap =new ArrayMap<>();
        keyMap.put("sid",mSellerId);
        keyMap.put("cid","");
        keyMap.put("sort",sort);
        Map<String ,String> keyMapT =new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");
        Map<String ,Map<String ,String>> paramsMap =new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        // The request runs on the io scheduler, and results are observed on the main thread so
        // onNext can touch the adapter.
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", jsonObject.toString())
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
                        // Adding the disposable to mBaseRxDetail lets onDestroy cancel this
                        // request.
                        mBaseRxDetail.addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body arrives as a String through StringConvert.
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // The list is cleared only after the status is checked. If succeed is
                            // not 1, the list keeps its current contents.
                            // Only status.succeed == 1 is treated as success. A missing "status"
                            // or "succeed" key throws JSONException, which is caught below.
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed")==1){
                                mResultData.clear();
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // After a success, this call returns at once because the call above
                        // already cleared mLoadingMore. Otherwise it ends a pending load-more as
                        // failed.
                        finishLoadmoreAfterResponse(false);


                    }

                    // Failures are shown to the user and the list keeps its current contents.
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
     * Searches by free text, with the filter holding keywords=mKeyWords and the sort. Response
     * handling is the same as in getResultDataSeller.
     */
    public void getResultData(int count) {
        String sort = "sales_volume";
        Map<String ,String> keyMap =new ArrayMap<>();
        keyMap.put("keywords",mKeyWords);
        keyMap.put("sort",sort);
        Map<String ,String> keyMapT =new ArrayMap<>();
        keyMapT.put("count", String.valueOf(count));
        keyMapT.put("page", "1");
        Map<String ,Map<String ,String>> paramsMap =new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", jsonObject.toString())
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
                        LogUtils.e("ResultSelect", data);
                        try {
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed")==1){
                                mResultData.clear();
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This call does nothing after a success, because the first call reset
                        // mLoadingMore. It ends the footer as failed only when status was not 1 or
                        // parsing threw.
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
     * Searches by category and type with sid sent empty. Cid mode passes (mCid, ""), and title
     * mode passes ("", mType). The mType parameter shadows the field.
     */
    private void getResultDataCid(int count,String cid,String mType) {
        String sort = "sales_volume";
        Map<String ,String> keyMap =new ArrayMap<>();
        keyMap.put("sid","");
        keyMap.put("cid",cid);
        keyMap.put("sort",sort);
        keyMap.put("type",mType);
        Map<String ,String> keyMapT =new ArrayMap<>();
        keyMapT.put("size", String.valueOf(count));
        keyMapT.put("page", "1");
        Map<String ,Map<String ,String>> paramsMap =new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        OkGo.<String>post(Constants.API.SearchResult.INSTANCE.getRESULT())
                .params("json", jsonObject.toString())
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
                        LogUtils.e("ResultSelect", data);
                        try {
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed")==1){
                                // Clearing first means a larger count replaces the list instead of
                                // appending, matching the page-1 refetch.
                                mResultData.clear();
                                searchResultData = new Gson().fromJson(data, SearchResultNewData.class);
                                for (SearchResultNewData.DataBean dataBean : searchResultData.getData()) {
                                    mResultData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                                finishLoadmoreAfterResponse(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This call returns early after a success and otherwise ends a pending
                        // load-more as failed.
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
        // Disposing cancels any request still in flight, so no callback reaches the fragment after
        // destruction.
        mBaseRxDetail.dispose();
        // This pairs with the register call in initData, so the sticky subscription does not
        // outlive the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // count is raised before the request, so the first load-more asks for 20 items from page
        // 1. mLoadingMore then lets that response close the footer.
        count+=10;
        mLoadingMore = true;
        if (mKeyWords.equals("cid")){
            getResultDataCid(count,mCid,"");
        }else if (mKeyWords.equals("seller")) {
            getResultDataSeller(count,mSellerId);
        }else if (mKeyWords.equals("title")){
            mCid="";
            getResultDataCid(count,"",mType);
        }else {
            getResultData(count);
        }
    }

    /**
     * Ends a running load-more once its response has arrived, deciding from that response.
     */
    private void finishLoadmoreAfterResponse(boolean success) {
        // With no pending load-more there is nothing to finish. This also makes the second call in
        // each onNext a no-op.
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        // If the server reports a size of 30 against a total of 25, then 30 > 25 and the footer is
        // marked final; with size 20 and total 25 it just finishes. searchResultData is always
        // assigned in onNext before a success call reaches here.
        if (success && searchResultData.getPaginated().getSize()>searchResultData.getPaginated().getTotal()){
            //将不会再次触发加载更多事件
            mRefreshLayoutSaleVolume.finishLoadmoreWithNoMoreData();
        }else {
            // finishLoadmore(false) marks the load as failed, and true marks it as done, leaving
            // further load-more enabled.
            mRefreshLayoutSaleVolume.finishLoadmore(success);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms, the current mode's request is reissued with the unchanged count, so a
        // refresh keeps the grown list size.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyWords.equals("cid")){
                    getResultDataCid(count,mCid,"");
                }else if (mKeyWords.equals("seller")) {
                    getResultDataSeller(count,mSellerId);
                }else if (mKeyWords.equals("title")){
                    mCid="";
                    getResultDataCid(count,"",mType);
                }else {
                    getResultData(count);
                }
                // This runs right after the request is started, so the refresh header closes
                // without waiting for the response.
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent goodsDetailsIntent = new Intent(this.getContext(), GoodsDetailsActivity.class);
        LogUtils.e("position",""+position);
        // position indexes mResultData whichever adapter is showing. goods_id must be a numeric
        // string, or parseInt throws NumberFormatException.
        goodsDetailsIntent.putExtra("goods_id", Integer.parseInt(mResultData.get(position).getGoods_id())); //把商品的id传递到GoodsDetailsActivity相应的界面
        startActivity(goodsDetailsIntent);
    }
}

/*
 * Shows a paged list of goods fetched from a remote endpoint, in either a two-column grid or a
 * single-column list, and opens the details screen for a tapped item. Filters arrive as sticky
 * GourmetMoreEvent posts, which store type and sort and refetch; a SendSingleEvent toggles the
 * layout. Every fetch goes through getGourmetData, which posts a JSON config, replaces
 * mGourmetData with the result and refreshes the adapter on the main thread. Resume,
 * pull-to-refresh and load-more all refetch with the current count, page, type and sort. Every
 * adapter shares mGourmetData, so row positions index straight into it.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telvifen.highclothesshopping.controller.adapter.GourmetSelectAdapter;
import com.telvifen.highclothesshopping.modle.GourmetAllData;
import com.telvifen.highclothesshopping.modle.GourmetMoreEvent;
import com.telvifen.highclothesshopping.modle.SendSingleEvent;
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

public class GourmetPriceFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;

    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;

    private GourmetSelectAdapter mAdapter;
    /**
     * Backing list handed to each adapter; it is only cleared and refilled in place, so every
     * adapter sees new data after notifyDataSetChanged.
     */
    private List<GourmetAllData.DataBean.RecordsBean> mGourmetData;

    /**
     * Last successfully parsed response, read by onLoadmore for its paging numbers; it stays null
     * until the first successful fetch.
     */
    private GourmetAllData mGourmetAllData;

    /**
     * Filter values set by the event handler; they stay empty until a GourmetMoreEvent arrives,
     * and an empty sort is sent to the server as p.
     */
    private String type = "";
    private String sort = "";

    /**
     * Number of items requested; load-more grows it by 10 while page stays 1, so each load
     * refetches the whole list at a larger size, for example 10, then 20, then 30.
     */
    private int count = 10;
    private int page = 1;
    /**
     * True while the single-column list is shown; it is only logged, because getSingle decides the
     * direction from the layout manager type instead.
     */
    private boolean isSinglefragment = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_select;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the details screen reloads the list with
        // the current filters.
        if (NetworkUtils.isConnected()) {
            getGourmetData(count, page,type,sort);
        } else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    @Override
    protected void initData() {
        //声明数据
        mGourmetData = new ArrayList<>();
        // The grid with item_home_notabgrid_vertical is the starting mode; getSingle swaps between
        // this layout and item_single.
        mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter and view must be set before the EventBus registration below: a sticky event
        // that was already posted is delivered during register, and its handlers use them.
        mRecyclerViewSelect.setAdapter(mAdapter);
        //注册eventBus
        EventBus.getDefault().register(this);
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initNetWork() {

    }

    /**
     * Sticky, so a filter posted before this fragment registered is still delivered. It runs on a
     * background thread, so type and sort are written off the main thread before the fetch starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void reciveSeller(GourmetMoreEvent searchResultSellerEvent) {
        type=searchResultSellerEvent.getType();
        sort=searchResultSellerEvent.getSort();
        LogUtils.e("type:",type);
        LogUtils.e("sort:",sort);
        if (NetworkUtils.isConnected()) {
            getGourmetData(count, page, type,sort);
        } else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }


    /**
     * Toggles between grid and list. Each branch builds a new adapter over the same mGourmetData
     * with the other item layout, swaps the layout manager, attaches a click listener and scrolls
     * back to the first item that was visible. For example, if item 6 is first visible in the
     * grid, the list opens scrolled to item 6.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSingle(SendSingleEvent searchResultSellerEvent) {
        LogUtils.e("isSingle:", isSinglefragment);
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first; the
        // else branch only runs for a plain linear manager.
        if (mRecyclerViewSelect.getLayoutManager() instanceof GridLayoutManager) {
            mAdapter = new GourmetSelectAdapter(R.layout.item_single, mGourmetData);
            // The position is read before the manager is replaced, because the new manager starts
            // with no scroll state.
            int lastPostion = ((GridLayoutManager) mRecyclerViewSelect.getLayoutManager()).findFirstVisibleItemPosition();
            mRecyclerViewSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewSelect.setAdapter(mAdapter);
            isSinglefragment = true;
            // A new adapter starts with no click listener, so one is attached here; it does the
            // same as onItemClick.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    LogUtils.e("position", "" + position);
                    intent.putExtra("goods_id", mGourmetData.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
            mRecyclerViewSelect.scrollToPosition(lastPostion);
        } else {
            mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
            int lastPostion = ((LinearLayoutManager) mRecyclerViewSelect.getLayoutManager()).findFirstVisibleItemPosition();
            mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewSelect.setAdapter(mAdapter);
            isSinglefragment = false;
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    LogUtils.e("position", "" + position);
                    intent.putExtra("goods_id", mGourmetData.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
            mRecyclerViewSelect.scrollToPosition(lastPostion);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 获取佳美集合
     *
     * @param count 每页条目
     * @param page  页码
     * @param type  ID
     * @param sort  排序(price_desc 时降序，否则传 p 升序)
     */
    private void getGourmetData(int count, int page, final String type, String sort) {
        // Builds the body as page holding limit and size, plus type and sort. limit carries the
        // page number and size carries the item count, so count 20 with page 1 gives limit "1" and
        // size "20".
        Map<String, String> keyMap = new ArrayMap<String, String>();
        keyMap.put("limit", "" + page);
        keyMap.put("size", "" + count);
        Map<String, Object> paramsMap = new ArrayMap<String, Object>();
        paramsMap.put("page",keyMap);
        paramsMap.put("type", type);
        // Only the exact string price_desc is passed through; anything else, including empty or
        // null, is sent as p.
        paramsMap.put("sort", "price_desc".equals(sort) ? sort : "p");
        //params -json 格式化
        JSONObject jsonObject = new JSONObject(paramsMap); //格式化param对象
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        // The request runs on the io scheduler and its results are handled on the main thread,
        // where the adapter may be notified.
        OkGo.<String>post(Constants.API.JDHome.INSTANCE.getJD_MALL_ITEMS())
                .params("config_json", jsonObject.toString())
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
                        // Registers the subscription with mBaseRxDetail, which onDestroy disposes.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);

                        try {
                            // The list is cleared before the status check, so a failed status or a
                            // JSONException leaves it empty rather than stale, and finally still
                            // notifies the adapter.
                            mGourmetData.clear();
                            // Success means status.succeed equals 1 in the raw JSON; only then is
                            // the same body parsed again with Gson into GourmetAllData.
                            int success = new JSONObject(data).getJSONObject("status").getInt("succeed");
                            if (success == 1) {
                                mGourmetAllData = new Gson().fromJson(data, GourmetAllData.class);
                                // If the response, its data or its records are null, the list
                                // stays empty.
                                if (mGourmetAllData != null && mGourmetAllData.getData() != null && mGourmetAllData.getData().getRecords() != null) {
                                    for (GourmetAllData.DataBean.RecordsBean rs : mGourmetAllData.getData().getRecords()) {
                                        mGourmetData.add(rs);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mAdapter.notifyDataSetChanged();
                        }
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
        // Disposes the subscriptions collected in onSubscribe, then unregisters from EventBus to
        // pair with the register call in initData.
        mBaseRxDetail.dispose();
        //取消 eventBus订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //加载更多
        count += 10;
        // page goes back to 1 so that the larger count covers every item from the start.
        page = 1;
        getGourmetData(count, page, type,sort);

        // getGourmetData returns before its request completes, so these checks read the previous
        // response; with no response yet, loading ends with no more data.
        if (mGourmetData == null || mGourmetAllData == null) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else if (mGourmetAllData.getPaginated().getCount() > mGourmetAllData.getPaginated().getTotal()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshlayout.finishLoadmore(true);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, refetches with the same count and page, then closes the refresh header
        // without waiting for the response.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getGourmetData(count, page, type, sort);
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    /**
     * Handles clicks for the first grid adapter; the position indexes mGourmetData directly
     * because every adapter shares that list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        LogUtils.e("position", "" + position);
        intent.putExtra("goods_id", mGourmetData.get(position).getGoods_id());
        startActivity(intent);
    }
}

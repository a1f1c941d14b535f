/*
 * Shows gourmet goods from the mall items endpoint in a two-column grid, with pull-to-refresh,
 * load-more and a switch to a single-column list. Either onResume or a sticky GourmetMoreEvent
 * calls getGourmetData. That method posts the query, and its reply clears and refills mGourmetData
 * in place. Every adapter built here shares that one list, and only a notify is needed to redraw.
 * initData creates the list and adapter and registers for events, so event delivery and requests
 * rely on it having run. onDestroy disposes pending requests and unregisters.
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

/**
 * 精美菜单里面的销量排序（综合）
 */
public class GourmetSaleVolumeFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * type starts empty, so a request made before any GourmetMoreEvent arrives sends an empty
     * "type".
     */
    private String type = "";
    private String sort = "";
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;

    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;
    private GourmetSelectAdapter mAdapter;
    /**
     * Every GourmetSelectAdapter in this fragment is built over this one list. Replies clear and
     * refill it rather than replacing it, so adapters and click handlers always see the current
     * items.
     */
    private List<GourmetAllData.DataBean.RecordsBean> mGourmetData;
    /**
     * Last reply whose status.succeed was 1; onLoadmore reads its paginated count and total.
     */
    private GourmetAllData mGourmetAllData;
    /**
     * count is the item count sent to the server and grows by 10 on each load-more, while page
     * stays 1.
     */
    private int count = 10;
    private int page = 1;
    private boolean isSinglefragment = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_result_select;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        //初始化列表
        mGourmetData = new ArrayList<>();
        // Starts in the two-column grid with the grid item layout; getSingle swaps between this
        // and the single-row layout.
        mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerViewSelect.setAdapter(mAdapter);
        // Both subscriptions are sticky, so the last posted GourmetMoreEvent and SendSingleEvent
        // are delivered on registration; the list, adapter and layout manager must already exist.
        EventBus.getDefault().register(this);

        //jd的刷新
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);

        //点击详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                LogUtils.e("position",position+"");
                // position indexes mGourmetData directly because the adapter is backed by that
                // same list.
                intent.putExtra("goods_id",mGourmetData.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNetWork() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume with the current count, so after two load-mores a resume asks
        // for 30 items.
        if (NetworkUtils.isConnected()) {
            getGourmetData(count, page, type, sort);
        }else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }
    }

    /**
     * event 接收类型和排序并重新加载
     *
     * @param searchResultSellerEvent
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void reciveSeller(GourmetMoreEvent searchResultSellerEvent) {
        // Runs on a background thread; stores the event's type and sort and requests again at once
        // with them.
        type = searchResultSellerEvent.getType();
        sort = searchResultSellerEvent.getSort();
        LogUtils.e("type:", type);
        LogUtils.e("sort:", sort);
        if (NetworkUtils.isConnected()) {
            getGourmetData(count, page, type, sort);
        }else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }

    }
    /**
     * 切换成单列或双列
     *
     * @param searchResultSellerEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSingle(SendSingleEvent searchResultSellerEvent) {
        // The event's content is not read; each delivery simply flips the current layout between
        // grid and list.
        LogUtils.e("isSingle:", isSinglefragment + "");
        int lastPostion;
        // The grid test must come first: GridLayoutManager extends LinearLayoutManager, so a
        // LinearLayoutManager test would match both layouts.
        if (mRecyclerViewSelect.getLayoutManager() instanceof GridLayoutManager) {
            // A new adapter is needed because the item layout is fixed at construction; it reuses
            // mGourmetData, so no refetch happens, but the click listener must be set again.
            mAdapter = new GourmetSelectAdapter(R.layout.item_single, mGourmetData);
            // The first visible position is read before the layout manager is replaced and
            // restored by scrollToPosition below, so the same item stays on top.
            lastPostion = ((GridLayoutManager) mRecyclerViewSelect.getLayoutManager()).findFirstVisibleItemPosition();
            mRecyclerViewSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewSelect.setAdapter(mAdapter);
            isSinglefragment = true;
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    LogUtils.e("position",position+"");
                    intent.putExtra("goods_id",mGourmetData.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
        } else {
            mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
            lastPostion = ((LinearLayoutManager) mRecyclerViewSelect.getLayoutManager()).findFirstVisibleItemPosition();
            mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewSelect.setAdapter(mAdapter);

            isSinglefragment = false;
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    LogUtils.e("position",position+"");
                    intent.putExtra("goods_id",mGourmetData.get(position).getGoods_id());
                    startActivity(intent);
                }
            });
        }
        mRecyclerViewSelect.scrollToPosition(lastPostion);
        mAdapter.notifyDataSetChanged();
    }

    private void getGourmetData(int count, int page, String type, String sort) {
        //精美菜谱
        Map<String, String> keyMap = new ArrayMap<>();
        // With defaults the body is config_json =
        // {"page":{"limit":"1","size":"10"},"type":"","sort":"s"}; "limit" carries the page number
        // and "size" the item count.
        keyMap.put("limit", page + "");
        keyMap.put("size", count + "");
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("page", keyMap);
        paramsMap.put("type", type);
        paramsMap.put("sort", "s");
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        // The POST runs on the io scheduler and results arrive on the main thread, so onNext may
        // touch mGourmetData and the adapter directly.
        OkGo.<String>post(Constants.API.JDHome.INSTANCE.getJD_MALL_ITEMS())
                .params("config_json", jsonObject.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                        // Registering the subscription lets onDestroy dispose it along with the
                        // fragment's other requests.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect",data);
                        try {
                            // The list is cleared before parsing, so a reply whose status.succeed
                            // is not 1, or that is not valid JSON, leaves the grid empty; the
                            // finally block still redraws it.
                            mGourmetData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // The expected reply has a "status" object with integer "succeed" and,
                            // on success, "data.records" plus "paginated" with count and total.
                            if (succeed == 1) {
                                mGourmetAllData = new Gson().fromJson(data, GourmetAllData.class);
                                if (mGourmetAllData != null && mGourmetAllData.getData() != null && mGourmetAllData.getData().getRecords() != null) {
                                    List<GourmetAllData.DataBean.RecordsBean> records = mGourmetAllData.getData().getRecords();
                                    for (GourmetAllData.DataBean.RecordsBean dataBean : records) {
                                        mGourmetData.add(dataBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Request errors are ignored, and the list keeps what it showed.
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
        // Disposes every request registered in onSubscribe and stops event delivery, so no
        // callback reaches the destroyed view.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Each load-more asks for page 1 again with 10 more items, e.g. 10 → 20 → 30, and the
        // reply replaces the whole list.
        count += 10;
        page = 1;
        getGourmetData(count, page, type,sort);
        if (mGourmetData == null) {
            refreshlayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            // The request above is asynchronous, so this reads count and total from the last reply
            // already received. Load-more stops for good once that count exceeds total.
            if (mGourmetAllData != null && mGourmetAllData.getPaginated() != null
                    && mGourmetAllData.getPaginated().getCount() > mGourmetAllData.getPaginated().getTotal()) {
                refreshlayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                refreshlayout.finishLoadmore(true);
            }
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then refetches with the current count, page, type and sort; finishRefresh
        // runs right after the request starts, without waiting for its reply.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getGourmetData(count, page, type, sort);
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }
        }, 2000);
    }
}

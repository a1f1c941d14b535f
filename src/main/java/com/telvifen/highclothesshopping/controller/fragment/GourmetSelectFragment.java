/*
 * Shows gourmet goods from the mall items endpoint with the "h" sort, in a two-column grid that
 * can be flipped to a single-column list, with pull-to-refresh and load-more. Either onResume or a
 * sticky GourmetMoreEvent calls getGourmetData. That method posts the query, and its reply clears
 * and refills the shared mGourmetData list that backs every adapter. Each item click opens the
 * goods detail screen and then posts a sticky JDEvent(true). initData builds the list and adapter
 * and registers for events; onDestroy disposes pending requests and unregisters.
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
import com.telvifen.highclothesshopping.modle.JDEvent;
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
 * 精美菜单里面的精选
 */
public class GourmetSelectFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * type starts empty, so a request before any GourmetMoreEvent sends an empty "type".
     */
    private String type = "";
    private String sort = "";
    @BindView(R.id.rv_search_result_select)
    RecyclerView mRecyclerViewSelect;

    @BindView(R.id.refreshLayout_select)
    RefreshLayout mRefreshLayoutSelect;
    private GourmetSelectAdapter mAdapter;
    /**
     * The single list behind every adapter built here; replies refill it in place, so adapters and
     * click handlers stay in step.
     */
    private List<GourmetAllData.DataBean.RecordsBean> mGourmetData;
    /**
     * Last reply whose status.succeed was 1; its paginated count and total decide whether
     * load-more may continue.
     */
    private GourmetAllData mGourmetAllData;
    /**
     * Item count sent as "size"; grows by 10 per load-more while page stays 1.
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
    public void onResume() {
        super.onResume();
        // Refetches on each resume using the current count, type and sort, so a resume after one
        // load-more asks for 20 items.
        if (NetworkUtils.isConnected()) {
            getGourmetData(count, page, type, sort);
        }else {
            ToastUtils.showShort(Constants.NET.INSTANCE.getNONETWORK());
        }

    }

    @Override
    protected void initData() {
        //初始化列表
        mGourmetData = new ArrayList<>();
        // The initial layout is the two-column grid; getSingle toggles between this and the
        // single-row layout.
        mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerViewSelect.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Registration delivers any sticky GourmetMoreEvent or SendSingleEvent immediately, so the
        // list, adapter and layout manager must be set up first.
        EventBus.getDefault().register(this);
        //jd的刷新
        mRefreshLayoutSelect.setOnRefreshLoadmoreListener(this);

        //点击详情
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initNetWork() {

    }

    /**
     * event 接收类型和排序并重新加载
     *
     * @param searchResultSellerEvent
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void reciveSeller(GourmetMoreEvent searchResultSellerEvent) {
        // Runs on a background thread; keeps the event's type and sort and requests again at once.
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

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSingle(SendSingleEvent searchResultSellerEvent) {
        // The event's content is not read; every delivery flips the layout between grid and list.
        LogUtils.e("isSingle:", isSinglefragment + "");

        int lastPostion;
        // Grid must be tested first because GridLayoutManager is a subclass of
        // LinearLayoutManager.
        if (mRecyclerViewSelect.getLayoutManager() instanceof GridLayoutManager) {
            // The item layout is fixed when an adapter is built, so switching needs a new adapter
            // over the same mGourmetData; listeners must be attached again.
            mAdapter = new GourmetSelectAdapter(R.layout.item_single, mGourmetData);
            // The first visible position is taken from the old manager and restored by
            // scrollToPosition after the swap.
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
                    // Sticky, so the JDEvent stays available to subscribers that register after
                    // this post.
                    EventBus.getDefault().postSticky(new JDEvent(true));
                }
            });
        } else {
            mAdapter = new GourmetSelectAdapter(R.layout.item_home_notabgrid_vertical, mGourmetData);
            lastPostion = ((LinearLayoutManager) mRecyclerViewSelect.getLayoutManager()).findFirstVisibleItemPosition();
            mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerViewSelect.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                    LogUtils.e("position",position+"");
                    intent.putExtra("goods_id",mGourmetData.get(position).getGoods_id());
                    startActivity(intent);
                    EventBus.getDefault().postSticky(new JDEvent(true));
                }
            });
            isSinglefragment = false;

        }
        mRecyclerViewSelect.scrollToPosition(lastPostion);
        mAdapter.notifyDataSetChanged();

    }

    private void getGourmetData(int count, int page, String type, String sort) {
        //精美菜谱
        Map<String, String> keyMap = new ArrayMap<>();
        // With defaults the body is config_json =
        // {"page":{"limit":"1","size":"10"},"type":"","sort":"h"}; "limit" takes the page number
        // and "size" the item count.
        keyMap.put("limit", page + "");
        keyMap.put("size", count + "");
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("page", keyMap);
        paramsMap.put("type", type);
        paramsMap.put("sort", "h");
        JSONObject jsonObject = new JSONObject(paramsMap);
        Log.e("SearchResultSelectFragm", "jsonObject:" + jsonObject);
        // The request runs on the io scheduler and its result is observed on the main thread,
        // where the list and adapter are updated.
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
                        // Added to the fragment's disposable container so onDestroy cancels it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect",data);
                        try {
                            // Clearing first means a reply without status.succeed of 1, or
                            // unparseable JSON, leaves an empty list; finally still redraws.
                            mGourmetData.clear();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // The reply must carry "status.succeed"; on success, Gson reads
                            // "data.records" and "paginated" into GourmetAllData.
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

                    // Request errors are ignored and the list is left as it was.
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
        // Disposes outstanding requests and unregisters, so no reply or event reaches a destroyed
        // view.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more re-requests page 1 with a larger size, 10 → 20 → 30, replacing the whole list
        // rather than appending.
        count += 10;
        page = 1;
        getGourmetData(count, page, type,sort);
        if (mGourmetData == null) {
            refreshlayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            // Since the request is asynchronous, this compares count and total from the previous
            // reply; load-more is ended for good once count exceeds total.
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
        // Delays 2000 ms before refetching; finishRefresh is called as soon as the request starts,
        // not when it returns.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getGourmetData(count, page, type, sort);
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);


        LogUtils.e("position",position+"");
        // position maps straight into mGourmetData, the adapter's backing list.
        intent.putExtra("goods_id",mGourmetData.get(position).getGoods_id());
        startActivity(intent);
        EventBus.getDefault().postSticky(new JDEvent(true));
    }
}

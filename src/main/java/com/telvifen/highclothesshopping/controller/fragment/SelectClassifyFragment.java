/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of the
 * second-level groups under the selected one. Each time the fragment is set up or shown again,
 * getHomeSellerData fetches the store list and wraps it as one extra "店铺" category holding a
 * single "品牌" group. It then chains to getTopData, which fetches the category tree, puts that
 * store entry first, and appends a "智能硬件" group to every category of that name. Both adapters wrap
 * list objects the fragment owns, so each reload clears and refills those lists in place and then
 * notifies the adapters. positionS carries the left selection across reloads.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.SearchResultActivity;
import com.telvifen.highclothesshopping.controller.adapter.ClassifyLeftAdapter;
import com.telvifen.highclothesshopping.controller.adapter.ClassifyRightAdapter;
import com.telvifen.highclothesshopping.modle.HomeSeller;
import com.telvifen.highclothesshopping.modle.SelectFlowTopData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选分类
 */
public class SelectClassifyFragment extends BaseFragment {


    /**
     * Left pane; its adapter in initData wraps mTopDataNew.
     */
    @BindView(R.id.main_left_rv)
    RecyclerView mRecyclerViewLeft;
    /**
     * Right pane; its adapter in initData wraps mTopDataMan.
     */
    @BindView(R.id.main_right_rv)
    RecyclerView mRecyclerViewRight;

    /**
     * Last parsed category tree; replaced on each successful getTopData.
     */
    private SelectFlowTopData mSelectFlowTopData;
    //三级分类头数据
    private List<SelectFlowTopData.DataBean> mTopDataNew;
    /**
     * Right-pane rows: the children of the left row at positionS. Shared with the right adapter in
     * the same way as mTopDataNew.
     */
    private List<SelectFlowTopData.DataBean.ChildrenBeanX> mTopDataMan;
    private List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> mTopDataHot;
    /**
     * Stores parsed from the seller response; cleared before each parse and then copied into the
     * "品牌" group.
     */
    private List<HomeSeller.DataBean> mHomeSellerData;


    /**
     * The left adapter highlights whichever row was last passed to setSelectPos.
     */
    ClassifyLeftAdapter mClassifyLeftAdapter;
    ClassifyRightAdapter mClassifyRightAdapter;
    /**
     * Index of the selected left row, kept across reloads so getTopData can select it again;
     * starts at 0, the store entry.
     */
    int positionS = 0;
    private View mHeaderView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        //导航栏渐变背景
        mToolbar.setBackgroundResource(R.drawable.toolbarbottom);

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_selectclassify;
    }

    @Override
    protected void initView(View view) {


    }



    /**
     * Single-element list holding the "品牌" group; reused as the store entry's children on every
     * seller reload.
     */
    List<SelectFlowTopData.DataBean.ChildrenBeanX> children;
    /**
     * Holds the groups added to "智能硬件" categories; cleared once per category load.
     */
    List<SelectFlowTopData.DataBean.ChildrenBeanX> children_vr;//智能硬件
    /**
     * Store leaves under "品牌", one per store in mHomeSellerData.
     */
    List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> childrenChildBean;
    /**
     * Holds the single "智能硬件" leaf; this same list object is attached to every group added in
     * getTopData.
     */
    List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> childrenChildBean_vr;//智能硬件
    /**
     * The store category shown first on the left. It is created once, so each seller reload
     * overwrites its name and children instead of building a new entry.
     */
    SelectFlowTopData.DataBean mSellerData;
    @Override
    protected void initData() {


        // All shared lists are created first: the adapters below wrap these objects, and the
        // request started next refills them later.
        mTopDataNew = new ArrayList<>();
        mTopDataMan = new ArrayList<>();
        mTopDataHot = new ArrayList<>();
        mHomeSellerData = new ArrayList<>();

        children = new ArrayList<>();
        children_vr = new ArrayList<>();
        childrenChildBean = new ArrayList<>();
        childrenChildBean_vr = new ArrayList<>();
        mSellerData = new SelectFlowTopData.DataBean();

        //三级分类
        getHomeSellerData();


        // The request above delivers on the main thread only after this method returns, so this
        // logs the size of the still-empty list.
        LogUtils.e("------<>"+mTopDataNew.size());


        mHeaderView = View.inflate(getActivity(), R.layout.fragment_selectclassify_lefttop, null);
        // Each pane gets its own vertical LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManagerRight = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagerRight.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewLeft.setLayoutManager(layoutManager);
        mRecyclerViewRight.setLayoutManager(layoutManagerRight);

        // Both adapters start on empty lists; getTopData fills the lists and notifies the
        // adapters.
        mClassifyLeftAdapter = new ClassifyLeftAdapter(R.layout.item_classify_left, mTopDataNew);

        mClassifyRightAdapter = new ClassifyRightAdapter(R.layout.item_classify_right, mTopDataMan);

        mRecyclerViewLeft.setAdapter(mClassifyLeftAdapter);

        mRecyclerViewRight.setAdapter(mClassifyRightAdapter);
        mClassifyLeftAdapter.notifyDataSetChanged();
        mClassifyRightAdapter.notifyDataSetChanged();

        //左边菜单的item点击事件
        mRecyclerViewLeft.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Shows the tapped category's groups on the right, records the position for later
            // reloads and moves the highlight; for example, tapping row 2 lists
            // mTopDataNew.get(2).getChildren() on the right.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Cleared first so the right pane shows only the new category's groups instead of
                // appending to the old ones.
                mTopDataMan.clear();
                positionS = position;
                mTopDataMan.addAll(mTopDataNew.get(positionS).getChildren());
                mClassifyLeftAdapter.setSelectPos(position);
                // Both adapters are refreshed: the left one to move the highlight, the right one
                // for its new rows.
                mClassifyLeftAdapter.notifyDataSetChanged();
                mClassifyRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });



    }


    //通过这个接口设置数据
    private void getHomeSellerData() {

        // Fetches the store list as a raw string on an IO thread and handles the reply on the main
        // thread, where the shared lists and adapters may be touched.
        OkGo.<String> post(Constants.API.Home.INSTANCE.getHOME_SELLER())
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
                    @Override public void onSubscribe(Disposable d) {

                        // Hands the subscription to mBaseRxDetail so it can be disposed of later.
                        mBaseRxDetail.addDisposable(d);


                    }

                    @Override public void onNext(Response<String> response) {
                        String resultData = response.body().toString();
                        LogUtils.e("Seller", resultData);

                        try {

                            // Cleared before parsing so that repeated loads, one per time the
                            // fragment is shown again, do not duplicate stores.
                            mHomeSellerData.clear();

                            JSONObject jsonObject = new JSONObject(resultData);
                            // Only a reply whose status.succeed equals 1 is used. Any other value
                            // skips rebuilding the store entry and skips the category load. A
                            // missing key throws JSONException, which is caught below.
                            JSONObject jsonObjectStatus = jsonObject.getJSONObject("status");
                            int resultStatus = jsonObjectStatus.getInt("succeed");
                            if (resultStatus == 1) {
                                Gson gson = new Gson();
                                HomeSeller homeSeller = gson.fromJson(resultData, HomeSeller.class);

                                List<HomeSeller.DataBean> data = homeSeller.getData();

                                for (HomeSeller.DataBean item :
                                        data) {
                                    mHomeSellerData.add(item);
                                }


                                // Rebuilds the store entry as one "品牌" group whose leaves are the
                                // stores, each carrying the store's name and id; for example, 3
                                // stores give 店铺 → 品牌 → 3 leaves.
                                mSellerData.setName("店铺");
                                // children and childrenChildBean are reused across loads, so they
                                // are emptied before they are refilled.
                                children.clear();
                                childrenChildBean.clear();
                                SelectFlowTopData.DataBean.ChildrenBeanX childrenBeanX = new SelectFlowTopData.DataBean.ChildrenBeanX();
                                childrenBeanX.setName("品牌");
                                for (HomeSeller.DataBean item :
                                        mHomeSellerData) {
                                    SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBean = new SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean();
                                    childrenBean.setName(item.getStore_name());
                                    childrenBean.setId(item.getStore_id());
                                    childrenBean.setImage("店铺");

                                    childrenChildBean.add(childrenBean);
                                }
                                childrenBeanX.setChildren(childrenChildBean);
                                children.add(childrenBeanX);
                                mSellerData.setChildren(children);


                                // The category load starts only after the store entry is ready,
                                // because getTopData puts mSellerData at the head of the left
                                // list.
                                getTopData();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override public void onError(Throwable e) {

                        // Request and stream errors are only logged; the lists keep their last
                        // contents and no category load follows.
                        Log.e("HomeNoTabSellerDataE", "e:" + e);
                    }

                    @Override public void onComplete() {
                    }
                });

    }

    //设置三级分类的数据
    private void getTopData() {

        // Fetches the category tree the same way. It runs only from getHomeSellerData, after a
        // successful store load.
        OkGo.<String> post(Constants.API.SelectFlow.INSTANCE.getSELECT_FLOW_TOP_LIST())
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
                    @Override public void onSubscribe(Disposable d) {

                        mBaseRxDetail.addDisposable(d);


                    }

                    @Override public void onNext(Response<String> response) {
                        String resultData = response.body().toString();
                        LogUtils.e("SelectTop", resultData);

                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject jsonObjectStatus = jsonObject.getJSONObject("status");
                            int resultStatus = jsonObjectStatus.getInt("succeed");
                            if (resultStatus == 1) {
                                // The shared lists are emptied only once the reply is known to
                                // have succeeded, so a failed reload keeps the panes as they were.
                                mTopDataNew.clear();
                                mTopDataMan.clear();
                                mTopDataHot.clear();
                                Gson gson = new Gson();
                                mSelectFlowTopData = gson.fromJson(resultData, SelectFlowTopData.class);
                                List<SelectFlowTopData.DataBean> data = mSelectFlowTopData.getData();

                                //先添加一个店铺
                                mTopDataNew.add(mSellerData);
                                // Server categories follow the store entry, so server index n
                                // appears at left row n + 1.
                                for (SelectFlowTopData.DataBean item :
                                        data) {
                                    mTopDataNew.add(item);

                                    LogUtils.e("------<>"+mTopDataNew.size());
                                }

                                LogUtils.e("------<>"+mTopDataNew.size());
                                // Each category named "智能硬件" gets one extra "智能硬件" group holding a
                                // single leaf with id "73". If two categories have that name, both
                                // get a group, and both groups share the one childrenChildBean_vr
                                // list.
                                children_vr.clear();
                                //添加智能硬件分类
                                for (int i = 0; i < mTopDataNew.size(); i++) {
                                    if (mTopDataNew.get(i).getName().equals("智能硬件")){

                                        SelectFlowTopData.DataBean.ChildrenBeanX childrenBeanX = new SelectFlowTopData.DataBean.ChildrenBeanX();
                                        childrenBeanX.setName("智能硬件");
                                        SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBean = new SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean();
                                        childrenBean.setName("智能硬件");
                                        childrenBean.setId("73");
                                        childrenBean.setImage("智能硬件");
                                        childrenChildBean_vr.clear();
                                        childrenChildBean_vr.add(childrenBean);
                                        childrenBeanX.setChildren(childrenChildBean_vr);
                                        children_vr.add(childrenBeanX);

                                        // Appends to the category's own children list from the
                                        // parsed reply, so the added group shows on the right
                                        // whenever that category is selected.
                                        mTopDataNew.get(i).getChildren().add(childrenBeanX);
                                    }
                                }

                                // Index 0 is always the store entry added above, so this holds
                                // whenever it has its "品牌" node. The earlier positionS is then
                                // restored if still in range, else reset to 0; for example, if
                                // item 2 was selected before a reload, it is selected again.
                                if (mTopDataNew.get(0).getChildren() != null && mTopDataNew.get(0).getChildren().size() > 0) {
                                    if (positionS >= mTopDataNew.size()) {
                                        positionS = 0;
                                    }
                                    mClassifyLeftAdapter.setSelectPos(positionS);
                                    mTopDataMan.addAll(mTopDataNew.get(positionS).getChildren());
                                }
                                // Notified even if no right-pane rows were added, so the left pane
                                // still shows the new rows.
                                mClassifyLeftAdapter.notifyDataSetChanged();
                                mClassifyRightAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Failures are dropped silently; the panes keep their previous data.
                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {
                    }
                });

    }

    /**
     * Opens the product search screen, with no transition animation, when the search bar is
     * tapped.
     */
    @OnClick(R.id.ll_home_search)
    public void click(View view) {

        switch (view.getId()) {

//            产品搜索结果页
            case R.id.ll_home_search:

                Intent mIntent = new Intent(getContext(), SearchResultActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(mIntent);

                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            getHomeSellerData();
        }
    }

}

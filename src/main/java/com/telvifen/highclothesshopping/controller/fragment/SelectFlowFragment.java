/*
 * Runs a product browsing screen: a header of four tag rows (shops and three nested category tiers
 * named New, Man and Hot) above a two-column product grid that can be refreshed and extended. Two
 * startup requests fill the tag rows and each, on success, requests an unfiltered grid. Clicking a
 * tag updates the shared categoryId or storeId and selected-name fields, refills the lower tiers
 * where needed, and requests a filtered grid through getSelectFlowGrid. Pull-to-refresh and
 * load-more reuse the same ids and grow the requested size. Every subscription is registered with
 * mBaseRxDetail so onDestroy can dispose of it.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.BaseRxDetailActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.adapter.SelectFlowAdapter;
import com.telvifen.highclothesshopping.modle.SelectFlowData;
import com.telvifen.highclothesshopping.modle.SelectFlowTopData;
import com.telvifen.highclothesshopping.modle.SelectFlowTopShopData;
import com.telvifen.highclothesshopping.widget.flow.FlowLayout;
import com.telvifen.highclothesshopping.widget.flow.TagFlowHotLayout;
import com.telvifen.highclothesshopping.widget.flow.TagFlowManLayout;
import com.telvifen.highclothesshopping.widget.flow.TagFlowNewLayout;
import com.telvifen.highclothesshopping.widget.flow.TagFlowShopLayout;
import com.telvifen.highclothesshopping.widget.flow.TagHotAdapter;
import com.telvifen.highclothesshopping.widget.flow.TagManAdapter;
import com.telvifen.highclothesshopping.widget.flow.TagNewAdapter;
import com.telvifen.highclothesshopping.widget.flow.TagShopAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is both the grid's item-click listener and the refresh layout's refresh and
 * load-more listener, so all three callbacks share the selection and paging fields below.
 */
public class SelectFlowFragment extends BaseFragment implements

        BaseQuickAdapter.OnItemClickListener , OnRefreshLoadmoreListener {
    /**
     * Tag rows and their expand icons live inside mHeadView rather than the fragment layout, so
     * they are looked up by hand in initData instead of bound by ButterKnife.
     */
    private TagFlowShopLayout mTagFlowLayoutShop;
    private TagFlowNewLayout mTagFlowLayoutNew;
    private TagFlowManLayout mTagFlowLayoutMan;
    private TagFlowHotLayout mTagFlowLayoutHot;
    private ImageView mImageViewSelectShopFlow;
    private ImageView mImageViewSelectNewFlow;
    private ImageView mImageViewSelectManFlow;
    private ImageView mImageViewSelectHotFlow;
    @BindView(R.id.rv_selectflow)
    RecyclerView mRecyclerViewSelect;

    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refreshLayout_select_flow)
    RefreshLayout mRefreshLayoutSelectFlow;
    /**
     * Adapter over mSelectFlowData; the grid request refills that list in place and then calls
     * notifyDataSetChanged.
     */
    private SelectFlowAdapter mAdapter;
    private View mHeadView;
    private List<SelectFlowData.DataBean> mSelectFlowData;
    /**
     * Used only as a holder for this fragment's Rx subscriptions: each onSubscribe adds its
     * Disposable here and onDestroy disposes them.
     */
    private BaseRxDetailActivity mBaseRxDetail = new BaseRxDetailActivity();
    private SelectFlowTopShopData mSelectFlowTopShopData;
    /**
     * The four tag lists are created once in initData and after that only cleared and refilled,
     * never reassigned, because the tag adapters built in initHeadView are given these same list
     * objects.
     */
    private List<SelectFlowTopShopData.DataBean> mTopDataShop;
    private TagShopAdapter mSelectFlowShopAdapter;
    private List<SelectFlowTopData.DataBean> mTopDataNew;
    private TagNewAdapter mSelectFlowNewAdapter;
    /**
     * Children of the selected New entry; refilled whenever a New tag is clicked.
     */
    private List<SelectFlowTopData.DataBean.ChildrenBeanX> mTopDataMan;
    private TagManAdapter mSelectFlowManAdapter;
    /**
     * Children of the selected Man entry, or of the first Man entry after a New click or the first
     * load.
     */
    private List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> mTopDataHot;
    private TagHotAdapter mSelectFlowHotAdapter;
    private LinearLayout mSelectFlowMan, mSelectFlowHot;
    /**
     * Full parsed category tree; the New, Man and Hot lists are views into it, and the Man and Hot
     * click handlers walk it again using newPosition.
     */
    private SelectFlowTopData mSelectFlowTopData;
    /**
     * Expand state of the New, Man and Hot rows; each icon click flips its flag and calls
     * setNumber on the row with 1 when leaving the true state and -1 when returning to it.
     */
    private boolean newTag = true, manTag = true, hotTag = true;
    /**
     * Index of the last clicked New tag; starts at 0, matching the first entry that getTopData
     * selects by default.
     */
    private int newPosition;
    /**
     * Selection is kept by name, not index: each tag adapter colours any tag whose name equals the
     * stored text, so two tags with the same name are both highlighted.
     */
    private String selectedShopText = "", selectedNewText = "", selectedManText = "", selectedHotText = "";
    private int manPosition, hotPosition;
    /**
     * Page size sent with every grid request; starts at 10, grows by 10 on each load-more and is
     * reset to 10 by a refresh while a filter is active. The page number sent is 1 every time, so
     * a larger size brings back a longer first page.
     */
    private int count = 10;
    /**
     * Current filter ids; while both are empty, refresh and load-more ask for the grid without a
     * filter block.
     */
    private String categoryId = "";
    private String storeId = "";
    /**
     * Last parsed grid response; onLoadmore reads its paginated size to decide whether more data
     * remains.
     */
    private SelectFlowData mSelectFlowGridData;
    private int length = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Calls the base class first so the view and its bindings exist before the toolbar is
        // used.
        super.onViewCreated(view, savedInstanceState);
        // Hands the bound toolbar to ImmersionBar so the title bar is adjusted for its status-bar
        // handling.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
    }

    @Override
    protected int initLayout() {
        // Layout holding the toolbar, the refresh layout and the RecyclerView bound above.
        return R.layout.fragment_selectflow;

    }

    @Override
    protected void initData() {
        // Lists must exist before initHeadView, which passes them to the tag adapters, and before
        // any network response tries to clear and fill them.
        mTopDataNew = new ArrayList<>();
        mTopDataMan = new ArrayList<>();
        mTopDataHot = new ArrayList<>();
        mTopDataShop = new ArrayList<>();

        mSelectFlowData = new ArrayList<>();
        mAdapter = new SelectFlowAdapter(R.layout.item_home_notabgrid_vertical, mSelectFlowData);
        // The header is inflated with no parent and attached to the grid adapter below, so its
        // views are found through mHeadView.
        mHeadView = View.inflate(getContext(), R.layout.headview_selectflow, null);
        mTagFlowLayoutShop = mHeadView.findViewById(R.id.tfl_headview_select_flow_shops);
        mTagFlowLayoutNew = mHeadView.findViewById(R.id.tfl_headview_select_flow_new);
        mTagFlowLayoutMan = mHeadView.findViewById(R.id.tfl_headview_select_flow_man);
        mTagFlowLayoutHot = mHeadView.findViewById(R.id.tfl_headview_select_flow_hot);

        mImageViewSelectNewFlow = mHeadView.findViewById(R.id.iv_headview_selectflow_new);
        mImageViewSelectManFlow = mHeadView.findViewById(R.id.iv_headview_selectflow_man);
        mImageViewSelectHotFlow = mHeadView.findViewById(R.id.iv_headview_selectflow_hot);
        mImageViewSelectShopFlow = mHeadView.findViewById(R.id.iv_headview_selectflow_shops);
        mSelectFlowMan = mHeadView.findViewById(R.id.selectflow_man);
        mSelectFlowHot = mHeadView.findViewById(R.id.selectflow_hot);

        // Builds the tag adapters and listeners; the network callbacks call notifyDataChanged on
        // those adapters, so this must run before the responses arrive.
        initHeadView();

        // Two-column grid for the products; the header is added to the adapter before the adapter
        // is set on the RecyclerView.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerViewSelect.setLayoutManager(layoutManager);
        mAdapter.addHeaderView(mHeadView);
        mRecyclerViewSelect.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        // Pull and load-more gestures are routed to onRefresh and onLoadmore below.
        mRefreshLayoutSelectFlow.setOnRefreshLoadmoreListener(this);
    }


    private void initHeadView() {
        // Logs the shop list, which is still empty at this point because it was only just created.
        LogUtils.e("------>" + mTopDataShop);
        // Each of the four adapters inflates a fresh item view per tag and picks the highlight
        // colour when the tag's name matches the matching selected-text field, else the default
        // grey; notifyDataChanged re-runs getView, which is how a changed selection is shown.
        mSelectFlowShopAdapter = new TagShopAdapter(mTopDataShop) {

            @Override
            public View getView(FlowLayout parent, int position, SelectFlowTopShopData.DataBean dataBean) {
                View convertView = View.inflate(SelectFlowFragment.this.getContext(), R.layout.item_selectflow, null);

                TextView textView = convertView.findViewById(R.id.tv_item_selectflow);
                if (selectedShopText.equals(dataBean.getStore_name())){
                    textView.setTextColor(Color.rgb(34,70,209));
                }else {
                    textView.setTextColor(Color.rgb(102,102,102));
                }
                textView.setText(dataBean.getStore_name());

                return convertView;
            }


        };
        // New tier adapter, highlighting by selectedNewText against each entry's name.
        mSelectFlowNewAdapter = new TagNewAdapter(mTopDataNew) {
            @Override
            public View getView(FlowLayout parent, int position, SelectFlowTopData.DataBean dataBean) {
                View convertView = View.inflate(SelectFlowFragment.this.getContext(), R.layout.item_selectflow, null);
                TextView textView = convertView.findViewById(R.id.tv_item_selectflow);
                if (selectedNewText.equals(dataBean.getName())){
                    textView.setTextColor(Color.rgb(34,70,209));
                }else {
                    textView.setTextColor(Color.rgb(102,102,102));
                }
                textView.setText(dataBean.getName());

                return convertView;
            }
        };
        // Man tier adapter, highlighting by selectedManText.
        mSelectFlowManAdapter = new TagManAdapter(mTopDataMan) {
            @Override
            public View getView(FlowLayout parent, int position, SelectFlowTopData.DataBean.ChildrenBeanX childrenBeanX) {
                View convertView = View.inflate(SelectFlowFragment.this.getContext(), R.layout.item_selectflow, null);
                TextView textView = convertView.findViewById(R.id.tv_item_selectflow);
                if (selectedManText.equals(childrenBeanX.getName())){
                    textView.setTextColor(Color.rgb(34,70,209));
                }else {
                    textView.setTextColor(Color.rgb(102,102,102));
                }
                textView.setText(childrenBeanX.getName());
                return convertView;
            }
        };
        // Hot tier adapter, highlighting by selectedHotText.
        mSelectFlowHotAdapter = new TagHotAdapter(mTopDataHot) {
            @Override
            public View getView(FlowLayout parent, int position, SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBean) {
                View convertView = View.inflate(SelectFlowFragment.this.getContext(), R.layout.item_selectflow, null);
                TextView textView = convertView.findViewById(R.id.tv_item_selectflow);
                if (selectedHotText.equals(childrenBean.getName())){
                    textView.setTextColor(Color.rgb(34,70,209));
                }else {
                    textView.setTextColor(Color.rgb(102,102,102));
                }
                textView.setText(childrenBean.getName());
                return convertView;
            }
        };
        // Expand toggles for the New, Man and Hot rows; the shop row's icon is looked up but given
        // no listener here.
        mImageViewSelectNewFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (newTag) {
                    newTag = false;
                    mTagFlowLayoutNew.setNumber(1);
                } else {
                    newTag = true;
                    mTagFlowLayoutNew.setNumber(-1);
                }
                // Redraws the row so the new setNumber value takes effect on its tags.
                mSelectFlowNewAdapter.notifyDataChanged();
            }
        });
        mImageViewSelectManFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manTag) {
                    manTag = false;
                    mTagFlowLayoutMan.setNumber(1);
                } else {
                    manTag = true;
                    mTagFlowLayoutMan.setNumber(-1);
                }
                mSelectFlowManAdapter.notifyDataChanged();
            }
        });
        mImageViewSelectHotFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotTag) {
                    hotTag = false;
                    mTagFlowLayoutHot.setNumber(1);
                } else {
                    hotTag = true;
                    mTagFlowLayoutHot.setNumber(-1);
                }
                mSelectFlowHotAdapter.notifyDataChanged();
            }
        });

        // Adapters are attached after the adapters and toggles exist; the lists are still empty,
        // so the rows start empty until the network responses refill them.
        mTagFlowLayoutShop.setAdapter(mSelectFlowShopAdapter);
        mTagFlowLayoutNew.setAdapter(mSelectFlowNewAdapter);
        mTagFlowLayoutMan.setAdapter(mSelectFlowManAdapter);
        mTagFlowLayoutHot.setAdapter(mSelectFlowHotAdapter);
        // Shop click: sets storeId and keeps the current categoryId, so a store filter combines
        // with whatever category is selected.
        mTagFlowLayoutShop.setOnTagClickListener(new TagFlowShopLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                LogUtils.e("Flow", position);
                LogUtils.e("Flow", mTopDataShop.get(position).getStore_name());
                // Stores the name first so the redraw triggered below highlights the clicked tag.
                selectedShopText = mTopDataShop.get(position).getStore_name();

                // Concatenating with an empty string turns the store id into a String whatever its
                // type is in the model.
                storeId = ""+mTopDataShop.get(position).getStore_id();
            // Requests the first page at the current size with the filter block; the reply arrives
            // asynchronously and refills the grid.
            getSelectFlowGrid(categoryId,storeId,true,count);
                // All four rows are redrawn so their highlight colours follow the current
                // selected-text fields.
                mSelectFlowShopAdapter.notifyDataChanged();
                mSelectFlowNewAdapter.notifyDataChanged();
                mSelectFlowManAdapter.notifyDataChanged();
                mSelectFlowHotAdapter.notifyDataChanged();
                return true;
            }

        });
        // New click: rebuilds the Man and Hot tiers from the clicked entry and picks the most
        // specific category available for the grid.
        mTagFlowLayoutNew.setOnTagClickListener(new TagFlowNewLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                LogUtils.e("Flow", position);
                LogUtils.e("Flow", mTopDataNew.get(position).getName());
                // Both lower tiers are emptied first so nothing from the previous New entry
                // survives if the clicked entry has no children.
                mTopDataMan.clear();
                mTopDataHot.clear();
                newPosition = position;
                selectedNewText = mTopDataNew.get(position).getName();
                // With children, both lower rows are shown, Man gets all children and Hot gets the
                // first child's children; with none, both rows are hidden and the lists stay
                // empty.
                if (mSelectFlowTopData.getData().get(position).getChildren().size() != 0) {
                    mSelectFlowMan.setVisibility(View.VISIBLE);
                    mSelectFlowHot.setVisibility(View.VISIBLE);
                    for (SelectFlowTopData.DataBean.ChildrenBeanX childrenBeanX : mSelectFlowTopData.getData().get(position).getChildren()) {
                        mTopDataMan.add(childrenBeanX);
                    }
                    // If the first Man entry has no children, only the Hot row is hidden while the
                    // Man row stays visible.
                    if (mSelectFlowTopData.getData().get(position).getChildren().get(0).getChildren().size() > 0) {
                        for (SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBean : mSelectFlowTopData.getData().get(position).getChildren().get(0).getChildren()
                                ) {
                            mTopDataHot.add(childrenBean);
                        }
                    } else {
                        mSelectFlowHot.setVisibility(View.GONE);
                    }
                } else {
                    mSelectFlowMan.setVisibility(View.GONE);
                    mSelectFlowHot.setVisibility(View.GONE);
                }

                // Default selection is index 0 of each refilled tier; on an empty list these calls
                // return without touching the stored name.
                setSelectedManPositionNoNotify(0, mTopDataMan);
                setSelectedHotPositionNoNotify(0, mTopDataHot);
                // Most specific id wins: for example, if the first Hot entry has id 31, categoryId
                // becomes 31; with no Hot entries it falls back to the clicked New entry's own id.
                if (mTopDataHot.size() > 0) {
                    categoryId = mTopDataHot.get(0).getId();
                } else {
                    categoryId = mTopDataNew.get(position).getId();
                }
               // storeId is passed unchanged, so a chosen shop still filters the new category.
               getSelectFlowGrid(categoryId,storeId,true,count);
                mSelectFlowNewAdapter.notifyDataChanged();
                mSelectFlowManAdapter.notifyDataChanged();
                mSelectFlowHotAdapter.notifyDataChanged();
                return true;
            }

        });
        // Man click: refills Hot from the clicked Man entry, found through newPosition in the
        // parsed tree, and picks the category id.
        mTagFlowLayoutMan.setOnTagClickListener(new TagFlowManLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                LogUtils.e("Flow", position);
                LogUtils.e("Flow", mTopDataMan.get(position).getName());
                selectedManText = mTopDataMan.get(position).getName();
                // Emptied before refilling so Hot shows only the clicked entry's children.
                mTopDataHot.clear();
                for (SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBean : mSelectFlowTopData.getData().get(newPosition).getChildren().get(position).getChildren()
                        ) {
                    mTopDataHot.add(childrenBean);
                }
                // Same most-specific rule as the New click: the first Hot entry's id if any, else
                // the clicked Man entry's id.
                if (mTopDataHot.size() > 0) {
                    categoryId = mTopDataHot.get(0).getId();
                } else {
                    categoryId = mTopDataMan.get(position).getId();
                }
                // Highlights the first Hot tag by default; with no Hot entries the previous name
                // is left in place.
                setSelectedHotPositionNoNotify(0, mTopDataHot);
               getSelectFlowGrid(categoryId,storeId,true,count);
                mSelectFlowNewAdapter.notifyDataChanged();
                mSelectFlowManAdapter.notifyDataChanged();
                mSelectFlowHotAdapter.notifyDataChanged();
                return true;
            }

        });
        // Hot click: the clicked entry is the most specific level, so its id becomes the category
        // filter directly.
        mTagFlowLayoutHot.setOnTagClickListener(new TagFlowHotLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                LogUtils.e("Flow", position);
                LogUtils.e("Flow", mTopDataHot.get(position).getName());
                selectedHotText = mTopDataHot.get(position).getName();
                categoryId = mTopDataHot.get(position).getId();
                getSelectFlowGrid(categoryId,storeId,true,count);
                mSelectFlowNewAdapter.notifyDataChanged();
                mSelectFlowManAdapter.notifyDataChanged();
                mSelectFlowHotAdapter.notifyDataChanged();
                return true;
            }

        });

    }

    @Override
    protected void initView(View view) {
        // Shows the shared title view and fills it from Constants.
        mTextViewTitleName.setVisibility(View.VISIBLE);
        mTextViewTitleName.setText(Constants.SelectCloth.INSTANCE.getSELECT_CLOTH());
    }

    @Override
    protected void initNetWork() {
        // Both startup requests are sent only when NetworkUtils reports a connection; otherwise a
        // short toast is shown and nothing is loaded.
        if (NetworkUtils.isConnected()) {
            // The two requests run in parallel, and each one, on success, triggers its own
            // unfiltered grid request.
            getTopShopData();
            getTopData();
        } else {
            ToastUtils.showShort("当前网络不可用");
        }

    }

    /**
     * Loads the shop tag list and, on success, selects the first shop by name and requests an
     * unfiltered grid.
     */
    private void getTopShopData() {
        OkGo.<String>post(Constants.API.SelectFlow.INSTANCE.getSELECT_FLOW_TOP_SHOP_LIST())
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
                        // Registered so onDestroy can cancel the request if the fragment goes away
                        // first.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Parsed twice: by org.json to check status.succeed, then by Gson into the
                        // model once succeed equals 1.
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("SelectTop", resultData);
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                            int succeed = jsonObject1.getInt("succeed");
                            // Any other succeed value leaves the shop list and grid untouched; a
                            // malformed body only prints the JSONException.
                            if (succeed == 1) {
                                mTopDataShop.clear();
                                LogUtils.e("SelectTop1", resultData);

                                mSelectFlowTopShopData = new Gson().fromJson(resultData, SelectFlowTopShopData.class);
                                for (SelectFlowTopShopData.DataBean dataBean : mSelectFlowTopShopData.getData()) {
                                    mTopDataShop.add(dataBean);
                                    LogUtils.e("--->mtopdata" + dataBean.getStore_name().toString());
                                }
                                LogUtils.e("--->mtopdata" + mTopDataShop.get(0).getStore_name());
                                // Highlights the first shop by name only; storeId stays empty, so
                                // the grid request below runs without a store filter.
                                setSelectedShopPositionNoNotify(0, mTopDataShop);
                                mSelectFlowShopAdapter.notifyDataChanged();
                               // Empty ids and filter false send a json parameter of an empty
                               // object, giving the unfiltered grid.
                               getSelectFlowGrid("","",false,count);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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


    /**
     * 防止当View失去的绑定的时候，可能出现的RxJava忘记取消订阅，
     * 这里统一处理，防止内存泄漏
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered by the three request methods.
        mBaseRxDetail.dispose();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests one page of products. With filter true the json parameter carries both ids, e.g.
     * cid "12" and sid "" give {"filter":{"cid":"12","sid":""}}; with filter false the map stays
     * empty and the parameter is {}. The size parameter is the count argument as text and the page
     * is 1 on every call.
     */
    private void getSelectFlowGrid(String category_id,String store_id,boolean filter,int count) {
        // Both ids go in unconditionally, so a filter block always has both keys, empty strings
        // included.
        Map<String,String> keyMap = new ArrayMap<>();
        keyMap.put("cid",category_id);
        keyMap.put("sid",store_id);
        Map<String,Map<String,String>> paramsMap =new ArrayMap<>();
        if (filter) {
            paramsMap.put("filter",keyMap);
        }
        JSONObject json=new JSONObject(paramsMap);
        String countString = String.valueOf(count);
        OkGo.<String>post(Constants.API.SelectFlow.INSTANCE.getSELECT_FLOW_LIST_C())
                .params("size",countString)
                .params("page", "1")
                .params("json", json.toString())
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
                        // Registered with the shared holder so onDestroy disposes of it.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("SelectFlow", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                            int succeed = jsonObject1.getInt("succeed");
                            // On succeed equal to 1, the grid list is cleared and refilled from
                            // the parsed response, replacing the previous rows rather than
                            // appending to them; the parsed object is also kept for onLoadmore.
                            if (succeed == 1) {
                                mSelectFlowData.clear();
                                mSelectFlowGridData = new Gson().fromJson(data, SelectFlowData.class);

                                for (SelectFlowData.DataBean dataBean : mSelectFlowGridData.getData()) {

                                    mSelectFlowData.add(dataBean);

                                }

                                mAdapter.notifyDataSetChanged();

                            }
                            // Logs the current line counts of the three tier rows after each grid
                            // reply, whatever the succeed value.
                            LogUtils.e("LineNum", mTagFlowLayoutNew.getLineNum() + "");
                            LogUtils.e("LineNum", mTagFlowLayoutMan.getLineNum() + "");
                            LogUtils.e("LineNum", mTagFlowLayoutHot.getLineNum() + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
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


    /**
     * Loads the category tree and, on success, fills New with every top entry, Man with the first
     * entry's children and Hot with that first child's children, selects index 0 in each, redraws
     * the rows and requests an unfiltered grid.
     */
    private void getTopData() {
        OkGo.<String>post(Constants.API.SelectFlow.INSTANCE.getSELECT_FLOW_TOP_LIST())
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
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("SelectTop", resultData);
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                            int succeed = jsonObject1.getInt("succeed");
                            if (succeed == 1) {
                                // All three tiers are cleared before refilling so a repeated load
                                // does not duplicate tags.
                                mTopDataNew.clear();
                                mTopDataMan.clear();
                                mTopDataHot.clear();
                                mSelectFlowTopData = new Gson().fromJson(resultData, SelectFlowTopData.class);
                                for (SelectFlowTopData.DataBean dataBean : mSelectFlowTopData.getData()) {
                                    mTopDataNew.add(dataBean);
                                }
                                // Reads the first entry and its first child directly, so this
                                // branch expects the tree to have at least one entry with at least
                                // one child.
                                for (SelectFlowTopData.DataBean.ChildrenBeanX childrenBeanX : mSelectFlowTopData.getData().get(0).getChildren()) {
                                    mTopDataMan.add(childrenBeanX);
                                }

                                for (SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean childrenBeanX : mSelectFlowTopData.getData().get(0).getChildren().get(0).getChildren()
                                        ) {
                                    mTopDataHot.add(childrenBeanX);
                                }
                                // Selection is set by name without redrawing; the three
                                // notifyDataChanged calls that follow show it.
                                setSelectedNewPositionNoNotify(0, mTopDataNew);
                                setSelectedManPositionNoNotify(0, mTopDataMan);
                                setSelectedHotPositionNoNotify(0, mTopDataHot);
                                mSelectFlowNewAdapter.notifyDataChanged();
                                mSelectFlowManAdapter.notifyDataChanged();
                                mSelectFlowHotAdapter.notifyDataChanged();
                               getSelectFlowGrid("","",false,count);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        // Passes the clicked product's goods_id to the detail screen under the key "goods_id".
        intent.putExtra("goods_id", mSelectFlowData.get(position).getGoods_id());
        startActivity(intent);

    }

    /**
     * Children of the New entry at the given index, read straight from the parsed tree.
     */
    public List<SelectFlowTopData.DataBean.ChildrenBeanX> getMan(int position) {
        return mSelectFlowTopData.getData().get(position).getChildren();

    }

    public List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> getHot(int position) {
        // Uses newPosition for the New level and the argument for the Man level, so the result
        // follows the last New tag clicked.
        return mSelectFlowTopData.getData().get(newPosition).getChildren().get(position).getChildren();
    }
    /**
     * Selects by index without redrawing: stores the name at pos from the field list, and on a
     * null list or pos at or past its size returns leaving the previous name. Callers must call
     * notifyDataChanged themselves.
     */
    public void setSelectedShopPositionNoNotify(int pos,List<SelectFlowTopShopData.DataBean> data) {
        if ((mTopDataShop == null) || (pos >= mTopDataShop.size())) {
            return;
        } else {
            selectedShopText = mTopDataShop.get(pos).getStore_name();
        }

    }

    /**
     * Same rule for the New tier: out of range leaves selectedNewText unchanged.
     */
    public void setSelectedNewPositionNoNotify(int pos,List<SelectFlowTopData.DataBean> data) {
        if ((mTopDataNew == null) || (pos >= mTopDataNew.size())) {
            return;
        } else {
            selectedNewText = mTopDataNew.get(pos).getName();
        }

    }

    /**
     * Same rule for the Man tier; called with 0 on an empty list, it keeps the previous name.
     */
    public void setSelectedManPositionNoNotify(int pos,List<SelectFlowTopData.DataBean.ChildrenBeanX> data) {
        if ((mTopDataMan == null) || (pos >= mTopDataMan.size())) {
            return;
        } else {
            selectedManText = mTopDataMan.get(pos).getName();
        }

    }

    /**
     * Same rule for the Hot tier.
     */
    public void setSelectedHotPositionNoNotify(int pos,List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> data) {
        if ((mTopDataHot == null) || (pos >= mTopDataHot.size())) {
            return;
        } else {
            selectedHotText = mTopDataHot.get(pos).getName();
        }

    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms on the refresh layout's view before reloading, then ends the refresh
        // indicator as soon as the request is sent, without waiting for the reply.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a filter active the size goes back to 10 before reloading; without one the
                // current count is kept, so a list grown by load-more is reloaded at its grown
                // size.
                if (getStringLength(categoryId) > 0 || getStringLength(storeId) > 0 ) {
                    count = 10;
                    getSelectFlowGrid(categoryId, storeId, true, count);
                } else {
                    getSelectFlowGrid(categoryId, storeId, false, count);
                }
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for a larger first page instead of the next page: after two load-mores the request
        // has size 30 and page 1.
        count+=10;
        if (getStringLength(categoryId) > 0 || getStringLength(storeId) > 0) {
            LogUtils.e("-----<><"+categoryId+storeId+count);
            getSelectFlowGrid(categoryId, storeId, true, count);
        } else {
            getSelectFlowGrid(categoryId, storeId, false, count);
        }
        //没有数据时转为没有更多数据
        if (mSelectFlowGridData.getPaginated().getSize() == 0){
            refreshlayout.finishLoadmoreWithNoMoreData();
        }else {
            refreshlayout.finishLoadmore(true);
        }
    }

}

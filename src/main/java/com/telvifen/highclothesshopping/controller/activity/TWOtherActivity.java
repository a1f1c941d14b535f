/*
 * Shows one clothing category as a two-column product grid under a header holding a banner and a
 * horizontal row of keyword chips, with the category chosen by a sticky TWOtherEvent. recivetitle
 * sets the title, keywords, banner images and the type and cid filters; initData registers for
 * that event before it builds the views, so a pending event fills those shared fields first.
 * getSelectFlowGrid posts the filter and a size to the server and, on success, replaces the grid
 * contents, while keyword taps and load-more call it again with a new keyword or a larger size.
 * Request subscriptions go into mBaseRxDetail, and onDestroy disposes them and drops the EventBus
 * registration.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.SelectFlowAdapter;
import com.telvifen.highclothesshopping.controller.adapter.TriesKeywordsAdapter;
import com.telvifen.highclothesshopping.modle.HomeData;
import com.telvifen.highclothesshopping.modle.SelectFlowData;
import com.telvifen.highclothesshopping.modle.TWOtherEvent;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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

/**
 * 其他样式
 */
public class TWOtherActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.rv_tries)
    RecyclerView mRecyclerViewTries;
    @BindView(R.id.refreshLayout_tries)
    SmartRefreshLayout mSmartRefreshLayoutTries;
    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private List<HomeData.DataBean.PromoteGoodsBean> mPromoteData;
    private SelectFlowAdapter mPromoteAdapter;
    private View mHeadView;
    private Banner mBanner;
    /**
     * Banner image URLs filled by recivetitle; this same list instance is handed to the banner in
     * initBanner.
     */
    private List<Object> mImageData;
    RecyclerView mRecyclerViewKeywords;
    private TriesKeywordsAdapter mAdapterKeywords;
    private List<String> mKeywordsData;
    /**
     * Keyword last tapped in the chip row; it stays null until the first tap and is what load-more
     * sends as the keywords filter.
     */
    String mKeywordsSele;
    /**
     * Backing list of the product grid, shared with mPromoteAdapter; each successful response
     * clears it and refills it in place so the adapter sees the new items.
     */
    private List<SelectFlowData.DataBean> mSelectFlowData;
    /**
     * Last parsed response, kept so its paginated size can decide whether load-more is finished.
     */
    private SelectFlowData mSelectFlowGridData;
    /**
     * Filter values set per category in recivetitle and forwarded unchanged in every grid request.
     */
    String type;
    String cid;


    @Override
    protected int getLayout() {
        return R.layout.activity_tries;
    }

    @Override
    protected void initData() {
        mSelectFlowData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mKeywordsData = new ArrayList<>();
        // EventBus delivers any pending sticky TWOtherEvent during this register call, and it runs
        // recivetitle at once when initData is on the main thread, so the keyword list, type, cid
        // and banner images can already be filled before the adapters and banner below are built.
        EventBus.getDefault().register(this);
        mTextViewTitleName.setVisibility(View.VISIBLE);
        mTextViewTitleName.setTextColor(getResources().getColor(R.color.white));
        setLeft().setOnClickListener(this);
        setLeft().setImageResource(R.drawable.left_back);
        // The header is inflated by hand and later added to the grid adapter, so the banner and
        // keyword row scroll together with the products.
        mHeadView = View.inflate(this, R.layout.headview_tries, null);
        mBanner = mHeadView.findViewById(R.id.banner_head_homenotab);
        mRecyclerViewKeywords = mHeadView.findViewById(R.id.rv_dialog_goods_size);
        mSmartRefreshLayoutTries.setOnLoadmoreListener(this);
        // The adapter is given mKeywordsData itself, so keywords added by recivetitle are the ones
        // it shows.
        mAdapterKeywords = new TriesKeywordsAdapter(R.layout.item_text_tipe, mKeywordsData);
        //设置一个布局管理器
        GridLayoutManager gridLayoutManagerKeywords = new GridLayoutManager(this, 1);
        gridLayoutManagerKeywords.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerViewKeywords.setLayoutManager(gridLayoutManagerKeywords);
        mRecyclerViewKeywords.setAdapter(mAdapterKeywords);
        mAdapterKeywords.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip marks it selected, keeps its text for later load-more calls and
                // restarts the size at 10, so the grid is refetched from the first 10 matching
                // items.
                mAdapterKeywords.setSelectedPosition(position);
                mKeywordsSele = mKeywordsData.get(position);
                count = 10;
                getSelectFlowGrid( type,  cid,  mKeywordsSele, 10);
            }
        });
        // This is true only when a sticky event has already filled the keywords during register;
        // the first load then sends an empty keyword with the starting size of 10.
        if (mAdapterKeywords != null && mKeywordsData != null && mKeywordsData.size() > 0) {
            getSelectFlowGrid( type,  cid, "", count);
        }

        //商品网格数据
        mPromoteAdapter = new SelectFlowAdapter(R.layout.item_home_notabgrid_vertical, mSelectFlowData);
        //模板
        mPromoteAdapter.addHeaderView(mHeadView);
        //设置一个布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns for the product grid; the header set above sits above them.
        mRecyclerViewTries.setLayoutManager(gridLayoutManager);
        mPromoteAdapter.openLoadAnimation(2);
        mRecyclerViewTries.setAdapter(mPromoteAdapter);
        // Product taps go to this activity's onItemClick, which opens the detail page.
        mPromoteAdapter.setOnItemClickListener(this);

        // Runs after the sticky event may have filled mImageData, so the banner starts with those
        // images.
        initBanner();

    }


    private void initBanner() {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImageData);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置banner点击事件监听回调接口
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //开始
        mBanner.start();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is restarted each time the activity becomes visible; it is stopped only in
        // onDestroy.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses mToolbar right after super.onCreate, so the view must be bound by the time it
        // returns; the toolbar is set as ImmersionBar's title bar and then given the header
        // background.
        ImmersionBar.setTitleBar( this, mToolbar);//状态栏
        mToolbar.setBackgroundResource(R.drawable.header_tries);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        // Disposes the request subscriptions that getSelectFlowGrid added in onSubscribe, and
        // unregisters the EventBus subscriber registered in initData.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into mSelectFlowData, the list the grid
        // adapter shows, and its goods_id is passed to the detail screen under the key "goods_id".
        if (mSelectFlowData != null && mSelectFlowData.size() > 0) {
            //跳转到商品详情
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goods_id", mSelectFlowData.get(position).getGoods_id());
            startActivity(intent);
        }
    }

    /**
     * 网格数据接口
     */
    private void getSelectFlowGrid(String type,String cid, String keywords, int count) {
        // Builds the body {"filter":{"cid":..., "type":..., "keywords":...}}, which is sent as the
        // form field "json".
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("cid", cid);
        keyMap.put("type",type);
        keyMap.put("keywords",keywords);
        Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter", keyMap);
        JSONObject json = new JSONObject(paramsMap);
        String countString = String.valueOf(count);
        // Page is always "1" while size grows, so each call fetches everything from the start; for
        // example, after two load-mores count is 30 and the request asks for page 1 with size 30,
        // replacing the grid with up to 30 items.
        Observable<Response<String>> rxPostSelectFlowGrid = OkGo.<String>post(Constants.API.Classif.INSTANCE.getTRIES_DATA())
                .params("size", countString)
                .params("page", "1")
                .params("json", json.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The network call runs on an IO thread and its results come back on the main thread,
        // where the list, adapter and refresh layout are updated.
        rxPostSelectFlowGrid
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
                        // Each subscription is collected so onDestroy can cancel requests that are
                        // still running.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("SelectFlow", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject json_status = jsonObject.getJSONObject("status");
                            int succeed = json_status.getInt("succeed");
                            // Only a status.succeed of 1 replaces the grid; any other value leaves
                            // the current items shown.
                            if (succeed == 1) {
                                mSelectFlowData.clear();
                                // The body was already read as a JSONObject for the status check.
                                // It is parsed again here into the typed model, whose paginated
                                // size is read below.
                                mSelectFlowGridData = new Gson().fromJson(data, SelectFlowData.class);
                                for (SelectFlowData.DataBean dataBean : mSelectFlowGridData.getData()) {
                                    mSelectFlowData.add(dataBean);
                                }
                                mPromoteAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs once the response has arrived. A paginated size of 0 stops any
                        // further load-more.
                        if (mSelectFlowGridData != null && mSelectFlowGridData.getPaginated().getSize() == 0) {
                            mSmartRefreshLayoutTries.finishLoadmoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayoutTries.finishLoadmore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("SelectFlow", e);
                        // Passing false ends the load-more spinner as a failed load.
                        mSmartRefreshLayoutTries.finishLoadmore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }




    /**
     * Sticky, so an event posted before this activity registered is still delivered; it runs on
     * the main thread because it touches views and the adapter lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void recivetitle(TWOtherEvent tWOtherEvent) {
        String title = tWOtherEvent.getClassify();
        mTextViewTitleName.setText(title);
        // The title text picks the category; a title matching no case still sets the title but
        // leaves keywords, images, type and cid as they were.
        switch (title) {
            case "西服":
                mKeywordsData.clear();
                mKeywordsData.add("小礼服");
                mKeywordsData.add("燕尾服");
                mKeywordsData.add("女西装");
                mKeywordsData.add("童西装");
                mKeywordsData.add("西裤");
                mKeywordsData.add("二件套西装");
                mKeywordsData.add("三件套西装");
                mKeywordsData.add("单排扣西装上衣");
                mKeywordsData.add("双排扣西装上衣");
                type = "goods_list_wsclothes";
                cid ="1419";

                mImageData.clear();
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_wsclothes1.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_wsclothes2.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_wsclothes3.jpg");
                break;
            case "户外":
                mKeywordsData.clear();
                mKeywordsData.add("冲锋衣");
                mKeywordsData.add("软壳衣");
                mKeywordsData.add("防水外套");
                mKeywordsData.add("卫衣");
                mKeywordsData.add("卫裤");
                mKeywordsData.add("跑鞋");
                mKeywordsData.add("登山鞋");
                mKeywordsData.add("背包");
                mKeywordsData.add("腰包");
                mKeywordsData.add("睡袋");
                mKeywordsData.add("保温壶");
                mKeywordsData.add("手套");
                type = "goods_list_outdoor";
                cid = "1415";
                mImageData.clear();
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_outdoor1.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_outdoor2.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_outdoor3.jpg");
                break;
            case "鞋靴":
                mKeywordsData.clear();
                mKeywordsData.add("运动鞋");
                mKeywordsData.add("板鞋");
                mKeywordsData.add("休闲皮鞋");
                mKeywordsData.add("正装皮鞋");
                mKeywordsData.add("帆布鞋");
                mKeywordsData.add("小白鞋");
                mKeywordsData.add("豆豆鞋");
                mKeywordsData.add("过膝靴");
                mKeywordsData.add("一字拖");
                type = "goods_list_shoes";
                cid = "1414";
                mImageData.clear();
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_shoes1.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_shoes2.jpg");
                break;
            case "家纺":
                mKeywordsData.clear();
                mKeywordsData.add("床单");
                mKeywordsData.add("四件套");
                mKeywordsData.add("枕头");
                mKeywordsData.add("蚕丝被");
                mKeywordsData.add("棉被");
                mKeywordsData.add("夏凉被");
                mKeywordsData.add("毛毯");
                mKeywordsData.add("床垫");
                mKeywordsData.add("床笠");
                mKeywordsData.add("地垫");
                mKeywordsData.add("餐垫");
                mKeywordsData.add("桌布");
                type = "goods_list_textile";
                cid = "1354";
                mImageData.clear();
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_textile1.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_textile2.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_textile3.jpg");
                break;
            case "配饰":
                mKeywordsData.clear();
                mKeywordsData.add("帽子");
                mKeywordsData.add("头花");
                mKeywordsData.add("丝巾");
                mKeywordsData.add("项链");
                mKeywordsData.add("耳坠");
                mKeywordsData.add("手链");
                mKeywordsData.add("戒指");
                mKeywordsData.add("手表");
                mKeywordsData.add("胸针");
                type = "goods_list_acc";
                cid = "1494";
                mImageData.clear();
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_acc1.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_acc2.jpg");
                mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_acc3.jpg");
                break;
            case "洗衣":
                mKeywordsData.clear();
                mKeywordsData.add("洗衣机");
                // This category sends an empty type, so only cid and keywords narrow the request.
                type="";
                cid="1756";
                mImageData.clear();
                mImageData.add("https://shop.example/content/uploads/merchant/73/data/shop_banner/1515550874094603840.png");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; it closes the activity.
        switch (v.getId()) {
            case R.id.iv_title_iamgeview:
                closeActivity();
                break;
        }
    }

    /**
     * Number of items requested: 10 at first, 10 more for each load-more, and reset to 10 when a
     * keyword is tapped.
     */
    private int count = 10;


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: from 10, one load-more asks for 20 items, still from page 1.
        count = count + 10;
        // The request below is asynchronous; its callbacks finish the load-more when the
        // response or error arrives.
        getSelectFlowGrid(type,cid,mKeywordsSele, count);
    }


}

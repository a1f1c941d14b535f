/*
 * Shows a men's clothing product grid under a header that holds an image banner and a horizontal
 * row of keyword chips, all loaded from one POST endpoint. initData builds the header, the
 * adapters and the banner, then sends the first request with an empty keyword. Tapping a chip or
 * pulling up to load more calls getSelectFlowGrid again. Each accepted reply replaces the whole
 * list, so "load more" works by asking for a larger page 1. mRequestSeq drops replies that a newer
 * request has overtaken, and mLoadingMore tells finishLoadmore whether a pull-up footer is waiting
 * to be closed.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import org.json.JSONException;
import org.json.JSONObject;

public class TriesActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(2131296982)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;
    @BindView(R.id.rv_tries)
    RecyclerView mRecyclerViewTries;
    @BindView(R.id.refreshLayout_tries)
    SmartRefreshLayout mSmartRefreshLayoutTries;
    //<editor-fold desc="header">
    private View mHeadView;
    /**
     * Banner inside mHeadView. It is null until initData inflates the header, which is why onStart
     * and onDestroy check it.
     */
    private Banner mBanner;
    private List<String> mImageData;
    RecyclerView mRecyclerViewKeywords;
    /**
     * Fixed keyword list filled in initData; a tapped chip's position indexes this list to get the
     * keyword sent to the server.
     */
    private List<String> mKeywordsData;
    private TriesKeywordsAdapter mAdapterKeywords;

    //</editor-fold>
    //<editor-fold desc="数据">
    private List<HomeData.DataBean.PromoteGoodsBean> mPromoteData;
    private SelectFlowAdapter mPromoteAdapter;
    /**
     * Backing list of mPromoteAdapter. It is cleared and refilled in place on each accepted reply,
     * so the adapter keeps the same list instance.
     */
    private List<SelectFlowData.DataBean> mSelectFlowData;
    /**
     * Parsed body of the last successful reply; finishLoadmore reads its paginated size.
     */
    private SelectFlowData mSelectFlowGridData;
    /**
     * Keyword of the last tapped chip. It stays null until a chip is tapped, and onLoadmore then
     * sends an empty keyword.
     */
    String mKeywordsSele;
    //</editor-fold>
    private int count = 10;
    /**
     * Incremented for every request. Each request captures its own value, so a reply counts only
     * if no newer request started after it.
     */
    private int mRequestSeq;
    /**
     * Set by onLoadmore and cleared by finishLoadmore, so loads that start while no pull-up is
     * pending never touch the load-more footer.
     */
    private boolean mLoadingMore;

    @Override
    protected int getLayout() {
        return R.layout.activity_tries;
    }

    @Override
    protected void initData() {
        mSelectFlowData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mKeywordsData = new ArrayList<>();
        mTextViewTitleName.setVisibility(View.VISIBLE);
        mTextViewTitleName.setText("男装");
        mTextViewTitleName.setTextColor(getResources().getColor(R.color.white));
        setLeft().setOnClickListener(this);
        setLeft().setImageResource(R.drawable.left_back);
        mKeywordsData.add("外套");
        mKeywordsData.add("风衣");
        mKeywordsData.add("T恤");
        mKeywordsData.add("衬衣");
        mKeywordsData.add("POLO衫");
        mKeywordsData.add("西裤");
        mKeywordsData.add("牛仔裤");
        mKeywordsData.add("休闲裤");
        mKeywordsData.add("情侣装");
        // Inflated without a parent so it can be handed to the adapter as a header view.
        mHeadView = View.inflate(this,R.layout.headview_tries,null);
        mBanner = mHeadView.findViewById(R.id.banner_head_homenotab);
        mRecyclerViewKeywords = mHeadView.findViewById(R.id.rv_dialog_goods_size);
        // Only load-more is wired up; the refresh callback is not registered here.
        mSmartRefreshLayoutTries.setOnLoadmoreListener(this);
       //<editor-fold desc="分类横向">
        mAdapterKeywords = new TriesKeywordsAdapter(R.layout.item_text_tipe, mKeywordsData);
        // One span with horizontal orientation lays the keyword chips out as a single scrolling
        // row.
        GridLayoutManager gridLayoutManagerKeywords = new GridLayoutManager(this, 1);
        gridLayoutManagerKeywords.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewKeywords.setLayoutManager(gridLayoutManagerKeywords);
        mRecyclerViewKeywords.setAdapter(mAdapterKeywords);
        mAdapterKeywords.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped chip, then restarts at the initial size of 10 for the new
                // keyword, dropping any growth from earlier load-more pulls.
                mAdapterKeywords.setSelectedPosition(position);
                mKeywordsSele = mKeywordsData.get(position);
                count = 10;
                getSelectFlowGrid(mKeywordsSele,count);
            }
        });
        //</editor-fold>



        //<editor-fold desc="内容">
        mPromoteAdapter = new SelectFlowAdapter(R.layout.item_home_notabgrid_vertical,mSelectFlowData);
        // The header scrolls with the grid, above the product items.
        mPromoteAdapter.addHeaderView(mHeadView);
        // Two columns of product cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        mRecyclerViewTries.setLayoutManager(gridLayoutManager);
        mPromoteAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerViewTries.setAdapter(mPromoteAdapter);
        mPromoteAdapter.setOnItemClickListener(this);
        //</editor-fold>
        //<editor-fold desc="数据">
        mImageData.add("http://images.example/sites/m/content/themes/h5/images/goods_list_icon/classify_man1.jpg");
        mImageData.add("http://images.example/sites/m/content/themes/h5/images/goods_list_icon/classify_man2.jpg");
        mImageData.add("http://images.example/sites/m/content/themes/h5/images/goods_list_icon/classify_man3.jpg");
        //</editor-fold>

        initBanner();
        // The first load uses an empty keyword and a size of 10. mLoadingMore is still false, so
        // its reply leaves the load-more footer alone.
        getSelectFlowGrid("",count);
    }
    /**
     * Configures the banner from mImageData. setImages has to come before start(), which the
     * banner requires as its last call.
     */
    private void initBanner() {
        // 设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器

        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImageData);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStart() {
        // Resumes banner auto-play each time the screen becomes visible; the null check covers
        // onStart running before the banner exists.
        super.onStart();
        //开始轮播
        if (mBanner!=null)
            mBanner.startAutoPlay();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mToolbar must be bound by the time super.onCreate returns, because it is used as the
        // immersive title bar right after.
        super.onCreate(savedInstanceState);
        //状态栏融合
        ImmersionBar.setTitleBar(this,mToolbar);
        mToolbar.setBackgroundResource(R.drawable.header_tries);
    }

    @Override
    protected void initImmersionBar() {

    super.initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner!=null)
            mBanner.stopAutoPlay();
        // Disposes the request subscriptions added in onSubscribe, so replies that arrive after
        // destruction do not update the views.
        mBaseRxDetail.dispose();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps while the list is empty; otherwise the tapped item's goods_id is passed to
        // the details screen.
        if (mSelectFlowData!=null&&mSelectFlowData.size()>0){
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goods_id", this.mSelectFlowData.get(position).getGoods_id());
            startActivity(intent);
        }
    }
    /**
     * Builds the body {"filter":{"cid":"1349","type":"goods_list_man","keywords":keysSize}} and
     * posts it with size and a fixed page of "1". Example: after one pull with keyword "风衣", size
     * is "20", so it asks for the first 20 matches, and these replace the list.
     */
    private void getSelectFlowGrid(String keysSize,int size){
        Map<String, String> keyMap = new ArrayMap<>();
        keyMap.put("cid","1349");
        keyMap.put("type","goods_list_man");
        keyMap.put("keywords",keysSize);

        Map<String, Map<String,String>> paramsMap = new ArrayMap<>();
        paramsMap.put("filter",keyMap);
        // org.json converts the nested map into a nested object, so "filter" holds an object
        // rather than a string.
        JSONObject json = new JSONObject(paramsMap);

        String countString = String.valueOf(size);
        // Captured by the callbacks below and compared with the field when the reply arrives.
        final int requestSeq = ++mRequestSeq;
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Classif.INSTANCE.getTRIES_DATA())
                .params("size",countString)
                .params("page","1")
                .params("json",json.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // Network work runs on the io scheduler and the callbacks run on the main thread, because
        // onNext touches the adapter and the refresh layout.
        observable.subscribeOn(Schedulers.io())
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
                        // A newer request has started since this one, for example a chip tap
                        // during a pull-up. Only the newer reply updates the list and finishes the
                        // pending load-more.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        // Stays false when succeed is not 1 or the JSON fails to parse, and the
                        // load-more is then finished as failed.
                        boolean loaded = false;
                        String resultData = stringResponse.body().toString();
                        LogUtils.e("SelectFlow",resultData);
                        try {
                            JSONObject resultJson = new JSONObject(resultData);
                            JSONObject status = resultJson.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1){
                                // Clearing before the refill makes every reply a full replacement
                                // of the list.
                                mSelectFlowData.clear();
                                Gson gson = new Gson();
                                mSelectFlowGridData = gson.fromJson(resultData, SelectFlowData.class);
                                List<SelectFlowData.DataBean> data = mSelectFlowGridData.getData();

                                for (SelectFlowData.DataBean child :data){
                                    mSelectFlowData.add(child);
                                }
                                mPromoteAdapter.notifyDataSetChanged();
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finishLoadmore(loaded);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stale error is ignored, so it cannot close a load-more that the newer
                        // request will finish.
                        if (requestSeq == mRequestSeq) {
                            finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_iamgeview:
                closeActivity();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //加载
        count = count+10;
        // Set before the request so that the reply's finishLoadmore call closes this pull-up.
        mLoadingMore = true;
        getSelectFlowGrid(mKeywordsSele == null ? "" : mKeywordsSele,count);
    }

    private void finishLoadmore(boolean success) {
        // Nothing to close when the load was not started by a pull-up.
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        // This size comes from the reply that just returned.
        if (success && mSelectFlowGridData.getPaginated().getSize()==0){
            mSmartRefreshLayoutTries.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
        }else {
            // A failed load closes the footer as failed; a successful one that still has items
            // closes it normally so another pull-up can follow.
            mSmartRefreshLayoutTries.finishLoadmore(success);
        }
    }
}

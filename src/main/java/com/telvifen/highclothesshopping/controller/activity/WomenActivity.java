/*
 * Lists women's clothing in a two-column grid below a header that holds an image carousel and a
 * horizontal row of keyword filters. Each fetch posts a filter of category, list type and chosen
 * keyword, always for page 1, with a size that grows by PAGE_SIZE on each load-more. The response
 * replaces the whole grid list. Tapping a keyword resets the size and refetches, and tapping an
 * item opens GoodsDetailsActivity with its goods_id. Request subscriptions are registered with
 * mBaseRxDetail and disposed in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.youth.banner.BannerConfig;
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

public class WomenActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnRefreshLoadmoreListener {
  private static final int PAGE_SIZE = 10;
  private SelectFlowAdapter mPromoteAdapter;
  /**
   * count is the total number of items requested, not a page number; after two load-mores it is
   * 30, and the next request asks for size 30 from page 1.
   */
  private int count = PAGE_SIZE;//目前每页显示10条
  private Banner mBanner;
  private View mHeadView;
  @BindView(R.id.tv_title_name)
  TextView mTextViewTitleName;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  private List<HomeData.DataBean.PromoteGoodsBean> mPromoteData;//首页推荐货品数据
  private List<String> mImageData;//banner数据
  private List<SelectFlowData.DataBean> mSelectFlowData;//精选瀑布流数据
  private List<String> mKeywordsData;//关键字
  private TriesKeywordsAdapter mAdapterKeywords;
  private SelectFlowData mSelectFlowGridData;
  /**
   * Keyword currently applied to the grid; empty means no keyword filter, and load-more keeps
   * using it.
   */
  String mKeywordsSele = "";

  @BindView(R.id.rv_tries)
  RecyclerView mRecyclerViewTries;
  @BindView(R.id.refreshLayout_tries)
  SmartRefreshLayout mSmartRefreshLayoutTries;
  RecyclerView mRecyclerViewKeywords;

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
    mTextViewTitleName.setText("女装");
    mTextViewTitleName.setTextColor(getResources().getColor(R.color.white));
    setLeft().setOnClickListener(this);
    setLeft().setImageResource(R.drawable.left_back);

    mKeywordsData.add("连衣裙");
    mKeywordsData.add("半身裙");
    mKeywordsData.add("T恤");
    mKeywordsData.add("七/九分裤");
    mKeywordsData.add("铅笔裤");
    mKeywordsData.add("打底裤");
    mKeywordsData.add("牛仔裤");
    mKeywordsData.add("风衣");
    mKeywordsData.add("旗袍");
    // The header is inflated separately and added to the grid adapter below, so the banner and
    // keyword row scroll together with the grid.
    mHeadView = View.inflate(this, R.layout.headview_tries, null);
    mBanner = mHeadView.findViewById(R.id.banner_head_homenotab);
    mRecyclerViewKeywords = mHeadView.findViewById(R.id.rv_dialog_goods_size);


    // Registers this activity for load-more, which enlarges the requested size in onLoadmore.
    mSmartRefreshLayoutTries.setOnLoadmoreListener(this);
    //keywords
    mAdapterKeywords = new TriesKeywordsAdapter(R.layout.item_text_tipe, mKeywordsData);
    // A one-row grid laid out horizontally puts the keywords in a single strip that scrolls
    // sideways.
    GridLayoutManager gridLayoutManagerKeywords = new GridLayoutManager(this, 1);
    gridLayoutManagerKeywords.setOrientation(OrientationHelper.HORIZONTAL);//设置为横向滑动
    mRecyclerViewKeywords.setLayoutManager(gridLayoutManagerKeywords);
    mRecyclerViewKeywords.setAdapter(mAdapterKeywords);
    mAdapterKeywords.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Highlights the tapped keyword, then restarts from the first PAGE_SIZE items so that a
        // new filter does not inherit the enlarged size from the previous one.
        mAdapterKeywords.setSelectedPosition(position);
        mKeywordsSele = mKeywordsData.get(position);
        count = PAGE_SIZE;
        getSelectFlowGrid(mKeywordsSele, PAGE_SIZE);
      }
    });
    //瀑布流
    mPromoteAdapter = new SelectFlowAdapter(R.layout.item_home_notabgrid_vertical, mSelectFlowData);
    mPromoteAdapter.addHeaderView(mHeadView);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    mRecyclerViewTries.setLayoutManager(gridLayoutManager);
    mPromoteAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    mRecyclerViewTries.setAdapter(mPromoteAdapter);
    mPromoteAdapter.setOnItemClickListener(this);

    //requestData
    mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_woman1.jpg");//1
    mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_woman2.jpg");//2
    mImageData.add("http://shop.example/sites/m/content/themes/h5/images/goods_list_icon/classify_woman3.jpg");//3

    initBanner();

    // The first load uses no keyword and one page's worth of items.
    getSelectFlowGrid("", PAGE_SIZE);

  }

  private void initBanner() {
    //2.1设置样式
    mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

//2.3设置加载图片的方式
    mBanner.setImageLoader(new GlideImageLoader());
//2.4设置图片集合
    mBanner.setImages(mImageData);
//2.5设置banner的动画效果
    mBanner.setBannerAnimation(Transformer.Default);
//2.9设置指示器位置（当banner模式中有指示器时）
    mBanner.setIndicatorGravity(BannerConfig.CENTER);
//2.10设置点击事件
    mBanner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {

      }
    });
//3、开始运行
    mBanner.start();
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onStart() {
    super.onStart();
    //开始轮播
    if (mBanner != null) {
      mBanner.startAutoPlay();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mToolbar is dereferenced right after super.onCreate, so the bound views must already be in
    // place when it returns; setTitleBar fits the toolbar to the status bar area.
    ImmersionBar.setTitleBar(this, mToolbar);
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
      //结束轮播
      mBanner.stopAutoPlay();
    }
    // Disposes every request subscription added in onSubscribe, so responses that arrive after the
    // activity closes do not reach its views.
    mBaseRxDetail.dispose();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Ignores taps before any items have loaded; the position indexes mSelectFlowData directly.
    if (mSelectFlowData != null && mSelectFlowData.size() > 0) {
      Intent intent = new Intent(this, GoodsDetailsActivity.class);
      intent.putExtra("goods_id", mSelectFlowData.get(position).getGoods_id());
      startActivity(intent);

    }
  }

  /**
   * The parameter count shadows the field, so the caller sets the size: a keyword tap and the
   * first load pass PAGE_SIZE, and load-more passes the accumulated field value.
   */
  private void getSelectFlowGrid(String keywords, int count) {
    Map<String, String> keyMap = new ArrayMap<>();
    // These three entries are nested under a filter key and sent as a JSON string in the json form
    // field, next to size and page.
    keyMap.put("cid", "1348");
    keyMap.put("type", "goods_list_woman");
    keyMap.put("keywords", keywords);
    Map<String, Map<String, String>> paramsMap = new ArrayMap<>();
    paramsMap.put("filter", keyMap);
    JSONObject json = new JSONObject(paramsMap);
    String countString = String.valueOf(count);
    Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Classif.INSTANCE.getTRIES_DATA())
            .params("size", countString)
            .params("page", "1")
            .params("json", json.toString())
            .converter(new StringConvert())
            .adapt(new ObservableResponse<String>());
    // Network work runs on the io scheduler, and results are handled on the main thread, where the
    // adapter and the refresh layout can be updated.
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
                // Registering the disposable lets onDestroy cancel a request that is still in
                // flight.
                mBaseRxDetail.addDisposable(d);
              }

              @Override
              public void onNext(Response<String> stringResponse) {
                String data = stringResponse.body().toString();
                LogUtils.e("SelectFlow", data);
                try {
                  JSONObject jsonObject = new JSONObject(data);
                  JSONObject object = jsonObject.getJSONObject("status");
                  // Only a succeed value of 1 replaces the list; any other status keeps the old
                  // items and falls through to finish the load-more as successful.
                  if (object.getInt("succeed") == 1) {
                    // The list is cleared and refilled because each response holds everything from
                    // page 1 up to the requested size, not just the next page.
                    mSelectFlowData.clear();

                    mSelectFlowGridData = new Gson().fromJson(data, SelectFlowData.class);

                    for (SelectFlowData.DataBean dataBean : mSelectFlowGridData.getData()) {
                      mSelectFlowData.add(dataBean);
                    }

                    mPromoteAdapter.notifyDataSetChanged();
                    // During a load-more, a paginated block that reports size 0 ends paging for
                    // good; the early return skips finishLoadmore because the no-more-data call
                    // already closes the indicator.
                    if (mSmartRefreshLayoutTries.isLoading() && mSelectFlowGridData.getPaginated() != null
                            && mSelectFlowGridData.getPaginated().getSize() == 0) {
                      mSmartRefreshLayoutTries.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                      return;
                    }
                  }
                } catch (JSONException e) {
                  // A malformed body is only printed; control still reaches finishLoadmore(true)
                  // below.
                  e.printStackTrace();
                }
                mSmartRefreshLayoutTries.finishLoadmore(true);
              }

              @Override
              public void onError(Throwable e) {
                // Network or conversion failures close the indicator as failed and show a short
                // toast.
                mSmartRefreshLayoutTries.finishLoadmore(false);
                ToastUtils.showShort("加载失败");
              }

              @Override
              public void onComplete() {
              }
            });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // The title's left image closes the screen; initData registered this activity as its click
      // listener through setLeft.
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
    // Starting from 10, the first load-more asks for 20 and the second for 30, each fetched again
    // from page 1.
    count += PAGE_SIZE;
    getSelectFlowGrid(mKeywordsSele, count);
    // The load-more indicator is finished when the response arrives on the main thread.
  }
}

/*
 * Builds a home feed whose header holds a banner of looped images loaded from the server. initData
 * fills 20 local HomeDataTest rows and attaches the header and ChoiceAdapter, while the banner
 * stays unconfigured until loadData's request returns. When the network is reachable, getLoopData
 * posts to the home-loop endpoint, appends each returned photo URL to mImageData and only then
 * calls initBanner to start the banner. Banner autoplay follows onStart and onStop, and any
 * request still running is disposed in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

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
import com.telvifen.highclothesshopping.controller.adapter.ChoiceAdapter;
import com.telvifen.highclothesshopping.modle.HomeDataTest;
import com.telvifen.highclothesshopping.modle.HomeLoop;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_choice)
    RecyclerView mRecyclerView;

    private List<HomeDataTest> mData;
    private ChoiceAdapter mAdapter;
    private View headView;
    private Banner banner;

    /**
     * Filled only from the loop reply; initBanner reads it, so it must be populated first.
     */
    private List<String> mImageData;

    @Override
    public int initLayout() {
        return R.layout.fragment_choice;
    }

    @Override
    public void initView(View view) {
        mImageData = new ArrayList<>();
    }

    @Override
    public void initData() {
        mData = new ArrayList<>();

        // Rows at index 0 and 1 get HomeDataTest(1) and rows 2 to 19 get HomeDataTest(2).
        for (int i = 0; i < 20; i++) {
            if (i < 2) {
                HomeDataTest homeDataTest = new HomeDataTest(1);
                mData.add(i, homeDataTest);
            } else {
                HomeDataTest homeDataTest = new HomeDataTest(2);
                mData.add(i, homeDataTest);
            }
        }

        headView = View.inflate(getActivity(), R.layout.headview_choice, null);
        // The banner is taken from the header now, but its images and settings come later in
        // initBanner.
        banner = headView.findViewById(R.id.banner_head_choice);
        mAdapter = new ChoiceAdapter(mData);
        mAdapter.addHeaderView(headView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Turns on the adapter's load animation with preset 2 before the adapter is attached.
        mAdapter.openLoadAnimation(2);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Called from the request's onNext after mImageData is filled; start must be the last banner
     * call.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImageData);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Tablet);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Toast.makeText(getContext(), position + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), GoodsDetailsActivity.class));
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    @Override
    protected void loadData() {
        // Requires both a connection and a successful ping before sending the request; otherwise
        // only a toast is shown.
        if (NetworkUtils.isConnected() && NetworkUtils.isAvailableByPing()) {
            getLoopData();
        } else {
            ToastUtils.showShort("暂无网络");
        }
    }

    private void getLoopData() {
        PostRequest<String> postRequest = OkGo
                .<String>post(Constants.API.Home.INSTANCE.getHOME_LOOP())
                .converter(new StringConvert());

        Observable<Response<String>> loopBody = postRequest.adapt(new ObservableResponse<String>());

        loopBody.subscribeOn(Schedulers.io())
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
                        LogUtils.json("choice", data);

                        try {
                            JSONObject obj = new JSONObject(data);
                            // On success each player's photo URL is appended in reply order, so
                            // banner slide i shows player i.
                            if (obj.getJSONObject("status").getInt("succeed") == 1) {
                                HomeLoop homeLoop = new Gson().fromJson(data, HomeLoop.class);
                                for (int i = 0; i < homeLoop.getData().getPlayer().size(); i++) {
                                    mImageData.add(homeLoop.getData().getPlayer().get(i).getPhoto().getUrl());
                                }
                                initBanner();
                            } else {
                                // Shows a failure toast when succeed is not 1, leaving the banner
                                // unconfigured.
                                ToastUtils.showShort("网络请求失败啦");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse errors show a toast and are logged; the banner stays
                        // unconfigured.
                        ToastUtils.showShort("请求失败");
                        LogUtils.e("choice" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onStart() {
        // banner is assigned in initData, so that must have run before onStart.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row, whatever its position, opens the same details screen; the position only
        // appears in the toast.
        Toast.makeText(getContext(), position + "", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getContext(), GoodsDetailsActivity.class));
    }
}

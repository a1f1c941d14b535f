/*
 * Shows a count passed in as the "yuncount" intent extra and two short lists fetched from the
 * server, each cut to its first three entries. initData sets up the title bar, the count text,
 * both RecyclerViews and click handling. onResume then posts two requests, and their responses are
 * parsed on the main thread into the lists backing RankSourceAdapter and RankToAdapter. Clicks
 * open the rule page, BalancePointActivity in "buy" or "use" mode, or BeansUseActivity with the
 * same count string. Each request's subscription is added to mBaseRxDetail, which onDestroy
 * disposes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.IntegralAdapter;
import com.telvifen.highclothesshopping.controller.adapter.RankSourceAdapter;
import com.telvifen.highclothesshopping.controller.adapter.RankToAdapter;
import com.telvifen.highclothesshopping.modle.IntegralData;
import com.telvifen.highclothesshopping.modle.RankSourceData;
import com.telvifen.highclothesshopping.modle.RankToData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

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

public class IntegralActivity extends BaseTitleActivity implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.tv_integral_rule)
    TextView mTextViewIntegralRule;
    @BindView(R.id.tv_yun)
    TextView mTextViewYun;
    @BindView(R.id.tv_use)
    TextView mTextViewUse;
    @BindView(R.id.re_no_integral)
    LinearLayout mLinearLayoutNoIntegral;
    @BindView(R.id.rv_integral)
    RecyclerView mRecyclerIntegral;
    @BindView(R.id.ll_integtal_buytitle)
    LinearLayout mLinearLayoutbuytitle;
    @BindView(R.id.rv_integral_use)
    RecyclerView mRecyclerIntegraluse;
    @BindView(R.id.ll_integtal_use)
    LinearLayout mLinearLayoutuse;
    List<IntegralData.DataBean.PointsBean> mIntegralData;
    IntegralAdapter mIntegralAdapter;
    IntegralData mIntegral;
    RankSourceAdapter mRankSourceAdapter;
    RankSourceData mRankSourceData;
    /**
     * Backing list of mRankSourceAdapter, which was built over this same instance. It is therefore
     * cleared and refilled in place rather than replaced, since a new list would not be the one
     * the adapter was given.
     */
    List<RankSourceData.DataBean> mRankSourceDataList;
    RankToData mRankToData;
    RankToAdapter mRankToAdapter;
    /**
     * Backing list of mRankToAdapter, refilled in place the same way.
     */
    List<RankToData.DataBean> mRankToDataList;

    View mFootIntegral;
    /**
     * Holds the "yuncount" extra after initData, which overwrites the "0" default with null when
     * the extra is absent. It is passed on unchanged to BeansUseActivity.
     */
    String count="0";

    /**
     * Runs the base immersion setup first so mImmersionBar is ready, then registers mToolbar as
     * its title bar and sets the colours of the toolbar and its inner bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    /**
     * Prepares views and empty adapters only; the list data arrive later from the requests started
     * in onResume.
     */
    @Override
    protected void initData() {

        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("云豆");
        mRankSourceDataList = new ArrayList<>();
        mRankToDataList = new ArrayList<>();

        // A missing extra leaves count null. It is shown as "0" and, like "0" itself, gets the
        // gray background on the use button, while any other text, even "00", gets the red one.
        count = getIntent().getStringExtra("yuncount");
        if(count!=null){
            mTextViewYun.setText(""+count);
        }else{
            mTextViewYun.setText("0");
        }

        if(count==null||count.equals("0")){
            mTextViewUse.setBackground(getResources().getDrawable(R.drawable.bg_gray_big));
        }else{
            mTextViewUse.setBackground(getResources().getDrawable(R.drawable.bg_red_big));
        }

        mTextViewIntegralRule.setOnClickListener(this);

        // Both lists are still empty here; the request handlers fill them and call
        // notifyDataSetChanged on these adapters.
        mRankSourceAdapter = new RankSourceAdapter(R.layout.item_integral,mRankSourceDataList);

        // A one-column grid lays the items out as a single vertical list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);

        mRecyclerIntegral.setLayoutManager(gridLayoutManager1);
        mRecyclerIntegral.setAdapter(mRankSourceAdapter);

        mRankSourceAdapter.setOnItemClickListener(this);

        mRankToAdapter = new RankToAdapter(R.layout.item_rankto,mRankToDataList);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 1);

        mRecyclerIntegraluse.setLayoutManager(gridLayoutManager2);
        mRecyclerIntegraluse.setAdapter(mRankToAdapter);

        mRankToAdapter.setOnItemClickListener(this);

        mRankSourceAdapter.notifyDataSetChanged();
        mRankToAdapter.notifyDataSetChanged();

        // The two title rows and the use button share this activity's onClick, which tells them
        // apart by view id.
        mLinearLayoutbuytitle.setOnClickListener(this);
        mLinearLayoutuse.setOnClickListener(this);
        mTextViewUse.setOnClickListener(this);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Both lists are requested each time the activity comes to the foreground, so they refresh
     * after returning from the screens opened in onClick. The two requests run independently and
     * may finish in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getResultDataSeller();
        getResultDataTo();
    }

    /**
     * Disposes mBaseRxDetail, to which each request's Disposable was added in onSubscribe.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaseRxDetail.dispose();
    }

    /**
     * Dispatches on view id; any id not listed falls through the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_integral_rule:
                Intent intent = new Intent(IntegralActivity.this, IntegralRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_integtal_buytitle:
                // The same BalancePointActivity serves both rows, told apart by the "type" extra,
                // "buy" or "use".
                Intent intent1 = new Intent(IntegralActivity.this, BalancePointActivity.class);
                intent1.putExtra("type","buy");
                startActivity(intent1);
                break;
            case R.id.ll_integtal_use:
                Intent intent2 = new Intent(IntegralActivity.this, BalancePointActivity.class);
                intent2.putExtra("type","use");
                startActivity(intent2);
                break;
            case R.id.tv_use:
                Intent intent3 = new Intent(IntegralActivity.this, BeansUseActivity.class);
                intent3.putExtra("yuncount",count);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Sends a POST to the RANKSOURCE address from Constants, turns the reply into a string through
     * StringConvert, and wraps it as an Observable through ObservableResponse.
     */
    private void getResultDataSeller() {
        Observable<Response<String>> observable =
                OkGo.<String>post(Constants.API.Home.INSTANCE.getRANKSOURCE())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results are observed on the main thread, which
        // the list and adapter updates in onNext depend on.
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
                        // The reply is parsed twice: JSONObject reads status.succeed first, and
                        // Gson maps the whole body into RankSourceData only when it equals 1.
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect",data);
                        try {
                            // The list is emptied before parsing, so a reply without succeed 1, or
                            // one that throws JSONException, leaves the list empty rather than
                            // still showing the previous rows.
                            mRankSourceDataList.clear();
                            mRankSourceAdapter.notifyDataSetChanged();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status.getInt("succeed")==1){
                                mRankSourceData = new Gson().fromJson(data, RankSourceData.class);
                                for (RankSourceData.DataBean dataBeans : mRankSourceData.getData()
                                        ) {
                                    // Caps the list at three. With five items returned, the first
                                    // three are added and the other two are skipped, though the
                                    // loop still visits them.
                                    if (mRankSourceDataList.size()<3){
                                        mRankSourceDataList.add(dataBeans);
                                    }

                                }
                                mRankSourceAdapter.notifyDataSetChanged();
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
     * Same flow as getResultDataSeller, but against the RANKTO address, filling mRankToDataList
     * and mRankToAdapter.
     */
    private void getResultDataTo() {
        Observable<Response<String>> observable =
                OkGo.<String>post(Constants.API.Home.INSTANCE.getRANKTO())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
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
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect",data);
                        try {
                            mRankToDataList.clear();
                            mRankToAdapter.notifyDataSetChanged();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            // Only succeed == 1 fills the list; any other value leaves it empty
                            // after the clear above.
                            if (status.getInt("succeed")==1){
                                mRankToData = new Gson().fromJson(data, RankToData.class);
                                for (RankToData.DataBean dataBeans : mRankToData.getData()
                                        ) {
                                    // Same three-entry cap as the other list.
                                    if (mRankToDataList.size()<3){
                                        mRankToDataList.add(dataBeans);
                                    }

                                }
                                mRankToAdapter.notifyDataSetChanged();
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
}

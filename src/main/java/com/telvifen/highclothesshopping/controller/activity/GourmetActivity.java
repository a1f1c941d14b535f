/*
 * Shows a recommendation screen: a cover-flow banner and four section lists sit in a header view
 * above a two-column grid of clothes items. initData builds six lists and the adapters that
 * display them. Each onResume posts a fixed request, then refills those same lists in place and
 * notifies every adapter. A Timer fires every two seconds and posts message 1 to a Handler, which
 * moves the banner forward one position on the thread that owns the views. Item taps open
 * GoodsDetailsActivity with a goods_id and post a sticky JDEvent, and section-title taps open
 * GourmetDetailActivity with a type string. onDestroy cancels the timer and disposes the request
 * subscriptions.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.CoverFlowAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeGourmetAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeGourmetFoodAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeGourmetFurnitureAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeGourmetRecreationAdapter;
import com.telvifen.highclothesshopping.controller.adapter.HomeGourmetRoadAdapter;
import com.telvifen.highclothesshopping.modle.GourmetData;
import com.telvifen.highclothesshopping.modle.JDEvent;
import com.telvifen.highclothesshopping.utils.recyclerCoverflow.CoverFlowLayoutManger;
import com.telvifen.highclothesshopping.utils.recyclerCoverflow.RecyclerCoverFlow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GourmetActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, CoverFlowAdapter.onItemClick {

    /**
     * These fields are package-private so GourmetActivity_ViewBinding can assign them from the
     * activity layout.
     */
    @BindView(R.id.rv_gourmet_vertical)
    RecyclerView mRecyclerViewVertical;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.relate_search_goodlist_toolbars)
    RelativeLayout mRetoolbar;

    private HomeGourmetAdapter mGourmetAdapter;
    private GourmetData mGourmetData;
    /**
     * The six lists are created once in initData and passed to their adapters. The response
     * handler clears and refills them but never replaces them, so each adapter keeps reading the
     * same list object.
     */
    private List<GourmetData.DataBean.RecommandBean.ClothesBean> mGourmetClothesData;
    private List<GourmetData.DataBean.RecommandBean.FoodBean> mGourmetfoodData;
    private List<GourmetData.DataBean.RecommandBean.ResideBean> mGourmetFurnitureData;
    private List<GourmetData.DataBean.RecommandBean.LineBean> mGourmetRoadData;
    private List<GourmetData.DataBean.RecommandBean.PlayBean> mGourmetRecreationData;
    private List<GourmetData.DataBean.RecommandBean.HomeTopBean> mGourmetTopData;
    /**
     * Inflated header that holds the banner and the four section lists, and is attached above the
     * clothes grid.
     */
    private View mHeaderViewGourmet;
    RecyclerView mRecyclerViewFood;
    RecyclerView mRecyclerViewFurniture;
    RecyclerView mRecyclerViewRoad;
    RecyclerView mRecyclerViewRecreation;
    private RecyclerCoverFlow mRecyclerCoverFlow;
    private HomeGourmetFoodAdapter mHomeGourmetFoodAdapter;
    private HomeGourmetFurnitureAdapter mHomeGourmetFurnitureAdapter;
    private HomeGourmetRoadAdapter mHomeGourmetRoadAdapter;
    private HomeGourmetRecreationAdapter mHomeGourmetRecreationAdapter;
    private CoverFlowAdapter coverFlowAdapter;

    /**
     * Banner position that the timer advances by one each tick, starting from index 100000; the
     * selection listener overwrites it when the banner reports a new item.
     */
    private int currentFocus = 100000;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * activity, and scrolling therefore runs there and not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; the timer task sends nothing else.
            if (msg.what == 1) {
                if (mRecyclerCoverFlow != null) {
                    currentFocus++;
                    mRecyclerCoverFlow.smoothScrollToPosition(currentFocus);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Timer runs its task on its own background thread, which is why the task only sends a message
     * instead of touching the banner.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // A new Message is built for each tick, since a message object cannot be queued again
            // while it is still pending.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands mToolbar to the immersion bar set up by the base class before init is called.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gourmet;
    }

    /**
     * Order matters here: the lists must exist before the adapters receive them, and the header's
     * views must be found before initHeadRecycler configures them.
     */
    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mGourmetClothesData = new ArrayList<>();
        mGourmetfoodData = new ArrayList<>();
        mGourmetFurnitureData = new ArrayList<>();
        mGourmetRoadData = new ArrayList<>();
        mGourmetRecreationData = new ArrayList<>();
        mGourmetTopData = new ArrayList<>();

        // Inflated with no parent, so the section views are looked up in this header view rather
        // than in the activity.
        mHeaderViewGourmet = View.inflate(this, R.layout.header_gourmet, null);
        mRecyclerViewFood = mHeaderViewGourmet.findViewById(R.id.head_rv_food);
        mRecyclerCoverFlow = mHeaderViewGourmet.findViewById(R.id.head_homenotab_recycler1);
        mRecyclerViewFurniture = mHeaderViewGourmet.findViewById(R.id.head_rv_furniture);
        mRecyclerViewRoad = mHeaderViewGourmet.findViewById(R.id.head_rv_road);
        mRecyclerViewRecreation = mHeaderViewGourmet.findViewById(R.id.head_rv_recreation);

        LinearLayout mTextViewTiTleEat = mHeaderViewGourmet.findViewById(R.id.rl_choice_title_eat);
        // The five title layouts all share this activity as listener; onClick tells them apart by
        // view id.
        mTextViewTiTleEat.setOnClickListener(this);
        LinearLayout mTextViewTiTleRe = mHeaderViewGourmet.findViewById(R.id.ll_choice_title);
        LinearLayout mTextViewTiTleRoad = mHeaderViewGourmet.findViewById(R.id.ll_road_title);
        LinearLayout mTextViewTiTlePlay = mHeaderViewGourmet.findViewById(R.id.ll_recreation_title);
        LinearLayout mTextViewTiTleLine = mHeaderViewGourmet.findViewById(R.id.ll_life_title);
        mTextViewTiTleRe.setOnClickListener(this);
        mTextViewTiTleRoad.setOnClickListener(this);
        mTextViewTiTlePlay.setOnClickListener(this);
        mTextViewTiTleLine.setOnClickListener(this);
        // Also starts the banner timer, so this must run only once per activity; a TimerTask
        // cannot be scheduled a second time.
        initHeadRecycler();
        mGourmetAdapter = new HomeGourmetAdapter(R.layout.item_home_notabgrid_vertical, mGourmetClothesData);
        // The header scrolls with the grid as the adapter's header item.
        mGourmetAdapter.addHeaderView(mHeaderViewGourmet);
        // Two columns for the clothes items below the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        mRecyclerViewVertical.setLayoutManager(gridLayoutManager);
        mGourmetAdapter.openLoadAnimation(2);
        mRecyclerViewVertical.setAdapter(mGourmetAdapter);
        mGourmetAdapter.setOnItemClickListener(this);
    }

    /**
     * Sets up the banner and its timer, then gives each of the four header section lists an
     * adapter, a layout manager and a click handler that opens the goods detail screen.
     */
    private void initHeadRecycler() {
        mRecyclerCoverFlow.setGreyItem(true);
        mRecyclerCoverFlow.setAlphaItem(true);
        coverFlowAdapter = new CoverFlowAdapter(this, this, mGourmetTopData);
        mRecyclerCoverFlow.setAdapter(coverFlowAdapter);
        // The banner has no items before its data has loaded, so the data callback scrolls there again.
        mRecyclerCoverFlow.smoothScrollToPosition(currentFocus);
        // Keeps currentFocus in step with the selected item, so after the user stops on 100007 the
        // next tick scrolls to 100008.
        mRecyclerCoverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                currentFocus = position;
            }
        });

        // First tick after 2000 ms, then one every 2000 ms until onDestroy cancels the timer.
        timer.schedule(timerTask, 2000, 2000);

        // Food is the only header section laid out vertically; the other three scroll
        // horizontally.
        mHomeGourmetFoodAdapter = new HomeGourmetFoodAdapter(R.layout.item_head_food, mGourmetfoodData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewFood.setLayoutManager(linearLayoutManager);
        mRecyclerViewFood.setAdapter(mHomeGourmetFoodAdapter);
        mHomeGourmetFoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GourmetActivity.this, GoodsDetailsActivity.class);
                LogUtils.e("position", position + "");
                // position is used directly as an index into the food list, and goods_id, held as
                // a string, must parse as an int or Integer.parseInt throws NumberFormatException.
                intent.putExtra("goods_id", Integer.parseInt(mGourmetfoodData.get(position).getGoods_id()));
                startActivity(intent);
                // Posted as sticky, so a subscriber that registers after this post, such as in the
                // screen just started, still receives the event.
                EventBus.getDefault().postSticky(new JDEvent(true));
            }
        });

        // Furniture, road and recreation lists share one item layout and the same click pattern,
        // each reading goods_id from its own list.
        mHomeGourmetFurnitureAdapter = new HomeGourmetFurnitureAdapter(R.layout.item_head_foodother, mGourmetFurnitureData);
        LinearLayoutManager linearLayoutFurnitureManager = new LinearLayoutManager(this);
        linearLayoutFurnitureManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerViewFurniture.setLayoutManager(linearLayoutFurnitureManager);
        mRecyclerViewFurniture.setAdapter(mHomeGourmetFurnitureAdapter);
        mHomeGourmetFurnitureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GourmetActivity.this, GoodsDetailsActivity.class);
                LogUtils.e("position", position + "");
                intent.putExtra("goods_id", Integer.parseInt(mGourmetFurnitureData.get(position).getGoods_id()));
                startActivity(intent);
                EventBus.getDefault().postSticky(new JDEvent(true));
            }
        });

        mHomeGourmetRoadAdapter = new HomeGourmetRoadAdapter(R.layout.item_head_foodother, mGourmetRoadData);
        LinearLayoutManager linearLayoutRoadManager = new LinearLayoutManager(this);
        linearLayoutRoadManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerViewRoad.setLayoutManager(linearLayoutRoadManager);
        mRecyclerViewRoad.setAdapter(mHomeGourmetRoadAdapter);
        mHomeGourmetRoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GourmetActivity.this, GoodsDetailsActivity.class);
                LogUtils.e("position", position + "");
                intent.putExtra("goods_id", Integer.parseInt(mGourmetRoadData.get(position).getGoods_id()));
                startActivity(intent);
                EventBus.getDefault().postSticky(new JDEvent(true));
            }
        });

        mHomeGourmetRecreationAdapter = new HomeGourmetRecreationAdapter(R.layout.item_head_foodother, mGourmetRecreationData);
        LinearLayoutManager linearLayoutRecreationManager = new LinearLayoutManager(this);
        linearLayoutRecreationManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerViewRecreation.setLayoutManager(linearLayoutRecreationManager);
        mRecyclerViewRecreation.setAdapter(mHomeGourmetRecreationAdapter);
        mHomeGourmetRecreationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GourmetActivity.this, GoodsDetailsActivity.class);
                LogUtils.e("position", position + "");
                intent.putExtra("goods_id", Integer.parseInt(mGourmetRecreationData.get(position).getGoods_id()));
                startActivity(intent);
                EventBus.getDefault().postSticky(new JDEvent(true));
            }
        });
    }

    /**
     * Runs the request on every return to the foreground, so all sections are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getResultDataSeller();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, but a message already queued on the handler can still arrive
        // and scroll the banner once.
        timer.cancel();
        // Disposes the container that onSubscribe fills, so a reply that arrives after this point
        // is not delivered to onNext.
        mBaseRxDetail.dispose();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Grid item tap; position is used as an index into mGourmetClothesData, and goods_id must be
     * numeric as in the header handlers.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        LogUtils.e("position", position + "");
        intent.putExtra("goods_id", Integer.parseInt(mGourmetClothesData.get(position).getGoods_id()));
        startActivity(intent);
        EventBus.getDefault().postSticky(new JDEvent(true));
    }

    /**
     * Requests all six sections in one POST and fills the lists from the reply.
     */
    private void getResultDataSeller() {
        // Each pair names a section key and the number 10. The keys match the getters read in
        // onNext and the type strings used in onClick.
        String paramsMap = "{\"recommand\":[[\"home_top\",10],[\"clothes\",10],[\"food\",10],[\"reside\",10],[\"line\",10],[\"play\",10]]}";
        JSONObject json = null;
        try {
            // The literal is fixed, so it parses the same way every time.
            json = new JSONObject(paramsMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SearchResultSelectFragm", "jsonObject:" + json);
        // Sends config_json as a form parameter; StringConvert turns the body into a String, and
        // ObservableResponse wraps the call as an Observable of Response.
        Observable<Response<String>> response = OkGo.<String>post(Constants.API.JDHome.INSTANCE.getJD_HOME_DATA())
                .params("config_json", json.toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The network call runs on the io scheduler and results arrive on the main thread, which
        // onNext needs because it changes adapter data.
        response.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel an in-flight request.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        try {
                            // Lists are emptied before the status check. A response without
                            // status.succeed == 1 therefore leaves all six empty, and the adapters
                            // are told so below.
                            mGourmetClothesData.clear();
                            mGourmetfoodData.clear();
                            mGourmetFurnitureData.clear();
                            mGourmetRoadData.clear();
                            mGourmetRecreationData.clear();
                            mGourmetTopData.clear();
                            // A reply that is not valid JSON or lacks status.succeed throws
                            // JSONException here, so it takes the catch path with all lists
                            // already cleared.
                            if (new JSONObject(data).getJSONObject("status").getInt("succeed") == 1) {
                                // Gson maps the whole reply, and each level is null-checked
                                // because any section may be absent from it.
                                mGourmetData = new Gson().fromJson(data, GourmetData.class);
                                if (mGourmetData != null && mGourmetData.getData() != null
                                        && mGourmetData.getData().getRecommand() != null) {
                                    // Items are copied into the existing lists instead of
                                    // assigning the parsed lists, keeping the objects the adapters
                                    // hold.
                                    if (mGourmetData.getData().getRecommand().getClothes() != null) {
                                        for (GourmetData.DataBean.RecommandBean.ClothesBean dataBean : mGourmetData.getData().getRecommand().getClothes()) {
                                            mGourmetClothesData.add(dataBean);
                                        }
                                    }

                                    if (mGourmetData.getData().getRecommand().getFood() != null) {
                                        for (GourmetData.DataBean.RecommandBean.FoodBean dataBean : mGourmetData.getData().getRecommand().getFood()) {
                                            mGourmetfoodData.add(dataBean);
                                        }
                                    }

                                    // Section keys and lists do not share names: reside fills the
                                    // furniture list, line fills road, play fills recreation, and
                                    // home_top fills the banner.
                                    if (mGourmetData.getData().getRecommand().getReside() != null) {
                                        for (GourmetData.DataBean.RecommandBean.ResideBean dataBean : mGourmetData.getData().getRecommand().getReside()) {
                                            mGourmetFurnitureData.add(dataBean);
                                        }
                                    }

                                    if (mGourmetData.getData().getRecommand().getLine() != null) {
                                        for (GourmetData.DataBean.RecommandBean.LineBean dataBean : mGourmetData.getData().getRecommand().getLine()) {
                                            mGourmetRoadData.add(dataBean);
                                        }
                                    }

                                    if (mGourmetData.getData().getRecommand().getPlay() != null) {
                                        for (GourmetData.DataBean.RecommandBean.PlayBean dataBean : mGourmetData.getData().getRecommand().getPlay()) {
                                            mGourmetRecreationData.add(dataBean);
                                        }
                                    }

                                    if (mGourmetData.getData().getRecommand().getHome_top() != null) {
                                        for (GourmetData.DataBean.RecommandBean.HomeTopBean dataBean : mGourmetData.getData().getRecommand().getHome_top()) {
                                            mGourmetTopData.add(dataBean);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // All six adapters are notified, including those whose section was
                            // absent or whose reply failed, and whose list is now empty.
                            mGourmetAdapter.notifyDataSetChanged();
                            mHomeGourmetFoodAdapter.notifyDataSetChanged();
                            mHomeGourmetFurnitureAdapter.notifyDataSetChanged();
                            mHomeGourmetRoadAdapter.notifyDataSetChanged();
                            mHomeGourmetRecreationAdapter.notifyDataSetChanged();
                            coverFlowAdapter.notifyDataSetChanged();
                            // After a successful reply the banner has items, so it moves to the starting position now.
                            mRecyclerCoverFlow.smoothScrollToPosition(currentFocus);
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
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_choice_title:
                intent = new Intent();
                intent.setClass(this, GourmetDetailActivity.class);
                intent.putExtra("type", "reside");
                startActivity(intent);
                break;
            case R.id.ll_life_title:
                intent = new Intent();
                intent.setClass(this, GourmetDetailActivity.class);
                intent.putExtra("type", "clothes");
                startActivity(intent);
                break;
            case R.id.ll_recreation_title:
                intent = new Intent();
                intent.setClass(this, GourmetDetailActivity.class);
                intent.putExtra("type", "play");
                startActivity(intent);
                break;
            case R.id.ll_road_title:
                intent = new Intent();
                intent.setClass(this, GourmetDetailActivity.class);
                intent.putExtra("type", "line");
                startActivity(intent);
                break;
            case R.id.rl_choice_title_eat:
                intent = new Intent();
                intent.setClass(this, GourmetDetailActivity.class);
                intent.putExtra("type", "food");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from CoverFlowAdapter for a tapped banner item; it scrolls the banner to that
     * item's position.
     */
    @Override
    public void clickItem(int pos) {
        mRecyclerCoverFlow.smoothScrollToPosition(pos);
    }
}

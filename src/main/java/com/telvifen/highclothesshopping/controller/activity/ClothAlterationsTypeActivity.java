/*
 * Lets the user choose a service type, either from three fixed rows or from a list fetched from
 * the server. Each resume sends a request whose reply fills mTypeIds with every name-to-id pair
 * and refills mClothesTypeList, which backs the adapter, leaving out the first fixed row's name. A
 * fixed row can only send its choice once its name has an id in mTypeIds; until then a click shows
 * a toast and fetches again. Request subscriptions go into mBaseRxDetail and are disposed in
 * onDestroy.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.ClothAlterationsTypeGetAdapter;
import com.telvifen.highclothesshopping.modle.ClothesAlterationsTypeEvent;
import com.telvifen.highclothesshopping.modle.ClothesReceiveTypeData;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for picking how clothes are handed over for alteration. Every row posts a sticky
 * ClothesAlterationsTypeEvent with the server's id for its name. The three fixed rows also return
 * result code 1234 with a "name" extra.
 */
public class ClothAlterationsTypeActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.iv_clothes_default)
    ImageView mImageViewDefault;
    @BindView(R.id.iv_clothes_default1)
    ImageView mImageViewDefault1;
    @BindView(R.id.iv_clothes_default2)
    ImageView mImageViewDefault2;
    @BindView(R.id.whitetoolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.gray_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_clothes_type)
    RecyclerView mRecyclerViewType;
    @BindView(R.id.ll_clothes_type)
    LinearLayout mLinearLayoutType;
    @BindView(R.id.ll_clothes_type1)
    LinearLayout mLinearLayoutType1;
    @BindView(R.id.ll_clothes_type2)
    LinearLayout mLinearLayoutType2;

    /**
     * Backs the adapter and is cleared and refilled in place on each successful reply, so the
     * adapter keeps the same list object and only needs notifyDataSetChanged.
     */
    List<ClothesReceiveTypeData.DataBean> mClothesTypeList;
    ClothAlterationsTypeGetAdapter mClothAlterationsTypeGetAdapter;
    /** The server's type id for each name, the fixed rows' names included. */
    Map<String, String> mTypeIds = new HashMap<>();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_selectclothes_service_type;
    }

    @Override
    protected void initData() {
        // The left toolbar button closes the screen without posting an event or setting a result.
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText("选择服务类型");

        // All three fixed rows share this activity's onClick, which tells them apart by view id.
        mLinearLayoutType.setOnClickListener(this);
        mLinearLayoutType1.setOnClickListener(this);
        mLinearLayoutType2.setOnClickListener(this);
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance.
        mClothesTypeList = new ArrayList<>();
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mClothAlterationsTypeGetAdapter = new ClothAlterationsTypeGetAdapter(R.layout.item_clothes_type, mClothesTypeList);
        mRecyclerViewType.setAdapter(mClothAlterationsTypeGetAdapter);
        // A list row chooses at once: it marks its own checkbox, posts its id and name, and
        // finishes without calling setResult, unlike the fixed rows. The position indexes
        // mClothesTypeList directly, which matches the adapter because both hold the same list.
        mClothAlterationsTypeGetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((ImageView) view.findViewById(R.id.iv_clothes_default)).setImageResource(R.drawable.checkbox_true_pink);
                EventBus.getDefault().postSticky(new ClothesAlterationsTypeEvent(mClothesTypeList.get(position).getId(), mClothesTypeList.get(position).getName()));
                finish();
            }
        });

        // The list is still empty here; rows appear only when the reply from getreceiveType
        // arrives.
        mClothAlterationsTypeGetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the types each time the screen returns
        // to the front; each reply overwrites ids by name in mTypeIds.
        getreceiveType();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Both colors are set in code, so they replace whatever backgrounds the layout gives these
        // two views.
        mImmersionBar.titleBar(mToolbar).init();//解决状态栏交叉问题
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View view) {
        // The three cases follow one pattern: a row whose checkbox is pink turns gray and the
        // screen stays open; a gray one turns pink, the other two turn gray, and the choice is
        // sent back. A checkbox showing any other drawable makes the click do nothing.
        switch (view.getId()) {
            case R.id.ll_clothes_type:
                // No id yet means the reply has not arrived, failed, or lacked this name; the
                // click starts another fetch instead of posting a null id.
                if (mTypeIds.get("预约量体师上门服务") == null) {
                    ToastUtils.showShort("服务类型加载中，请稍后再试");
                    getreceiveType();
                    break;
                }
                // Drawables are compared by ConstantState, because a freshly loaded resource is a
                // new object but shares its constant state with the one already shown.
                if (mImageViewDefault.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_pink).getConstantState())) {
                    mImageViewDefault.setImageResource(R.drawable.checkbox_true_gray);
                } else if (mImageViewDefault.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_gray).getConstantState())) {
                    mImageViewDefault.setImageResource(R.drawable.checkbox_true_pink);
                    mImageViewDefault1.setImageResource(R.drawable.checkbox_true_gray);
                    mImageViewDefault2.setImageResource(R.drawable.checkbox_true_gray);
                    // The result carries only the name; the id travels in the sticky event, which
                    // a subscriber that registers later still receives after this screen has
                    // finished.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("name", "预约量体师上门服务");
                    EventBus.getDefault().postSticky(new ClothesAlterationsTypeEvent(mTypeIds.get("预约量体师上门服务"), "预约量体师上门服务"));
                    setResult(1234,mIntent);
                    finish();
                }
                break;
            // Same flow as the first row, for the second fixed name and its checkbox.
            case R.id.ll_clothes_type1:
                if (mTypeIds.get("顺丰上门取衣") == null) {
                    ToastUtils.showShort("服务类型加载中，请稍后再试");
                    getreceiveType();
                    break;
                }
                if (mImageViewDefault1.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_pink).getConstantState())) {
                    mImageViewDefault1.setImageResource(R.drawable.checkbox_true_gray);
                } else if (mImageViewDefault1.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_gray).getConstantState())) {
                    mImageViewDefault1.setImageResource(R.drawable.checkbox_true_pink);
                    mImageViewDefault.setImageResource(R.drawable.checkbox_true_gray);
                    mImageViewDefault2.setImageResource(R.drawable.checkbox_true_gray);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("name", "顺丰上门取衣");
                    EventBus.getDefault().postSticky(new ClothesAlterationsTypeEvent(mTypeIds.get("顺丰上门取衣"), "顺丰上门取衣"));
                    setResult(1234,mIntent);
                    finish();
                }
                break;
            // Same flow again, for the third fixed name and its checkbox.
            case R.id.ll_clothes_type2:
                if (mTypeIds.get("自己到店服务") == null) {
                    ToastUtils.showShort("服务类型加载中，请稍后再试");
                    getreceiveType();
                    break;
                }
                if (mImageViewDefault2.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_pink).getConstantState())) {
                    mImageViewDefault2.setImageResource(R.drawable.checkbox_true_gray);
                } else if (mImageViewDefault2.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.checkbox_true_gray).getConstantState())) {
                    mImageViewDefault2.setImageResource(R.drawable.checkbox_true_pink);
                    mImageViewDefault1.setImageResource(R.drawable.checkbox_true_gray);
                    mImageViewDefault.setImageResource(R.drawable.checkbox_true_gray);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("name", "自己到店服务");
                    EventBus.getDefault().postSticky(new ClothesAlterationsTypeEvent(mTypeIds.get("自己到店服务"), "自己到店服务"));
                    setResult(1234,mIntent);
                    finish();
                }
                break;
        }
    }



    /*
        取机服务类型接口
         */
    private void getreceiveType() {
        // Posts to the receive-type endpoint, turns the body into a String, runs the call on an io
        // thread and delivers the reply on the main thread, so onNext can change the list and
        // adapter directly.
        OkGo.<String>post(Constants.API.Clothing.INSTANCE.getRECEIVE_TYPE())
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
                        // Registering the disposable lets onDestroy cancel a request still in
                        // flight, so no reply is delivered after the screen is destroyed.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        //成功得到下方返回体
                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("getreceiveType", resultData);
                            // The body is parsed twice: first as a JSONObject to read
                            // status.succeed, then with Gson into ClothesReceiveTypeData once
                            // succeed equals 1. A reply with succeed 0 shows status.error_desc and
                            // leaves the list and map untouched.
                            JSONObject mJsonObject = new JSONObject(resultData);
                            JSONObject status = mJsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1) {
                                //转成javabean
                                mClothesTypeList.clear();
                                Gson mGson = new Gson();
                                ClothesReceiveTypeData mClothesReceiveTypeData = mGson.fromJson(resultData, ClothesReceiveTypeData.class);
                                for(ClothesReceiveTypeData.DataBean mType:mClothesReceiveTypeData.getData()){
                                    // Every name goes into the map, including the first fixed
                                    // row's, so that row can find its id even though it is left
                                    // out of the list. For a reply holding names A, B and the
                                    // first fixed name, the map gains three entries and the list
                                    // gets two.
                                    mTypeIds.put(mType.getName(), mType.getId());
                                    if(!mType.getName().equals("预约量体师上门服务")){
                                        mClothesTypeList.add(mType);
                                    }
                                }
                                mClothAlterationsTypeGetAdapter.notifyDataSetChanged();
                            } else {
                                String error_desc = status.getString("error_desc");
                                ToastUtils.showShort(error_desc);
                            }
                        } catch (JSONException e1) {
                            // A malformed body, or one missing a field such as status, is only
                            // logged, and the screen keeps its old data.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request subscription that onSubscribe added.
        mBaseRxDetail.dispose();
    }

}

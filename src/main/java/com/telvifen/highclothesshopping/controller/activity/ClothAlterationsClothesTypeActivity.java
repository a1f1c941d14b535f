/*
 * Screen for choosing alteration types. It posts to the category endpoint, makes one tab per
 * top-level category, each backed by a ClothesAlterationDetailFragment, and flattens every option
 * of every category into mChoiceDataSUM. Sticky ClothesChoiceEvent posts flip choice flags in that
 * flat list and rebuild mChoiceData, which is the list the bottom dialog shows. An AskEvent is
 * answered with the whole category data in a sticky ClothesCategoryEvent. The confirm button hands
 * the category data back to the caller with result code 1333 and finishes.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragmentPagerAdapterNew;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.ClothesSelectDialogAdapter;
import com.telvifen.highclothesshopping.controller.fragment.ClothesAlterationDetailFragment;
import com.telvifen.highclothesshopping.modle.AskEvent;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;
import com.telvifen.highclothesshopping.modle.ClothesCategoryEvent;
import com.telvifen.highclothesshopping.modle.ClothesChoiceEvent;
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

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 改衣类型
 */

public class ClothAlterationsClothesTypeActivity extends BaseTitleActivity implements View.OnClickListener, BottomDialog.ViewListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRetoolbar;
    @BindView((R.id.stl_clothtype))
    SlidingTabLayout mslidingTabLayout;
    @BindView(R.id.vp_clothtype)
    ViewPager mViewPager;
    @BindView(R.id.re_dialog_out)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_down1)
    TextView mTextViewDown;
    /**
     * Holds only the fragment built last in the loading loop; the full set is in mFragmentList.
     */
    ClothesAlterationDetailFragment mFragment;
    /**
     * Kept in tab order and parallel to titles, so index i of both lists describes the same
     * category.
     */
    List<ClothesAlterationDetailFragment> mFragmentList;
    private BaseFragmentPagerAdapterNew mBaseAdapter;
    private ArrayList<String> titles;
    /**
     * Null until a request succeeds; onResume, onAskEvent and the confirm button all read it in
     * whatever state it is in.
     */
    ClothesCategoryData mClothesCategoryData;
    ClothesSelectDialogAdapter mAdapterClothes;
    List<String> mClothesData;
    /**
     * The options that are currently flagged as chosen, rebuilt in place from mChoiceDataSUM, so
     * the same list object is kept for the dialog adapter.
     */
    List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> mChoiceData;
    //所有子列表的数据集合（不受Tab影响）
    List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> mChoiceDataSUM;
    //底部弹出框
    private BottomDialog mDialogServiceShow;
    int parentid = -1;//总父id（只有一个父id）
    int parentchildid = -1;//大类（大类有多个）
    int childid = -1;// 子类(子类有多个)
    int childposition=-1;//选中是哪个小类；
    boolean ischoice=false;
    @Override
    protected int getLayout() {
        return R.layout.activity_clothtype_alterations;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        // The toolbar strip gets gray and the title row gets white, so the two areas differ in
        // colour.
        toolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }
    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("选择改衣类型");
        titles = new ArrayList<>();
        // Registering here delivers any sticky event already posted. At this point mChoiceDataSUM
        // is still empty, so an early ClothesChoiceEvent only stores its ids and clears
        // mChoiceData.
        EventBus.getDefault().register(this);
        mRelativeLayout.setOnClickListener(this);
        mTextViewDown.setOnClickListener(this);
        mFragmentList = new ArrayList<>();
        mClothesData = new ArrayList<>();
        mChoiceData = new ArrayList<>();
        mChoiceDataSUM = new ArrayList<>();
        // First request. onResume sends another for as long as mClothesCategoryData is still null.
        getAlterationsClothesType();
    }
    /**
     * 获取所有被选中的类型
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClothesEvent(ClothesChoiceEvent choiceEvent) {
        parentid = choiceEvent.getParentid();
        parentchildid = choiceEvent.getParentchildid();
        childid = choiceEvent.getChildid();
        childposition= choiceEvent.getChildidposition();
        ischoice=choiceEvent.isChoice();//是否选中
        // Flags every option whose id equals childposition, in every category and not only the
        // current tab. For example, an event with childposition 17 and isChoice true marks each
        // option with id 17 as chosen.
        for (int i = 0; i <mChoiceDataSUM.size() ; i++) {
            if(mChoiceDataSUM.get(i).getId()==childposition){
                  mChoiceDataSUM.get(i).setChoice(ischoice);
            }
        }
        // Rebuilt from scratch, so an option that was unflagged drops out. mChoiceData keeps the
        // order of the flattened list, not the order in which options were picked.
        mChoiceData.clear();
        for (int i = 0; i <mChoiceDataSUM.size() ; i++) {
            if(mChoiceDataSUM.get(i).isChoice()){
                mChoiceData.add(mChoiceDataSUM.get(i));
            }
        }
        LogUtils.e("getSize"+mChoiceData.size());
    }

    /**
     * 收到请求后发送所有数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskEvent(AskEvent mAskEvent) {
        // Posts whatever is loaded at that moment, which is null if no request has succeeded yet.
        // Being sticky, it also reaches subscribers that register later.
        EventBus.getDefault().postSticky(new ClothesCategoryEvent(mClothesCategoryData));
    }

    /**
     * Creates the dialog once and reuses it, because onResume calls this on every resume. The
     * dialog's content is built in bindView.
     */
    private void initBottomFragmentTime() {
        if (mDialogServiceShow == null) {
            mDialogServiceShow = BottomDialog.create(getSupportFragmentManager());
            mDialogServiceShow.setLayoutRes(R.layout.dialog_clothes_type_selectshow)
                    .setViewListener(this)
                    .setDimAmount(0.5f);
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the strip shows the dialog only if it exists. It is created in onResume,
            // which runs before the user can tap.
            case R.id.re_dialog_out:
                if (mDialogServiceShow != null) {
                    mDialogServiceShow.show();
                }
                break;
            case R.id.tv_down1:
                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();
                // The extra carries mClothesCategoryData as it is, null if loading never
                // succeeded.
                bundle.putSerializable("ClothesCategoryData", mClothesCategoryData);
                mIntent.putExtras(bundle);
                setResult(1333, mIntent);
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Until the categories have loaded, each resume requests them and clears mChoiceData, which
        // empties the dialog's list. Choice flags in mChoiceDataSUM stay set
        // until a successful reload replaces those objects.
        initBottomFragmentTime();
        if (mClothesCategoryData == null) {
            getAlterationsClothesType();
            mChoiceData.clear();
        }
    }
    @Override
    public void bindView(View v) {
        RecyclerView recyclerViewClothes = v.findViewById(R.id.rv_dialog_clothes_selectshow);
        // The adapter gets mChoiceData itself. onClothesEvent refills that list without replacing
        // it, so each time the dialog binds, it lists the current selections.
        mAdapterClothes = new ClothesSelectDialogAdapter(R.layout.item_clothes_selectshow, mChoiceData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewClothes.setLayoutManager(linearLayoutManager);
        recyclerViewClothes.setAdapter(mAdapterClothes);
        mAdapterClothes.notifyDataSetChanged();
    }
    /**
     * Only the status object decides success. The flattening below assumes every category has a
     * childs list and every child has an options list.
     */
    private void getAlterationsClothesType() {
        OkGo.<String>post(Constants.API.Clothing.INSTANCE.getCATEGORY())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//第一次外层为做网络请求的线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//第二次外层为更新UI的线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onDestroy can dispose the request and no callback runs
                        // after the activity is gone.
                        mBaseRxDetail.addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String resultData;
                        try {
                            resultData = stringResponse.body().toString();
                            LogUtils.e("getreceiveType", resultData);
                            JSONObject jsonObject = new JSONObject(resultData);
                            JSONObject status = jsonObject.getJSONObject("status");
                            // Only succeed == 1 counts as success; otherwise the server's
                            // error_desc is shown as a toast. Bad JSON is only printed, and
                            // onError shows a toast; failures keep the previous tabs.
                            if (status.getInt("succeed") == 1) {
                                mClothesCategoryData = new Gson().fromJson(resultData, ClothesCategoryData.class);
                                // Cleared before rebuilding so that a second successful load
                                // replaces the tabs instead of adding to them.
                                titles.clear();
                                mFragmentList.clear();
                                for (int i = 0; i < mClothesCategoryData.getData().size(); i++) {
                                    titles.add("" + mClothesCategoryData.getData().get(i).getName());
                                    mFragment = new ClothesAlterationDetailFragment();
                                    Bundle bundle = new Bundle();
                                    // The key named parentId receives the loop index i, that is,
                                    // the tab position, together with the full data, not the
                                    // category's own id.
                                    bundle.putInt("parentId", i);
                                    bundle.putSerializable("data", mClothesCategoryData);
                                    mFragment.setArguments(bundle);
                                    mFragmentList.add(mFragment);
                                }
                                LogUtils.e("mFragmentList" + mFragmentList.size() + "titles" + titles.size());
                                // A new adapter is built on every successful load, and the tab
                                // strip is attached again to the pager.
                                mBaseAdapter = new BaseFragmentPagerAdapterNew(getSupportFragmentManager(), mFragmentList, titles);
                                mViewPager.setAdapter(mBaseAdapter);
                                mslidingTabLayout.setViewPager(mViewPager);
                                mslidingTabLayout.setCurrentTab(0);
                                // Keeps one page on each side of the current page alive.
                                mViewPager.setOffscreenPageLimit(1);
                                // Flattened in category, then child, then option order. For
                                // example, categories with child option counts 3 and 2, and then
                                // 4, give 9 entries in that order. Choice flags start from
                                // whatever the freshly parsed data holds.
                                mChoiceDataSUM.clear();
                                for (int i = 0; i <mClothesCategoryData.getData().size() ; i++) {
                                    for (int j = 0; j <mClothesCategoryData.getData().get(i).getChilds().size() ; j++) {
                                        for (int z = 0; z <mClothesCategoryData.getData().get(i).getChilds().get(j).getOptions().size() ; z++) {
                                            mChoiceDataSUM.add(mClothesCategoryData.getData().get(i).getChilds().get(j).getOptions().get(z));
                                        }
                                    }
                                }
                            } else {
                                String error_desc = status.getString("error_desc");
                                ToastUtils.showShort(error_desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Covers transport errors: the toast is the only effect, and earlier tabs
                        // and data stay as they were.
                        ToastUtils.showShort("网络请求失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending category request, and unregistering ends delivery of choice
        // and ask events to this destroyed screen.
        mBaseRxDetail.dispose();
        EventBus.getDefault().unregister(this);
    }
}

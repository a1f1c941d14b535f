/*
 * Shows a member card screen. On each resume it POSTs to the member detail endpoint and fills the
 * name, points, balance, discount, points to the next level and a rank image from the reply. The
 * request runs on an IO thread and its result is handled on the main thread. Its Disposable goes
 * into the base-class container mBaseRxDetail, which onDestroy disposes. The card also has a front
 * and a back face that flipCard swaps with two animator sets loaded once in initData; mIsShowBack
 * records which face shows, and the container stops taking clicks during a flip.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.modle.HYData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class HyActivity extends BaseTitleActivity {


    @BindView(R.id.iv_dengji)
    ImageView mImageViewDengJ;
    @BindView(R.id.tv_beans)
    TextView mTextViewBean;
    @BindView(R.id.tv_jifen)
    TextView mTextViewJF;
    @BindView(R.id.main_fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.main_fl_card_front)
    FrameLayout mFlCardFront;
    @BindView(R.id.main_fl_card_back)
    FrameLayout mFlCardBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.tv_name)
    TextView mTextViewName;
    @BindView(R.id.tv_zhekou)
    TextView mTextViewZK;
    @BindView(R.id.tv_next)
    TextView mTextViewNext;
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    private boolean mIsShowBack;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class; titleBar(mToolbar) makes the library adjust
        // this toolbar for the status bar before init applies it.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hyk;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the card every time the screen comes
        // back into view.
        getHyData();
    }

    @Override
    protected void initData() {

        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HyActivity.this.closeActivity();
            }
        });
        setTitleText("会员详情");
        setAnimators();
        setCameraDistance();
    }

    /**
     * 设置动画
     */
    private void setAnimators() {
        // anim_out is used for the face that leaves and anim_in for the face that arrives;
        // flipCard retargets both on each flip.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);

        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // 翻转过程不能点击
                mFlContainer.setClickable(false);
            }
        });

        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 翻转完成可以点击
                mFlContainer.setClickable(true);
            }
        });
    }

    /**
     * 设置镜头距离
     */
    private void setCameraDistance() {
        int distance = 16000;
        // Scaled by screen density so the perspective looks the same across screens, e.g. density
        // 2.0 gives 32000. A larger camera distance keeps the rotating faces from looking
        // stretched.
        float scale = getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);
    }


    /**
     * The visible face gets the out animation and the hidden one the in animation, and both start
     * together. The flag flips right away, not when the animation ends.
     */
    public void flipCard(View view) {
        if (!mIsShowBack) {
            mRightOutSet.setTarget(mFlCardFront);
            mLeftInSet.setTarget(mFlCardBack);
            mRightOutSet.start();
            mLeftInSet.start();
            //更新状态
            mIsShowBack = true;
        } else {
            mRightOutSet.setTarget(mFlCardBack);
            mLeftInSet.setTarget(mFlCardFront);
            mRightOutSet.start();
            mLeftInSet.start();
            //更新状态
            mIsShowBack = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes what onSubscribe added to mBaseRxDetail, which is the request started in
        // getHyData.
        mBaseRxDetail.dispose();
    }

    /**
     * Last parsed reply, replaced on each successful response.
     */
    HYData mHYData;

    private void getHyData() {

        // StringConvert returns the body as text, and ObservableResponse wraps it in an RxJava
        // Observable of Response.
        OkGo.<String>post(Constants.API.Home.INSTANCE.getHYXQ())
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
                        String data = stringResponse.body().toString();
                        LogUtils.e("ResultSelect", data);
                        JSONObject object = null;
                        try {
                            // The JSON is read twice: first as a JSONObject to check
                            // status.succeed, then with Gson into HYData. A missing status or
                            // succeed key throws JSONException, which is caught below, and no view
                            // changes.
                            object = new JSONObject(data);
                            JSONObject object1 = object.getJSONObject("status");

                            int id = object1.getInt("succeed");

                            // Any succeed value other than 1 skips every update and leaves the
                            // views as they were.
                            if (id == 1) {

                                mHYData = new Gson().fromJson(data, HYData.class);

                                if (mHYData.getData() != null) {

                                    mTextViewName.setText("用户名:"+mHYData.getData().getUser_name());

                                    mTextViewJF.setText("当前积分:"+mHYData.getData().getUser_points());

                                    mTextViewBean.setText("当前云豆:"+mHYData.getData().getBalance_points());

                                    // Both 0 and 100 show "0折". Otherwise the value is divided by
                                    // 10 as a float, e.g. 85 becomes 8.5 and shows "尊享权益:8.5折",
                                    // where integer division would have shown 8.
                                    if(mHYData.getData().getRank().getDiscount()==0||mHYData.getData().getRank().getDiscount()==100){
                                        mTextViewZK.setText("尊享权益:0折");
                                    }else {

                                        int dou = mHYData.getData().getRank().getDiscount();
                                        float doua = dou/10f;

                                        mTextViewZK.setText("尊享权益:"+doua+"折");
                                    }


                                    // An is_special_rank of 1 shows a gap of 0 whatever next_level
                                    // holds. With no next_level and no special rank, the old text
                                    // stays.
                                    if(mHYData.getData().getRank().getIs_special_rank()==1){
                                        mTextViewNext.setText("距离下一个等级还差"+0+"积分");
                                    }
                                    else if (mHYData.getData().getNext_level() != null) {
                                        // min_points arrives as a string. For example, 5000 minus
                                        // 3200 user points shows 1800. A missing or non-numeric
                                        // value throws NumberFormatException, which is caught
                                        // here and leaves the old text.
                                        String jifen = mHYData.getData().getNext_level().getMin_points();
                                        int lastjf = mHYData.getData().getUser_points();

                                        try {
                                            int jifena = Integer.parseInt(jifen);
                                            int jif= jifena-lastjf;

                                            mTextViewNext.setText("距离下一个等级还差"+jif+"积分");
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    int rank=mHYData.getData().getRank().getRank_id();
                                    // Only rank ids 5, 14, 15, 16 and 17 have an image; any other
                                    // id leaves the previous image unchanged.
                                    switch (rank){

                                        case 5:

                                            mImageViewDengJ.setImageResource(R.drawable.zhuce);

                                            break;

                                        case 14:

                                            mImageViewDengJ.setImageResource(R.drawable.heika);

                                            break;
                                        case 15:

                                            mImageViewDengJ.setImageResource(R.drawable.huangjin);

                                            break;
                                        case 16:

                                            mImageViewDengJ.setImageResource(R.drawable.bojin);

                                            break;
                                        case 17:

                                            mImageViewDengJ.setImageResource(R.drawable.zuanshi);

                                            break;

                                    }
                                }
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

/*
 * Builds the account tab of the shopping app. It shows the user's name, avatar, membership rank,
 * point and coupon counts and per-status order badges, and sends each tapped entry to the matching
 * screen. Login state is a preferences flag where true means logged out; onResume copies it into
 * noLogin, and click checks noLogin to send a logged-out user to CodeLoginActivity instead of the
 * requested page. getUserDataQ runs from initNetWork and whenever the fragment is shown again. It
 * posts to the user-info endpoint on an IO thread and parses the reply on the main thread, then
 * either fills the views or, on a session failure, writes the logged-out flag and zeroes the
 * counters and badges. The two phone entries check CALL_PHONE first and otherwise ask for it
 * through AndPermission, whose outcome arrives in permissionListener.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.ClothesVoucherActivity;
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.CollectActivity;
import com.telvifen.highclothesshopping.controller.activity.HyActivity;
import com.telvifen.highclothesshopping.controller.activity.IntegralActivity;
import com.telvifen.highclothesshopping.controller.activity.InviteActivity;
import com.telvifen.highclothesshopping.controller.activity.MineAddressActivity;
import com.telvifen.highclothesshopping.controller.activity.MineOrderActivity;
import com.telvifen.highclothesshopping.controller.activity.MyDataActivity;
import com.telvifen.highclothesshopping.controller.activity.PersonCenterActivity;
import com.telvifen.highclothesshopping.modle.UserInfoData;
import com.telvifen.highclothesshopping.modle.UserInfoDataNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的fragment
 */
public class MineFragment extends BaseFragment {

    /**
     * ButterKnife binds these views to ids in the fragment layout; the user-info callbacks below
     * write into the profile, order and coupon views, and click reads mTextViewUserPoints back.
     */
    @BindView(R.id.iv_title_other)
    ImageView mImageViewOther;

    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;

    /**
     * Glide loads the avatar from the user-info reply into this view, and it falls back to
     * lunchericon whenever the session is reset; tapping it opens login or the personal center
     * depending on noLogin.
     */
    @BindView(R.id.iv_mine_headsculpture)
    ImageView mImageViewHeadSculpture;
    /**
     * Shows user_bonus_count from the reply, and "0" after a reset.
     */
    @BindView(R.id.tv_mine_bonus_count)
    TextView mTextViewBonusCount;

    /**
     * Shows user_points from the reply, and "0" after a reset.
     */
    @BindView(R.id.tv_mine_points)
    TextView mTextViewPoints;
    @BindView(R.id.tv_mine_name)
    TextView mTextViewName;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Badge containers for the pending-payment, pending-shipment and shipped order counts;
     * getUserDataQ hides each one when its count is 0 and shows it with the number otherwise.
     */
    @BindView(R.id.bubble)
    FrameLayout mFrameLayoutBubble;
    @BindView(R.id.bubble1)
    FrameLayout mFrameLayoutBubble1;
    @BindView(R.id.bubble2)
    FrameLayout mFrameLayoutBubble2;


    /**
     * Number texts inside the three badges; they are only written when the matching count is
     * non-zero, so a hidden badge may still hold an older number.
     */
    @BindView(R.id.tx_await_pay)
    TextView mTextViewAwaitPay;
    @BindView(R.id.tx_await_ship)
    TextView mTextViewAwaitShip;
    @BindView(R.id.tx_shipped)
    TextView mTextViewShipped;

    /**
     * Coupon counters taken from bonus_num: allow_use, is_used and wait, each shown as text and
     * reset to "0" on session failure.
     */
    @BindView(R.id.tx_allow_use)
    TextView mTextViewAllow;
    @BindView(R.id.tx_is_used)
    TextView mTextViewUsed;
    @BindView(R.id.tx_expired)
    TextView mTextViewExpired;

    /**
     * Holds balance_points as text; the points entry reads this text back and forwards it to
     * IntegralActivity, so before the first successful reply it carries whatever the layout holds.
     */
    @BindView(R.id.tx_user_points)
    TextView mTextViewUserPoints;

    /**
     * Shows user_rank_name on success; a session reset puts the fixed rank placeholder label back.
     */
    @BindView(R.id.tv_class)
    TextView mTextViewClass;

    /**
     * This row and the rank row below are made visible only by a successful reply and hidden again
     * by a reset, so a logged-out user never sees rank or point rows filled from a previous login.
     */
    @BindView(R.id.ll_integral)
    LinearLayout mLinearLayoutIntegral;

    @BindView(R.id.ll_class)
    RelativeLayout mRelativeLayoutClass;

    /**
     * Opened on the preferences file named by Constants.SP LOGIN, the same string also used as the
     * key inside it; the field is reassigned before every read or write.
     */
    private SPUtils mSpUtils = null;
    /**
     * Local copy of the stored flag, where true means logged out; it starts true so every gated
     * click goes to CodeLoginActivity until onResume reads the stored value, and getUserDataQ also
     * sets it when the session fails.
     */
    private boolean noLogin = true;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ImmersionBar adjusts the toolbar to sit below the status bar before it is hidden; the
        // visible title comes from the title views set in initView.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mToolbar.setVisibility(View.GONE);

    }

    /**
     * Nothing is loaded here; the user-info request is started from initNetWork and
     * onHiddenChanged instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        // Layout whose ids the @BindView fields and the @OnClick list refer to.
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        mTextViewTitleName.setVisibility(View.VISIBLE);
        // The page title text comes from Constants rather than a string resource.
        mTextViewTitleName.setText(Constants.MINE.INSTANCE.getMINE());

    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves every listed id; nearly all cases follow the same pattern: when noLogin
     * is true, open CodeLoginActivity, otherwise open the target screen, sometimes with a "page"
     * extra.
     */
    @OnClick({R.id.iv_mine_headsculpture, R.id.ll_mine_pendship, R.id.ll_mine_pendpay, R.id.tv_class, R
            .id.ll_mine_pendreceive, R.id.ll_mine_allorder, R
            .id.rl_mine_allorder, R.id.ll_integral, R.id.tv_mine_name, R.id.ll_mine_coupon, R.id.ll_mine_coupon_used, R
            .id.ll_mine_coupon_sured, R.id.ll_mine_coupon_tosure,
            R.id.rl_mine_address, R.id.ll_mine_clothesvoucher,
            R.id.ll_mine_friend, R.id.ll_mine_data, R.id.rl_mine_collection, R.id.ll_mine_help_technology, R.id
            .rl_mine_service})
    public void click(View view) {
        // A fresh Intent is built in each case, so no extras carry over from one tap to the next.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_mine_headsculpture:
                // The gate repeated in most cases below: a logged-out user is sent to
                // CodeLoginActivity and the requested screen is not opened at all.
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), PersonCenterActivity.class);
                    startActivity(intent);
                }

                break;

            // The rank label opens HyActivity for a logged-in user.
            case R.id.tv_class:
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), HyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_pendship:                     //待发货
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineOrderActivity.class);
                    // The "page" extra selects the order list: 2 here for pending shipment, 1 for
                    // pending payment, 3 for pending receipt and 0 for all orders.
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_pendpay:      //待付款
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineOrderActivity.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_pendreceive:  //待收货
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineOrderActivity.class);
                    intent.putExtra("page", 3);
                    startActivity(intent);
                }
                break;
            // The name text behaves exactly like the avatar, so both lead to the same two screens.
            case R.id.tv_mine_name://点击姓名进入个人设置页面
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), PersonCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_allorder:     //全部订单
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineOrderActivity.class);
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }
                break;
            // This second all-orders entry sends no "page" extra, leaving MineOrderActivity to its
            // own default, unlike ll_mine_allorder which sends 0.
            case R.id.rl_mine_allorder:
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_integral://我的积分
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), IntegralActivity.class);
                    // Forwards the points shown on screen instead of fetching them again; for
                    // example, a reply with balance_points 120 leaves "120" here, and that string
                    // is passed as "yuncount".
                    String yunCount = mTextViewUserPoints.getText().toString().trim();
                    intent.putExtra("yuncount", yunCount);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_address:  //地址管理
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MineAddressActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_mine_coupon:   //优惠券
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ClothesVoucherActivity.class);
                    // Coupon entries reuse ClothesVoucherActivity with a "page" extra: 0 for
                    // ll_mine_coupon and ll_mine_coupon_tosure, 1 for ll_mine_coupon_used, 2 for
                    // ll_mine_coupon_sured; ll_mine_clothesvoucher sends none.
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_coupon_used:
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ClothesVoucherActivity.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_coupon_sured:
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ClothesVoucherActivity.class);
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_coupon_tosure:
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ClothesVoucherActivity.class);
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_clothesvoucher://衣代券
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ClothesVoucherActivity.class);
                    startActivity(intent);
                }
                break;

            // This entry opens InviteActivity in both login states; when logged out it first shows
            // a short toast asking the user to log in through the avatar.
            case R.id.ll_mine_friend:   //邀请朋友
                if (noLogin) {
                    ToastUtils.showShort("亲，请先点击头像登录");
                    intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_data:     //我的档案
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MyDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_collection:   //我的收藏
                if (noLogin) {
                    intent = new Intent(getContext(), CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), CollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_help_technology://帮助与技术支持
                // The dial dialog is only offered once CALL_PHONE is already granted; otherwise
                // this tap only starts the permission request and the user must tap again
                // afterwards.
                if (AndPermission.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    new AlertDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("12300000000").setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which is why CALL_PHONE has to be held before this intent is
                            // started.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel://12300000000"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // The cancel button does nothing itself; AlertDialog dismisses the dialog
                        // on any button press.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                } else {
                    // Requests CALL_PHONE with request code 100, the code permissionListener
                    // matches on; the rationale listener shows AndPermission's own explanation
                    // dialog when the system asks for one.
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission
                            .CALL_PHONE)
                            .callback(permissionListener).rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(getContext(), rationale).show();
                        }
                    }).start();
                }

                break;
            case R.id.rl_mine_service:
                // Same flow as the help entry, with a different phone number in the dialog and the
                // tel URI.
                if (AndPermission.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    new AlertDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("0000-00000000").setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel://0000-00000000"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                } else {
                    // Shares request code 100 and permissionListener with the help entry, so the
                    // listener cannot tell which of the two entries asked.
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission
                            .CALL_PHONE)
                            .callback(permissionListener).rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(getContext(), rationale).show();
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Receives the result of both CALL_PHONE requests started from click.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only request code 100 is handled; any other code is ignored.
            switch (requestCode) {
                case 100:
                    // A grant only shows a toast; no call is placed here, and the next tap on
                    // either phone entry finds the permission held and shows the dial dialog.
                    ToastUtils.showShort("开通权限，开始电话");

                    break;

            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only when the user has denied permanently does this open AndPermission's settings
            // dialog, since the system will no longer show its own prompt; an ordinary denial does
            // nothing.
            if (AndPermission.hasAlwaysDeniedPermission(MineFragment.this.getActivity(),
                    deniedPermissions)) {
                AndPermission.defaultSettingDialog(MineFragment.this.getActivity(), 100)
                        .show();
            }
        }
    };

    @Override
    protected void initNetWork() {
        // First fetch of the profile; later refreshes come from onHiddenChanged.
        getUserDataQ();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored flag on every resume, so a login finished in CodeLoginActivity is
        // picked up when the user comes back; if the key is missing the default true keeps the
        // user treated as logged out.
        mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN());
        noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(), true);
    }

    /**
     * Posts to the USER_UPDATE endpoint and parses the reply into UserInfoData; it updates only
     * the avatar, name, bonus count and points, and on failure it writes the flag without changing
     * noLogin.
     */
    private void getUserData() {
        // Reads the cookies OkGo holds for the request host only to log their count; the request
        // itself uses the cookie jar on its own.
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();//获取当前请求的cookie
        HttpUrl httpUrl = HttpUrl.parse(Constants.API.Modify.INSTANCE.getUSER_UPDATE());
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        LogUtils.e(httpUrl.host() + "对应的cookie如下：" + cookies.size());

        // POST with no body parameters; StringConvert yields the raw response text and
        // ObservableResponse wraps it, and nothing is sent until subscribe is called.
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Modify.INSTANCE
                .getUSER_UPDATE())//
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
                        // The subscription is handed to mBaseRxDetail rather than kept in this
                        // class.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String res = stringResponse.body().toString();
                        LogUtils.e("Mine", res);
                        try {
                            JSONObject status = new JSONObject(res).getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // succeed 1 fills the views, 0 resets them only for an "Invalid
                            // session" description, and any other value resets them
                            // unconditionally.
                            if (succeed == 1) {
                                UserInfoData userInfoData = new Gson().fromJson(res, UserInfoData
                                        .class);

                                // The avatar is loaded only when data exists and getStringLength
                                // reports a non-empty path, otherwise the current image is kept.
                                if (userInfoData.getData() != null && getStringLength(userInfoData
                                        .getData().getAvatar_img()) > 0) { //显示头像
                                    Glide.with(getActivity()).load(userInfoData
                                            .getData().getAvatar_img()).apply(new RequestOptions().placeholder(R.drawable
                                            .lunchericon)).into(mImageViewHeadSculpture);
                                }

                                if (userInfoData.getData() != null) {
                                    mTextViewName.setText(userInfoData.getData().getName());
                                    mTextViewBonusCount.setText("" + userInfoData.getData()
                                            .getUser_bonus_count());
                                    mTextViewPoints.setText("" + userInfoData.getData()
                                            .getUser_points());
                                }
                            } else if (succeed == 0) {
                                // Only this exact description counts as a lost session; other
                                // failure texts with succeed 0 leave the screen untouched.
                                String error_code = status.getString("error_desc");
                                if (error_code.equals("Invalid session")) {
                                    mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN
                                            ());
                                    mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), true);
                                    mTextViewName.setText("未登录");
                                    mTextViewBonusCount.setText("0");
                                    mTextViewPoints.setText("0");
                                    mImageViewHeadSculpture.setImageResource(R.drawable.lunchericon);
                                }
                            } else {
                                mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN
                                        ());
                                mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), true);
                                mTextViewName.setText("未登录");
                                mTextViewBonusCount.setText("0");
                                mTextViewPoints.setText("0");

                                mImageViewHeadSculpture.setImageResource(R.drawable.lunchericon);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called with false when a hidden fragment becomes visible again, for example when
        // switching back to this tab, so the profile is fetched afresh each time it is shown.
        if (!hidden) {
            getUserDataQ();
        }
    }

    /**
     * Fetches the user profile from USER_INFO_Q and drives every profile view on the page,
     * including the login flag, from the reply.
     */
    private void getUserDataQ() {
        // Logs how many cookies OkGo stores for this host; the count has no effect on the request.
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();//获取当前请求的cookie
        HttpUrl httpUrl = HttpUrl.parse(Constants.API.Modify.INSTANCE.getUSER_INFO_Q());
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        LogUtils.e(httpUrl.host() + "对应的cookie如下：" + cookies.size());

        // POST with no parameters; the session is carried by the cookies in OkGo's cookie jar, and
        // the reply body arrives as one String.
        Observable<Response<String>> observable = OkGo.<String>post(Constants.API.Modify.INSTANCE
                .getUSER_INFO_Q())//
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The network call runs on an IO thread and the callbacks run on the main thread, which
        // the view writes in onNext require.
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
                        // Registering the subscription with mBaseRxDetail gives the base class a
                        // handle on this request.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is parsed twice: first as a JSONObject to read status, then by
                        // Gson into UserInfoDataNew for the data fields.
                        String res = stringResponse.body().toString();
                        LogUtils.e("Mine", res);
                        try {
                            // A reply without a status object or a succeed integer throws
                            // JSONException here, which the catch below swallows, leaving all
                            // views and noLogin unchanged.
                            JSONObject status = new JSONObject(res).getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // Success branch; for example a reply with succeed 1, await_pay 3 and
                            // await_ship 0 shows the first badge with "3" and hides the second.
                            if (succeed == 1) {
                                UserInfoDataNew userInfoData = new Gson().fromJson(res,
                                        UserInfoDataNew.class);

                                // The avatar is replaced only when the path is non-null and
                                // non-empty; during loading, and when Glide has no image yet,
                                // lunchericon is shown as the placeholder.
                                if (userInfoData.getData() != null && userInfoData.getData()
                                        .getAvatar_img() != null) {
                                    if (getStringLength(userInfoData
                                            .getData().getAvatar_img()) > 0) { //显示头像
                                        Glide.with(getActivity()).load(userInfoData
                                                .getData().getAvatar_img()).apply(new RequestOptions().placeholder(R.drawable
                                                .lunchericon)).into(mImageViewHeadSculpture);
                                    }
                                }

                                if (userInfoData.getData() != null) {
                                    // Showing the rank and points rows here undoes the hiding done
                                    // by a previous reset.
                                    mRelativeLayoutClass.setVisibility(View.VISIBLE);
                                    mLinearLayoutIntegral.setVisibility(View.VISIBLE);
                                    mTextViewName.setText(userInfoData.getData().getName());
                                    mTextViewClass.setText(userInfoData.getData()
                                            .getUser_rank_name());

                                    mTextViewBonusCount.setText("" + userInfoData.getData()
                                            .getUser_bonus_count());
                                    mTextViewPoints.setText("" + userInfoData.getData()
                                            .getUser_points());
                                    // Numbers are turned into text by concatenating with an empty
                                    // string, because setText with an int would be read as a
                                    // resource id.
                                    mTextViewAllow.setText("" + userInfoData.getData()
                                            .getBonus_num().getAllow_use());
                                    mTextViewUsed.setText("" + userInfoData.getData()
                                            .getBonus_num().getIs_used());
                                    // A null wait count is shown as "0" instead of the text "null"
                                    // that string concatenation would give.
                                    if (userInfoData.getData()
                                            .getBonus_num().getWait() == null) {
                                        mTextViewExpired.setText("0");
                                    } else {
                                        mTextViewExpired.setText("" + userInfoData.getData()
                                                .getBonus_num().getWait());
                                    }

                                    // This text is later forwarded by the points click as
                                    // "yuncount".
                                    mTextViewUserPoints.setText("" + userInfoData.getData()
                                            .getBalance_points());


                                    // Each order count controls its own badge independently: 0
                                    // hides the container, any other value shows it and writes the
                                    // count.
                                    if (userInfoData.getData()
                                            .getOrder_num().getAwait_pay() == 0) {
                                        mFrameLayoutBubble.setVisibility(View.GONE);
                                    } else {
                                        mFrameLayoutBubble.setVisibility(View.VISIBLE);
                                        mTextViewAwaitPay.setText("" + userInfoData.getData()
                                                .getOrder_num().getAwait_pay());
                                    }
                                    if (userInfoData.getData()
                                            .getOrder_num().getAwait_ship() == 0) {
                                        mFrameLayoutBubble1.setVisibility(View.GONE);
                                    } else {
                                        mFrameLayoutBubble1.setVisibility(View.VISIBLE);
                                        mTextViewAwaitShip.setText("" + userInfoData.getData()
                                                .getOrder_num().getAwait_ship());
                                    }
                                    if (userInfoData.getData()
                                            .getOrder_num().getShipped() == 0) {
                                        mFrameLayoutBubble2.setVisibility(View.GONE);
                                    } else {
                                        mFrameLayoutBubble2.setVisibility(View.VISIBLE);
                                        mTextViewShipped.setText("" + userInfoData.getData()
                                                .getOrder_num().getShipped());
                                    }
                                }
                            } else if (succeed == 0) {
                                // With succeed 0, only the exact "Invalid session" description
                                // resets the page; any other description leaves everything as it
                                // was.
                                String error_code = status.getString("error_desc");
                                if (error_code.equals("Invalid session")) {
                                    mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN
                                            ());
                                    // Writing true marks the user as logged out in preferences, so
                                    // the next onResume also reads a logged-out state.
                                    mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), true);
                                    // noLogin is refreshed right away, so clicks made before the
                                    // next onResume already go to CodeLoginActivity.
                                    noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(),
                                            true);
                                    mTextViewName.setText("未登录");
                                    mRelativeLayoutClass.setVisibility(View.GONE);
                                    mLinearLayoutIntegral.setVisibility(View.GONE);
                                    mTextViewBonusCount.setText("0");
                                    mTextViewPoints.setText("0");
                                    mImageViewHeadSculpture.setImageResource(R.drawable.lunchericon);
                                    mTextViewAllow.setText("0");
                                    mTextViewUserPoints.setText("0");
                                    mTextViewUsed.setText("0");
                                    mTextViewExpired.setText("0");
                                    // The rank label goes back to its fixed placeholder text.
                                    mTextViewClass.setText("会员等级");

                                    // All three order badges are hidden, so no counts from the
                                    // previous session stay on screen.
                                    mFrameLayoutBubble.setVisibility(View.GONE);
                                    mFrameLayoutBubble1.setVisibility(View.GONE);
                                    mFrameLayoutBubble2.setVisibility(View.GONE);
                                }
                            } else {
                                // Any succeed value other than 0 or 1, such as 2 or -1, resets the
                                // page unconditionally, with the same steps as the "Invalid
                                // session" case but without restoring the rank label.
                                mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getLOGIN
                                        ());
                                mSpUtils.put(Constants.SP.INSTANCE.getLOGIN(), true);
                                noLogin = mSpUtils.getBoolean(Constants.SP.INSTANCE.getLOGIN(),
                                        true);
                                mTextViewName.setText("未登录");
                                mRelativeLayoutClass.setVisibility(View.GONE);
                                mLinearLayoutIntegral.setVisibility(View.GONE);
                                mTextViewBonusCount.setText("0");
                                mTextViewPoints.setText("0");

                                mTextViewUserPoints.setText("0");


                                mImageViewHeadSculpture.setImageResource(R.drawable.lunchericon);
                                mTextViewAllow.setText("0");
                                mTextViewUsed.setText("0");
                                mTextViewExpired.setText("0");
                                mFrameLayoutBubble.setVisibility(View.GONE);
                                mFrameLayoutBubble1.setVisibility(View.GONE);
                                mFrameLayoutBubble2.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A malformed body only prints the stack trace; the screen keeps the
                            // values it showed before.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, so the last displayed profile and the current
                    // noLogin value stay as they were.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

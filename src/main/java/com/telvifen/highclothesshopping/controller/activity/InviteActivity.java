/*
 * Fetches invite details from the INVITE endpoint each time the screen resumes and, when the body
 * reports success, fills the explanation, code, template text and QR image. The same response
 * fills inviteUrl and inviteTemplate, which the promote button later reads to share a web link
 * through ShareAction to WeChat. Until a successful response arrives, inviteUrl stays null and the
 * button only shows a failure toast. The list button opens BalancePointActivity with the type
 * extra set to invitelist. Results are observed on the main thread, so the callbacks touch views
 * directly.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.modle.InviteData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.tv_promote)
    TextView mTextViewPromote;
    @BindView(R.id.tv_invite_list)
    TextView mTextViewInviteList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.iv_qr)
    ImageView mImageViewQr;
    @BindView(R.id.tv_invitesuggest)
    TextView mTextViewInvitesuggest;
    @BindView(R.id.tv_invitecode)
    TextView mTextViewInvitecode;
    @BindView(R.id.tv_invitedec)
    TextView mTextViewInvitedec;

    /**
     * Null until the first successful response, and onClick checks it to choose between sharing
     * and a toast. A later failed request leaves the previous value in place.
     */
    String inviteUrl = null;
    /**
     * Set alongside inviteUrl on the same success path and passed to the share as its description.
     */
    String inviteTemplate = null;

    /**
     * Makes the toolbar the immersion title bar, then colours the toolbar gray and the layout
     * around it white.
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
        return R.layout.activity_invite;
    }

    /**
     * Wires the back arrow to closeActivity, sets the title and routes both text buttons to
     * onClick. No data is loaded here because onResume does it.
     */
    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText("邀请好友");
        mTextViewPromote.setOnClickListener(this);
        mTextViewInviteList.setOnClickListener(this);

    }

    /**
     * Because the fetch runs on every resume, data is reloaded after returning from the share
     * sheet or the invite list, and each return issues a new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getINVITEData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void getINVITEData() {
        Observable<Response<String>> response = OkGo.<String>post(Constants.API.PaySuccess.INSTANCE.getINVITE())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The doOnSubscribe consumer does nothing. The chain then switches to the main thread so
        // onNext and onError can update views and show toasts.
        response.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to mBaseRxDetail from the base class instead of
                        // holding it in this activity.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        final String data = stringResponse.body().toString();
                        LogUtils.e("Suggestdata", data);
                        try {
                            // Success is read from status.succeed == 1 in the body, not from the
                            // HTTP status. If the "status" or "succeed" key is missing, a
                            // JSONException is thrown, the user is told the request failed, and
                            // the views and share fields keep their previous values.
                            boolean status = new JSONObject(data).getJSONObject("status").getInt("succeed") == 1;
                            if (status) {
                                // The body is parsed twice: once as a JSONObject to read the flag,
                                // then by Gson into InviteData for the values shown.
                                InviteData minviteData = new Gson().fromJson(data, InviteData.class);
                                String qrimg = minviteData.getData().getInvite_qrcode_image();
                                // Kept for the promote click. The views and both share fields
                                // change together, and only inside this success branch.
                                inviteUrl = minviteData.getData().getInvite_url();
                                mTextViewInvitesuggest.setText(minviteData.getData().getInvite_explain());
                                mTextViewInvitecode.setText(minviteData.getData().getInvite_code());
                                mTextViewInvitedec.setText(minviteData.getData().getInvite_template());
                                inviteTemplate = minviteData.getData().getInvite_template();
                                // Shows the loadimage drawable while the QR image URL loads into
                                // the view.
                                Glide.with(InviteActivity.this).load(qrimg).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(mImageViewQr);
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("请求失败，请稍后再试");
                        }
                    }

                    // Transport or conversion failures arrive here instead of onNext. As with a
                    // non-success body, only a toast is shown and earlier data stays.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Suggestdata", e);
                        ToastUtils.showShort("请求失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_promote:
                // Blocks sharing before any successful fetch. The toast reuses the request-failure
                // text.
                if (inviteUrl == null) {
                    ToastUtils.showShort("请求失败，请稍后再试");
                    break;
                }
                // The thumbnail is the bundled logo drawable, not the QR image from the response.
                UMImage image = new UMImage(this, R.drawable.logo_white);
                UMWeb web = new UMWeb(inviteUrl);
                web.setThumb(image);
                web.setDescription(inviteTemplate);
                web.setTitle("邀请好友");
                // Shares only to the WEIXIN platform, and progress and outcome are reported to
                // umShareListener.
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
                break;
            case R.id.tv_invite_list:
                // BalancePointActivity is reused for the invite list; the type extra value
                // invitelist selects that mode.
                Intent intent = new Intent(this, BalancePointActivity.class);
                intent.putExtra("type","invitelist");
                startActivity(intent);
                break;

        }
    }

    /**
     * Only logs each share stage. A failure or a cancel gives the user no toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("Share", "start");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("Share", "result");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("Share", "error--->" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("Share", "cancel");
        }
    };
}

/*
 * Lets the user start changing the bound phone number. initData reads the current number from the
 * phone extra and shows either the bind-new-number row, when it is empty, or the continue and
 * lost-phone rows. onClick routes the rows: continue opens ModifyPhoneNextActivity with the
 * number, bind opens ModifyPhoneActivity, and both close this screen. Lost-phone shows a call
 * dialog when CALL_PHONE is already held; otherwise it asks for that permission through
 * AndPermission, and permissionListener handles the result.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 选择更换手机号,是否继续还是拨打客服热线
 */
public class ModifyPhoneJudgeActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.ll_phone_set)
    LinearLayout mLinearLayoutNewPhoneSet;

    @BindView(R.id.ll_phone_lost)
    LinearLayout mLinearLayoutPhoneLost;

    @BindView(R.id.ll_phone_still)
    LinearLayout mLinearLayoutPhoneStill;

    @BindView(R.id.tv_phone)
    TextView mTextViewPhone;
   @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_retoolbar)
    RelativeLayout mRetoolbar;
    /**
     * Replaced in initData by the phone extra. An empty value selects the layout for binding a new
     * number.
     */
    String mPhone = "";
    Intent intent;
    Boolean hasPhone;

    /**
     * Makes the toolbar the immersion bar's title bar, then paints it gray and the inner title
     * layout white.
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
        return R.layout.activity_person_changephone;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        hasPhone = intent.getBooleanExtra("hasPhone", false);

        // An empty number shows only the bind row and sets the number text to 无. Any other value
        // shows the continue and lost rows along with the number. For example, a phone extra of ""
        // leads to the bind-new-number layout.
        if (mPhone.equals("")) {
            mLinearLayoutNewPhoneSet.setVisibility(View.VISIBLE);
            mLinearLayoutPhoneStill.setVisibility(View.GONE);
            mLinearLayoutPhoneLost.setVisibility(View.GONE);
            mTextViewPhone.setText("无");
        } else {
            mLinearLayoutNewPhoneSet.setVisibility(View.GONE);
            mLinearLayoutPhoneStill.setVisibility(View.VISIBLE);
            mLinearLayoutPhoneLost.setVisibility(View.VISIBLE);
            mTextViewPhone.setText(mPhone);

        }


        // Back simply finishes this activity.
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitleText("绑定手机号码");
        // All three rows share this activity's onClick, but only the rows left visible can be
        // tapped.
        mLinearLayoutNewPhoneSet.setOnClickListener(this);
        mLinearLayoutPhoneStill.setOnClickListener(this);
        mLinearLayoutPhoneLost.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_still://继续
                // Passes the current number on and finishes, so going back from the next screen
                // skips this one.
                Intent intent = new Intent();
                intent.setClass(this, ModifyPhoneNextActivity.class);
                intent.putExtra("phone", mPhone);
                startActivity(intent);
                finish();
                break;

            case R.id.ll_phone_lost://电话
                // ACTION_CALL needs CALL_PHONE at runtime, so the dialog appears only when that
                // permission is already granted.
                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    new AlertDialog.Builder(this)
                            .setTitle("拨打电话")
                            .setMessage("000-00000000")
                            .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent1 = new Intent();
                                    intent1.setAction(Intent.ACTION_CALL);
                                    // ACTION_CALL places the call to the number shown in the
                                    // dialog directly, without the dialer's own confirmation.
                                    intent1.setData(Uri.parse("tel://000-00000000"));
                                    startActivity(intent1);

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create()
                            .show();
                } else {
                    // Request code 100 links this request to the cases in permissionListener. When
                    // the system asks for a rationale, the listener shows AndPermission's standard
                    // explanation dialog.
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CALL_PHONE)
                            .callback(permissionListener)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int i, Rationale rationale) {
                                    AndPermission.rationaleDialog(ModifyPhoneJudgeActivity.this, rationale).show();
                                }
                            })
                            .start();
                }
                break;

            case R.id.ll_phone_set://绑定新手机号
                Intent intent2 = new Intent();
                intent2.setClass(this, ModifyPhoneActivity.class);
                startActivity(intent2);
                finish();
                break;
        }

    }

    /**
     * On a grant for request 100 it only shows a toast, and the user taps the row again to get the
     * call dialog. On a denial the library marks as permanent, it opens AndPermission's settings
     * dialog with the same code. Other denials do nothing.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                case 100: {
                    ToastUtils.showShort("开通权限，开始电话");

                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(ModifyPhoneJudgeActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(ModifyPhoneJudgeActivity.this, 100).show();
            }
        }
    };
}

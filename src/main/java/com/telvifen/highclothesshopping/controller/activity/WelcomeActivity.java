/*
 * Shows a three-page guide banner the first time the app is opened and skips it afterwards.
 * initData prepares the banner and its enter/skip handler, then reads a stored FIRST flag; if it
 * is false, the activity jumps straight to SplashActivity and closes. Tapping enter or skip writes
 * FIRST=false and opens MainActivity, so the guide is shown only until the user leaves it once.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.util.Log;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.tencent.stat.StatService;

/**
 * @描述：欢迎页
 */
public class WelcomeActivity extends BaseActivity {

  private boolean firstOpen = true;
  private BGABanner mBackgroundBanner;
  private SPUtils mSpUtils;

  @Override
  protected int getLayout() {
    return R.layout.activity_welcome;
  }

  @Override
  public void initMTA() {
    String appkey = "YOUR_MTA_APP_KEY"; // MTA注册得到的appkey
    // Starts the statistics service with the app key and a version string; any exception is caught
    // and logged, so a failed start does not stop the activity.
    try {
      StatService.startStatService(this, appkey, "3.4.3");
      Log.d("MTA", "MTA初始化成功");
    } catch (Exception e) {
      Log.d("MTA", "MTA初始化失败" + e);
    }
  }

  @Override
  protected void initData() {
    initView();
    setListener();
    processLogic();

    // mSpUtils is assigned after setListener, which works because the guide callback only reads it
    // on a later tap.
    mSpUtils = SPUtils.getInstance(Constants.SP.INSTANCE.getFIRST_OPEN());
    // A missing key defaults to true, so a fresh install shows the guide.
    firstOpen = mSpUtils.getBoolean("FIRST",true);
    if (!firstOpen){
      startActivity(new Intent(this,SplashActivity.class));
      finish();
    }

  }

  private void initView() {
    mBackgroundBanner = findViewById(R.id.banner_guide_background);
  }


  private void setListener() {
    mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
      @Override
      public void onClickEnterOrSkip() {
        mSpUtils.put("FIRST",false);
        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
        finish();
      }
    });
  }

  private void processLogic() {
    mBackgroundBanner.setData(R.mipmap.welcome4,R.mipmap.welcome5,R.mipmap.welcome6);
  }


  @Override
  protected void onResume() {
    super.onResume();
    mBackgroundBanner.setBackgroundResource(android.R.color.white);
  }

  @Override
  public void initNetWork() {

  }
}

/*
 * initData schedules a switch to MainActivity on mHandler after 1.5 s, and onDestroy removes
 * anything still pending on it.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.os.Handler;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseActivity;

/**
 * 启动页: shown on launches after the guide has been seen, then opens the main screen.
 */
public class SplashActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The delay is 1500 ms; calling finish() after startActivity keeps the splash off the back
        // stack.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so leaving within 1.5 s does not open the
        // main screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Process-wide setup that runs once at launch. onCreate initialises the util library, then the
 * OkGo client, then the WeChat API, and last registers lifecycle callbacks that keep mActivities
 * in step with the activities alive in the process. iwxapi and mActivities are static, so any code
 * reaches them through the class. exitApp walks mActivities to finish every tracked activity and
 * can then kill the process.
 */
package com.telvifen.highclothesshopping.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Sets up the HTTP client (the session is kept in its cookie jar), the util library and the WeChat
 * API, and keeps the open activities so that exitApp can close them.
 */
public class MyApplication extends Application {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Null until onCreate runs; it is set once per process and then read through the class.
     */
    public static IWXAPI iwxapi;
    /**
     * Filled in onActivityCreated and trimmed in onActivityDestroyed, so it holds the activities
     * created and not yet destroyed since the callbacks were registered.
     */
    private static List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the util library has the application context before anything else in the
        // app uses it.
        Utils.init(this);
        initOkGo();
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        iwxapi.registerApp(APP_ID);
        // Registered after all other setup; only activities created from this point on are
        // tracked.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the list, so exitApp does
                // not finish them twice.
                mActivities.remove(activity);
            }
        });
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // MemoryCookieStore keeps cookies only in memory, so the session lasts as long as the
        // process.
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // Installs the client on the OkGo singleton, so later OkGo requests share this cookie jar.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    //******************************退出应用  *************************
    public void exitApp(boolean killProcess) {
        // Iterates over a copy because finishing leads to onActivityDestroyed removing entries
        // from mActivities.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        if (killProcess) {
            // Kills this app's own process immediately after the finish requests have been made.
            Process.killProcess(Process.myPid());
        }
    }
}

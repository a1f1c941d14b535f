// Stand-in for ImmersionBar (status and navigation bar colours); not the library's code.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ImmersionBar {

    private final Activity activity;
    private int navigationBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * Empty in this stub; the library pads the view's top by the status bar height.
     */
    public static void setTitleBar(Activity activity, View view) {
    }

    public ImmersionBar titleBar(View view) {
        return this;
    }

    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    public void init() {
        if (navigationBarColor != 0) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        }
    }

    public void destroy() {
    }
}

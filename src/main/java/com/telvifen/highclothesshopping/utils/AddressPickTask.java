package com.telvifen.highclothesshopping.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

//没有省市区数据，总是回调 onAddressInitFailed
public class AddressPickTask extends AsyncTask<String, Void, Void> {

    private Activity activity;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private Callback callback;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}

/*
 * Shows the rules page in a WebView under a title bar whose back button closes the activity.
 * initData enables JavaScript, loads the page from the server address plus a fixed path, and keeps
 * any links the user follows inside the same WebView.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;

public class IntegralRuleActivity extends BaseTitleActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mRetoolbar;
    @BindView(R.id.webView_a)
    WebView webView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_integral_rule;
    }

    @Override
    protected void initData() {

        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("积分规则");

        // JavaScript is enabled before the first load so the page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The address is the value of Constants.API.INSTANCE.server, with the rules page's path
        // and query appended.
        webView.loadUrl(Constants.API.INSTANCE.server("https://shop.example") + "/sites/m/index.php?m=user&c=rank_convert_bonus&a=rule");
        webView.setWebViewClient(new WebViewClient(){
            // Loading the URL here and returning true keeps every link navigation inside this
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeActivity();
    }
}

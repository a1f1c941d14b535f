/*
 * Shows a web page inside this fragment's WebView. When loadData runs, it sets up the WebView's
 * settings, installs a client so links open inside the view, and then loads a fixed path added to
 * the base address that Constants.API.INSTANCE.server returns.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;

public class ClothAlterationsDetailFragment extends BaseFragment {
    @BindView(R.id.web_webView)
    WebView mWebView;

    @Override
    protected void loadData() {
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The client is installed before loadUrl, so every navigation, including the first, passes
        // through it.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.getSettings().setUseWideViewPort(true);
        // Lets media on the page start playing without the user tapping first.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // JavaScript has to be on for the page's scripts to run at all.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The path and query are joined straight onto the string that server(...) returns, so that
        // string must not end with a slash or the address gets a double slash.
        mWebView.loadUrl(Constants.API.INSTANCE.server("http://test.clothes-shop.example") + "/sites/m/index.php?m=clothing_cust&c=page&a=yun_etailor");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_cloth_alterations_detail;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Sets a WebViewClient and defers to the default handling, so links load in this WebView
     * instead of going to another app.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}

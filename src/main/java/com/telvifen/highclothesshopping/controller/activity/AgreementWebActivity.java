/*
 * Title-bar screen whose initData wires the back image, sets the title and points the WebView at
 * the agreement URL taken from Constants.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;

/**
 * 用户协议: shows the agreement page in a WebView below the title bar.
 */
public class AgreementWebActivity extends BaseTitleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement_web;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar offsets the toolbar so it sits below the status bar instead of under it.
        mImmersionBar.titleBar((Toolbar) findViewById(R.id.toolbar)).init();
    }

    @Override
    protected void initData() {
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitleText("用户协议");

        WebView webView = findViewById(R.id.webView_agreement);
        // Enabled so that scripts on the loaded page run.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed on the page load inside this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.API.Validate.INSTANCE.getAGREEMENT());
    }
}

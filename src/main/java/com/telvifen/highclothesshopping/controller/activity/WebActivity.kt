/*
 * Shows a web page in a WebView, taking the URL and an optional title from the launching intent's
 * "webUrl" and "title" extras. initData decides whether the toolbar is shown, configures the
 * WebView, attaches MyWebClient and then loads the URL. MyWebClient reloads the link navigations
 * it intercepts inside the same WebView, and it shows the loadView spinner while a page loads.
 * onDestroy releases the WebView before the base class cleanup runs.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.google.zxing.Result
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.mingle.widget.LoadingView

import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseTitleActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_web
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init();
        toolbar.setBackgroundDrawable(resources.getDrawable(R.drawable.toolbarbottom))
        re_toolbar.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initData() {
        setLeft().setOnClickListener { closeActivity() }
        val url = intent.getStringExtra("webUrl")
        val title = intent.getStringExtra("title")
        // A null title or the literal "title" hides the toolbar, and any other value becomes the
        // title text.
        if (title == null || title.equals("title")) toolbar.visibility = View.GONE
        else {
            toolbar.visibility = View.VISIBLE
            setTitleText(title + "")
        }
        wv_web.settings.allowContentAccess = true
        wv_web.settings.useWideViewPort = true
        wv_web.settings.mediaPlaybackRequiresUserGesture = false
        // This later assignment overrides the true set a few lines above, so the wide viewport
        // ends up off.
        wv_web.settings.useWideViewPort = false
        wv_web.settings.loadWithOverviewMode = true
        wv_web.getSettings().setJavaScriptEnabled(true)
        wv_web.setWebViewClient(MyWebClient())
        // Only logs the URL of a pressed image or linked image. Returning false lets the WebView's
        // default long-press handling still run.
        wv_web.setOnLongClickListener { v ->
            val hr = (v as WebView).getHitTestResult()
            if (hr != null) {
                val type = hr.getType()
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val url = hr.getExtra()
                    println("----->" + url)
                }
            }
            false
        }
        wv_web.loadUrl(url)
    }

    /**
     * 获取网络图片的Bitmap  这里用的是gilde
     * @param imageUrl
     * @return
     */
    private fun getBitMap(imageUrl: String): Result? {
        // submit().get() blocks until Glide delivers the bitmap, so this must not run on the main
        // thread.
        val b: Bitmap = Glide.with(applicationContext).asBitmap()
                .load(imageUrl)
                .submit()
                .get()
        return null
    }

    // Keeps link navigation inside this WebView and ties the loadView spinner to the page load
    // lifecycle.
    private inner class MyWebClient : WebViewClient() {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            //获取url
            val url = request.url
            //手动再加载一边url
            view.loadUrl(url.toString())
            Log.e("MyWebClient", url.toString())

            // Returning true tells the WebView that the host handled the navigation. The URL was
            // already loaded into this same view, so the page opens here and not in an external
            // app.
            return true
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The spinner is shown at each page start and hidden again in onPageFinished.
            loadView.visibility = View.VISIBLE
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadView.visibility = View.GONE
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

        }
    }

    override fun onDestroy() {
        // The WebView is cleared and destroyed before super.onDestroy, while the activity's views
        // are still in place.
        wv_web.removeAllViews()
        wv_web.destroy()
        super.onDestroy()

    }

    private var progressDialog: ProgressDialog? = null
}

/*
 * Base screen that locks portrait orientation, sets the subclass layout, binds views with
 * ButterKnife, sets up an immersive status bar, then hands off to the subclass's initData.
 * initNetWork runs on every resume, and the bar is released on destroy.
 */
package com.telvifen.highclothesshopping.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView

import butterknife.ButterKnife

import com.gyf.barlibrary.ImmersionBar
import com.zhy.autolayout.AutoLayoutActivity

abstract class BaseActivity : AutoLayoutActivity() {
    protected lateinit var mImmersionBar: ImmersionBar
    @JvmField
    protected var mBaseRxDetail = BaseRxDetailActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The layout must exist before ButterKnife.bind and initImmersionBar, because both look up
        // views. initData runs last, so subclasses can use bound views and the bar.
        setContentView(getLayout())
        initMTA()
        ButterKnife.bind(this)
        initImmersionBar()
        initData()
    }

    open fun initMTA() {

    }

    open fun initNetWork(){

    }

    //************************Resume时初始化网络**************************
    override fun onResume() {
        super.onResume()
        initNetWork()

    }

    //****************************状态栏沉浸、透明***************************
    protected open fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.init()
    }

    //******************************初始化Destory   *************************
    override fun onDestroy() {
        super.onDestroy()
        if (mImmersionBar != null) {
            mImmersionBar!!.destroy()
        }

    }

    //******************************获取输入框的长度  *************************
    fun getStringLength(string: String): Int {
        return string.length
    }

    //******************************获取输入框的内容  *************************
    fun getString(textView: TextView): String {
        // Trims leading and trailing characters at or below space, so "  ab " gives "ab" and a
        // blank field gives an empty string.
        return textView.text.toString().trim { it <= ' ' }
    }

    //******************************关闭界面 ****************************
    fun closeActivity() {
        finish()
    }

    protected abstract fun getLayout(): Int
    protected abstract fun initData()

}

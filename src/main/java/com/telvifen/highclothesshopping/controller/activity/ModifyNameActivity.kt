/*
 * Changes the user's name. A tap on the title bar's 完成 view checks for a network connection, then
 * posts the edited text as user_name. On a reply with succeed equal to 1, it posts NAME_MESSAGE on
 * the default EventBus and closes the screen. The request's Disposable is kept in mBaseRxDetail,
 * which onDestroy disposes, so a reply that arrives after the screen is gone is not handled.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.modle.MessageEvent
import com.telvifen.highclothesshopping.modle.UserInfo
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ModifyNameActivity : BaseTitleActivity(), View.OnClickListener {
    override fun getLayout(): Int {
        return R.layout.activity_modify_name
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        // Gives the toolbar a gray background behind a white re_toolbar, set after the immersion
        // bar is initialised on the toolbar.
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.gray))
        findViewById<RelativeLayout>(R.id.re_toolbar).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initData() {
        setLeft().setOnClickListener { closeActivity() }
        setTitleText(Constants.ModifyName.MODIFY)
        setRight("完成").setOnClickListener(this)
    }

    /**
     * Only the delete icon is registered here; the 完成 view gets the same listener in initData.
     */
    override fun setOnClickListener() {
        findViewById<ImageView>(R.id.iv_modify_name_delete).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_modify_name_delete -> findViewById<EditText>(R.id.et_modify_name).setText("")
            // With no connection, no request is made and a long toast is shown instead.
            R.id.tv_title_save -> if (NetworkUtils.isConnected())
                doPutUserName() else ToastUtils.showLong("当前尚无网络")
        }
    }

    private fun doPutUserName() {
        // Sends only user_name with the current text; an empty name is not checked here. The work
        // runs on the io scheduler and the reply is handled on the main thread.
        OkGo.post<String>(Constants.API.Modify.USER_UPDATE)
                .params("user_name", getString(findViewById(R.id.et_modify_name)))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("ModifyName", data)
                        val status = JSONObject(data).getJSONObject("status")
                        // Any succeed value other than 1 shows error_desc in a long toast and
                        // keeps the screen open for another try.
                        if (status.getInt("succeed") == 1) {
                            val userInfo = Gson().fromJson(data, UserInfo::class.java)
                            ToastUtils.showShort("修改成功")
                            EventBus.getDefault().post(MessageEvent(Constants.Event.NAME_MESSAGE))
                            closeActivity()
                        } else ToastUtils.showLong(status.getString("error_desc"))
                    }

                    override fun onError(e: Throwable) {
                        // Failures are only logged; no toast is shown and the screen stays open.
                        LogUtils.e("ModifyName", e)
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a request that is still in flight when the screen is destroyed.
        mBaseRxDetail.dispose()
    }
}

/*
 * Binds a new email address in two steps: it asks the server to send a code to the typed address,
 * then submits the address together with that code. Both steps start from one onClick dispatch
 * that checks the fields before any request is sent. Requests post form parameters with OkGo, and
 * the reply's status object is read on the main thread. Each Disposable goes into mBaseRxDetail,
 * and onDestroy cancels timeUtils and disposes that container. A successful bind posts
 * EMAIL_MESSAGE on the default EventBus and then closes the screen.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.modle.MessageEvent
import com.telvifen.highclothesshopping.utils.TimeUtils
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

class ModifyEmailActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Built in initData around the send-code text view with 60000 and 1000. It starts only after
     * the server accepts a send request and is cancelled in onDestroy. It stays null until
     * initData runs, which is why the calls on it use the safe-call operator.
     */
    var timeUtils: TimeUtils? = null

    override fun getLayout(): Int {
        return R.layout.activity_modify_email
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        timeUtils = TimeUtils(findViewById(R.id.tv_modify_email_send), 60000, 1000)
        setTitleText("绑定邮箱")
        setLeft().setOnClickListener { closeActivity() }
        // The confirm view is handled in onClick under the tv_title_save id, along with the send
        // text and the delete icon registered below.
        setRight("确认").setOnClickListener(this)
        findViewById<TextView>(R.id.tv_modify_email_send).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_modify_email_delete).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Submits only when getStringLength gives a positive length for both the email and the
            // code. If either field is empty, the incomplete-input toast is shown instead.
            R.id.tv_title_save -> if (getStringLength(getString(findViewById(R.id.et_modify_email))) > 0 && getStringLength(getString(findViewById(R.id.et_modify_email_code))) > 0)
                gotoFinish()
            else ToastUtils.showShort("您输入的信息不全")
            // Only the email is needed to ask for a code; the code field is not checked here.
            R.id.tv_modify_email_send -> if (getStringLength(getString(findViewById(R.id.et_modify_email))) > 0) {
                getSendCode()
            } else ToastUtils.showShort("您尚未输入邮箱信息")
            R.id.iv_modify_email_delete -> findViewById<EditText>(R.id.et_modify_email).setText("")
        }
    }


    private fun getSendCode() {
        // Posts the type user_modify_mail and the current email text. The request runs on the io
        // scheduler and the result comes back on the main thread, where the toasts and the timer
        // are used.
        OkGo.post<String>(Constants.API.Send.SEND_Email)
                .params("type", "user_modify_mail")
                .params("mail", getString(findViewById(R.id.et_modify_email)))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        // Registered so that mBaseRxDetail.dispose in onDestroy cancels a send
                        // that is still in flight.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("Email", data)
                        val status = JSONObject(data).getJSONObject("status")
                        // A succeed value of 1 starts the timer. Any other value shows error_desc
                        // and leaves the timer idle.
                        if (status.getInt("succeed") == 1) {
                            ToastUtils.showShort("发送成功")
                            timeUtils?.start()
                        } else ToastUtils.showShort(status.getString("error_desc"))
                    }

                    override fun onError(e: Throwable) {
                        // Network and conversion errors are only logged; the user sees no toast.
                        LogUtils.e("Email", e)
                    }

                    override fun onComplete() {

                    }

                })
    }

    private fun gotoFinish() {
        // Sends the type email, the address as value, and the typed code; the reply's status
        // decides the outcome.
        OkGo.post<String>(Constants.API.Modify.USER_INFO)
                .params("type", "email")
                .params("value", getString(findViewById(R.id.et_modify_email)))
                .params("code", getString(findViewById(R.id.et_modify_email_code)))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("Email", data)
                        // A body that is not JSON, or has no status object, goes to onError, which
                        // only logs it. The screen stays open and no toast is shown.
                        val status = try { JSONObject(data).getJSONObject("status") } catch (e: Exception) { onError(e); return }
                        // Only a successful bind posts EMAIL_MESSAGE and closes the screen. Any
                        // other reply shows the error description and leaves the screen open.
                        if (status.getInt("succeed") == 1) {
                            ToastUtils.showShort("绑定成功")
                            EventBus.getDefault().post(MessageEvent(Constants.Event.EMAIL_MESSAGE))
                            closeActivity()
                        } else ToastUtils.showShort(status.optString("error_desc"))
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Phone", e)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer and disposes pending requests so that no callback runs against a
        // destroyed screen.
        timeUtils?.cancel()
        mBaseRxDetail.dispose()
    }
}

/*
 * Lets the user replace the bound phone number in two steps: request an SMS code for the newly
 * typed number, then submit the number and code together. initData wires the click listeners and
 * reads the current number from the "phone" intent extra, which onClick compares against before a
 * code is requested. getSendCode and gotoFinish each post a form off the main thread, parse a JSON
 * reply whose status object carries succeed and error_desc, and register their subscriptions with
 * mBaseRxDetail so onDestroy can dispose them along with the timer.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.RelativeLayout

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

import kotlinx.android.synthetic.main.activity_modify_phone.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ModifyPhoneActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Current number passed in by the caller; it stays null when the intent has no "phone" extra,
     * and then no non-empty entry can match it in onClick.
     */
    var phone: String? = null
    var timeUtils: TimeUtils? = null

    override fun getLayout(): Int = R.layout.activity_modify_phone

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.gray))
        findViewById<RelativeLayout>(R.id.re_toolbar).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initData() {
        // Built around the code button with the values 60000 and 1000; it is started only after
        // the server confirms an SMS was sent, and cancelled in onDestroy.
        timeUtils = TimeUtils(tv_modify_phone_code, 60000, 1000)
        setTitleText("绑定手机号")
        setLeft().setOnClickListener {
            closeActivity()
        }
        tv_modify_phone.setOnClickListener(this)
        tv_modify_phone_code.setOnClickListener(this)
        iv_modify_phone_delete.setOnClickListener(this)
        phone = intent.getStringExtra("phone")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_modify_phone -> {
                // Both fields must be non-empty before submitting; unlike the code button, this
                // path does not compare the entry with phone.
                if (getStringLength(getString(et_modify_phone)) > 0 && getStringLength(getString(et_modify_phone_code)) > 0) {
                    gotoFinish()
                } else {
                    ToastUtils.showShort("您输入的信息不全")
                }
            }
            R.id.tv_modify_phone_code -> {
                if (getStringLength(getString(et_modify_phone)) > 0) {
                    // Requesting a code for the number already bound is refused locally, so no SMS
                    // request is made.
                    if (getString(et_modify_phone) == phone) {
                        ToastUtils.showShort("您的手机号码未更改")
                    } else {
                        getSendCode()
                    }
                } else {
                    ToastUtils.showShort("您尚未输入手机号码")
                }
            }
            R.id.iv_modify_phone_delete -> {
                et_modify_phone.setText("")
            }
        }
    }

    /**
     * Sends type "user_modify_mobile" and the typed number to the SMS endpoint; the request runs
     * on the io scheduler while the callbacks run on the main thread, where toasts and the timer
     * are touched.
     */
    private fun getSendCode() {
        OkGo.post<String>(Constants.API.Send.SEND_SMS)
                .params("type", "user_modify_mobile")
                .params("mobile", getString(et_modify_phone))
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering the subscription lets the dispose() in onDestroy stop
                        // callbacks that would otherwise arrive after the activity is gone.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("Phone", data)

                        // Expects a body like {"status":{"succeed":1}}; with succeed 0 the toast
                        // shows status.error_desc instead and the timer is not started.
                        val jsonObject = JSONObject(data)
                        val status = jsonObject.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {
                            ToastUtils.showShort("发送成功")
                            timeUtils?.start()
                        } else {
                            val errorDesc = status.getString("error_desc")
                            ToastUtils.showShort(errorDesc)
                        }
                    }

                    // Request failures are only logged; nothing is shown to the user.
                    override fun onError(e: Throwable) {
                        LogUtils.e("Phone", e)
                    }
                })
    }

    /**
     * Submits type "mobile" with the new number as value and the received SMS code; the reply
     * decides whether the change took effect.
     */
    private fun gotoFinish() {
        OkGo.post<String>(Constants.API.Modify.USER_INFO)
                .params("type", "mobile")
                .params("value", getString(et_modify_phone))
                .params("code", getString(et_modify_phone_code))
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("Phone", data)

                        val jsonObject = JSONObject(data)
                        val status = jsonObject.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        // On success the PHONE_MESSAGE event is posted before closeActivity, so
                        // EventBus subscribers learn of the change; any other value leaves the
                        // screen open with error_desc shown.
                        if (succeed == 1) {
                            ToastUtils.showShort("绑定成功")
                            //发送修改通知
                            EventBus.getDefault().post(MessageEvent(Constants.Event.PHONE_MESSAGE))
                            closeActivity()
                        } else {
                            val errorDesc = status.getString("error_desc")
                            ToastUtils.showShort(errorDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Phone", e)
                    }
                })
    }

    /**
     * Cancels the timer and drops both pending requests so none of their callbacks reach this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeUtils?.cancel()
        mBaseRxDetail.dispose()
    }

}

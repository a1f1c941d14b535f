/*
 * Runs a phone-based password reset in three server calls: it requests an SMS code, checks the
 * phone and code, then posts the new password. onClick handles both clickable views. Before it
 * starts a call, it checks that the needed fields are non-empty and that a network is connected.
 * The reset call is made only from the success path of the check call. Each call runs on the IO
 * scheduler and handles its JSON reply on the main thread. Each call also hands its subscription
 * to mBaseRxDetail, which onDestroy disposes along with cancelling timeUtils.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.utils.TimeUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_password.*
import org.json.JSONException
import org.json.JSONObject

class ForgetPasswordActivity : BaseTitleActivity(), View.OnClickListener {


    override fun getLayout(): Int {
        return R.layout.activity_forget_password
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
                .titleBar(toolbar)
                .init()
    }

    /**
     * Built in initData around the SMS text view, started only after the server confirms a code
     * was sent, and cancelled in onDestroy. It is nullable because it does not exist before
     * initData runs.
     */
    var timeUtils: TimeUtils? = null


    override fun initData() {
        timeUtils = TimeUtils(tv_forget_sms, 60000, 1000)
        setLeft().setOnClickListener { closeActivity() }
        setTitleText("忘记密码")
        // Both views share onClick, which tells them apart by view id.
        tv_forget_sms.setOnClickListener(this)
        btn_forget_push.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_forget_sms -> {
                // The code request needs only the phone field. An empty field or no network stops
                // here with a toast, and nothing is sent.
                if (getStringLength(getString(et_forget_phone)) > 0) {
                    if (NetworkUtils.isConnected()) {
                        getSendCode()
                    } else {
                        ToastUtils.showShort("当前暂无网络")
                    }
                } else {
                    ToastUtils.showShort("您输入的信息不全")
                }
            }

            R.id.btn_forget_push -> {
                // Verification requires all three fields even though the password is not sent
                // until gotoReset, so an empty password blocks the whole sequence.
                if (getStringLength(getString(et_forget_phone)) > 0 &&
                        getStringLength(getString(et_forget_code)) > 0 &&
                        getStringLength(getString(et_forget_password)) > 0) {
                    if (NetworkUtils.isConnected()) {
                        gotoValidate()
                    } else {
                        ToastUtils.showShort("当前暂无网络")
                    }
                } else {
                    ToastUtils.showShort("您输入的信息不全")
                }
            }
        }
    }

    /**
     * Asks the server to send a code to the entered phone. A reply whose status.succeed equals 1
     * counts as success, and any other value shows status.error_desc. A malformed reply is only
     * printed and a transport error is only logged, so the user sees no toast in either case.
     */
    private fun getSendCode() {
        OkGo.post<String>(Constants.API.Validate.FORGET_PASSWORD)
                .params("type", "mobile")
                .params("value", getString(et_forget_phone))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onError(e: Throwable) {
                        LogUtils.e("", e)
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        try {
                            val jsonObject = JSONObject(data)
                            val status = jsonObject.getJSONObject("status")
                            if (status.getInt("succeed") == 1) {
                                ToastUtils.showShort("发送成功")
                                // The timer is started only on a confirmed send, so a failed or
                                // rejected request leaves timeUtils unstarted.
                                timeUtils?.start()
                            } else {
                                ToastUtils.showShort(status.getString("error_desc"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // Registering the subscription with mBaseRxDetail lets onDestroy dispose it
                    // together with the other two requests.
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                })


    }


    /**
     * Sends the phone and code for checking. On success it reads data.registered: 0 leads to
     * gotoReset, and any other value stops with a toast. The entered code is sent only here, never
     * to the reset endpoint.
     */
    private fun gotoValidate() {
        OkGo.post<String>(Constants.API.Validate.BIND_FORGET_PASSWORD)
                .params("type", "mobile")
                .params("value", getString(et_forget_phone))
                .params("code", getString(et_forget_code))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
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
                        try {
                            val data = t.body().toString()
                            LogUtils.e("Forget_Code", data)
                            val jsonObject = JSONObject(data)
                            val status = jsonObject.getJSONObject("status")
                            if (status.getInt("succeed") == 1) {
                                val jsonData = jsonObject.getJSONObject("data")
                                val registered = jsonData.getInt("registered")
                                // Example: a reply with status.succeed 1 and data.registered 0
                                // starts the reset, while registered 1 ends the flow at this
                                // toast.
                                if (registered == 0) {
                                    gotoReset()
                                } else {
                                    ToastUtils.showShort("该用户已经被注册")
                                }
                            } else {
                                ToastUtils.showShort(status.getString("error_desc"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("", e)
                        ToastUtils.showShort("网络异常，请稍后重试")
                    }
                })
    }

    /**
     * Final step, reached only through gotoValidate. It posts the phone under the key mobile
     * together with the new password. Success only shows a toast and the activity stays open.
     */
    private fun gotoReset() {
        OkGo.post<String>(Constants.API.Reset.RESET_PASSWORD)
                .params("type", "mobile")
                .params("mobile", getString(et_forget_phone))
                .params("password", getString(et_forget_password))
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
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
                        try {
                            val data = t.body().toString()
                            LogUtils.e("Forget_Pass", data)
                            val jsonObject = JSONObject(data)
                            val status = jsonObject.getJSONObject("status")
                            if (status.getInt("succeed") == 1) {
                                ToastUtils.showShort("重置成功")
                            } else {
                                ToastUtils.showShort(status.getString("error_desc"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }


                    override fun onError(e: Throwable) {
                        LogUtils.e("", e)
                        ToastUtils.showShort("网络异常，请稍后重试")
                    }
                })
    }


    /**
     * Stops timeUtils and disposes the subscriptions registered by the three requests, which may
     * still be pending when the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeUtils?.cancel()
        mBaseRxDetail.dispose()
    }
}

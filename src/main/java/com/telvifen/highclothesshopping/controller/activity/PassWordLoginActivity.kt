/*
 * Signs the user in with the phone field and a password, and links to registration and password
 * recovery. initData opens the SPUtils store named Constants.SP.LOGIN and wires the buttons;
 * onClick checks that both fields are filled and that the device is online before getData posts
 * the credentials. The reply is parsed as JSON on the main thread: when status.succeed is 1 a flag
 * is written to the store and MainActivity is started, while a parse error or request failure
 * shows a failure toast. The subscription is handed to mBaseRxDetail and disposed in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_pass_word_login.*

import org.json.JSONException
import org.json.JSONObject

class PassWordLoginActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Preference store opened in initData; it is nullable until then, hence the safe call when
     * writing to it.
     */
    var mSpUtils: SPUtils? = null

    override fun getLayout(): Int = R.layout.activity_pass_word_login

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        mSpUtils = SPUtils.getInstance(Constants.SP.LOGIN)
        setLeft().setOnClickListener {
            closeActivity()
        }

        setTitleText(Constants.PasswordLogin.PASS_LOGIN)

        btn_pass_login_login.setOnClickListener(this)
        ll_pass_login_wechat.setOnClickListener(this)
        tv_pass_login_register.setOnClickListener(this)
        tv_pass_login_forget.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the login, register and forget ids are handled here; any other clicked view falls
        // through with no effect.
        when (v!!.id) {
            R.id.btn_pass_login_login -> {
                if (getStringLength(getString(et_pass_login_phone)) > 0 && getStringLength(getString(et_pass_login_password)) > 0) {
                    // Connectivity is checked before getData, so an offline attempt ends in a
                    // toast rather than a request.
                    if (NetworkUtils.isConnected()) {
                        getData()
                    } else {
                        ToastUtils.showShort("当前暂无网络")
                    }
                } else {
                    ToastUtils.showShort("您输入的信息不全")
                }
            }
            R.id.tv_pass_login_register -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
            R.id.tv_pass_login_forget -> {
                startActivity(Intent(this, ForgetPasswordActivity::class.java))
            }
        }

    }

    /**
     * Posts the phone field as "name" and the password as "password" to the login endpoint;
     * network work runs on the io scheduler and callbacks on the main thread.
     */
    private fun getData() {
        OkGo.post<String>(Constants.API.Login.LOGIN)
                .params("name", getString(et_pass_login_phone))
                .params("password", getString(et_pass_login_password))
                .converter(StringConvert())
                .adapt(ObservableResponse())//Observable模式请求
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onComplete() {
                        LogUtils.e("请求完成")
                    }

                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()

                        // A body like {"status":{"succeed":1}} writes false under
                        // Constants.SP.LOGIN and opens MainActivity; a missing "status" or
                        // "succeed" key throws JSONException and ends in the failure toast.
                        try {
                            val jsonObject = JSONObject(data)
                            val status = jsonObject.getJSONObject("status")
                            val succeed = status.getInt("succeed")
                            LogUtils.e("" + status)
                            LogUtils.e("" + succeed)

                            if (succeed == 1) {
                                mSpUtils?.put(Constants.SP.LOGIN, false)
                                //登录成功跳转主页
                                startActivity(Intent(this@PassWordLoginActivity, MainActivity::class.java))
                            }
                        } catch (e: JSONException) {
                            LogUtils.e("解析出错" + e)
                            ToastUtils.showShort("登录失败")
                        }
                    }

                    // Request failures are logged and reported with the same toast as a parse
                    // error.
                    override fun onError(e: Throwable) {
                        LogUtils.e("请求出错" + e)
                        ToastUtils.showShort("登录失败")
                    }
                })
    }

    /**
     * Disposing here stops a late login reply from starting MainActivity after this screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
    }
}

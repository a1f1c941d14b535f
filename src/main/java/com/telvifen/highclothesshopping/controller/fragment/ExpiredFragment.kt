/*
 * Shows the user's expired vouchers in a pull-to-refresh list. initData builds the backing list,
 * adapter and refresh listener, then loadData, onRefresh and onLoadmore all go through
 * getExpiredData. getExpiredData posts the voucher request and, on success, refills the list on
 * the main thread. Paging grows count instead of the page number, so every request fetches
 * everything again from page 1. Subscriptions are collected in mBaseRxDetail and disposed in
 * onDestroy.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.util.ArrayMap
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.ExpiredAdapter
import com.telvifen.highclothesshopping.modle.VoucherExpiredData
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_expired.*

import org.json.JSONObject

class ExpiredFragment : BaseFragment(), OnRefreshLoadmoreListener {
    override fun initLayout(): Int {
        return R.layout.fragment_expired
    }

    /**
     * Created in initData and handed to the adapter; getExpiredData clears and refills this same
     * list object rather than assigning a new one, and uses it with !!, so initData must run
     * before any response arrives.
     */
    var mExpriedData: MutableList<VoucherExpiredData.DataBean>? = null
    var mAdapter: ExpiredAdapter? = null
    /**
     * Number of items requested from page 1: it starts at 10 and grows by 10 per load-more, so
     * after two load-mores a request asks for 30 items.
     */
    var count = 10
    var expiredData = VoucherExpiredData()

    override fun initView(view: View) {}

    override fun initData() {
        mExpriedData = ArrayList()
        mAdapter = ExpiredAdapter(R.layout.item_expired, mExpriedData)
        mAdapter!!.openLoadAnimation(1)
        rv_expired.layoutManager = LinearLayoutManager(context)
        rv_expired.adapter = mAdapter
        refreshLayout_expired.setOnRefreshLoadmoreListener(this)
    }

    override fun initNetWork() {}

    override fun loadData() {
        // Without a connection only a toast is shown, no request is sent, and the list keeps
        // whatever it already holds.
        if (NetworkUtils.isConnected()) {
            getExpiredData(count)
        } else {
            ToastUtils.showShort("网络出错啦，请稍后再试")
        }
    }

    /**
     * Builds the json parameter as a nested object; for example, count 20 gives
     * {"pagination":{"page":1,"count":20}}, sent together with bonus_type "expired".
     */
    private fun getExpiredData(count: Int) {
        val map = ArrayMap<String, Any>()
        map["page"] = 1
        map["count"] = count
        val bigMap = ArrayMap<String, Any>()
        bigMap["pagination"] = map
        val jsonObject = JSONObject(bigMap)
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // adapter and refresh-layout calls in onNext need.
        OkGo.post<String>(Constants.API.Voucher.VOUCHER)
                .params("bonus_type", "expired")
                .params("json", jsonObject.toString())
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Response<String>> {
                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("Expired", data)
                        val succeed: Int
                        // Only status.succeed is read at this point; bad JSON or a missing status
                        // goes to onError, which toasts, and the list stays untouched. Any succeed
                        // value other than 1 is dropped silently.
                        try {
                            val jsonObject = JSONObject(data)
                            val statusObject = jsonObject.getJSONObject("status")
                            succeed = statusObject.getInt("succeed")
                        } catch (e: Exception) {
                            onError(e)
                            return
                        }
                        if (succeed == 1) {
                            // Clearing first stops rows from doubling: a load-more with count 20
                            // returns items 1–20, and these already include the 10 shown.
                            mExpriedData?.clear()
                            expiredData = Gson().fromJson(data, VoucherExpiredData::class.java)
                            for (dataBean in expiredData.data) {
                                mExpriedData!!.add(dataBean)
                            }
                            mAdapter!!.notifyDataSetChanged()
                            // A server value of more == 0 turns off further load-more; a null
                            // paginated leaves it on.
                            if (expiredData.paginated?.more == 0) refreshLayout_expired?.finishLoadmoreWithNoMoreData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Expired", e)
                        ToastUtils.showShort("请求出错啦")
                    }

                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {
                        // Registered so the dispose call in onDestroy also covers this
                        // subscription.
                        mBaseRxDetail.addDisposable(d)
                    }
                })
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Waits 2000 ms, then requests with the current count, so a refresh reloads as many items
        // as are loaded now; finishRefresh runs right after the request is sent, not when its
        // response comes back.
        refreshlayout?.layout?.postDelayed({
            getExpiredData(count)
            refreshlayout?.finishRefresh()
        }, 2000)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Incremented before the call: starting from 10, the first load-more asks for 20 items
        // from page 1.
        count += 10
        getExpiredData(count)
        // The no-more-data decision is made when the response arrives, in getExpiredData.
        refreshlayout?.finishLoadmore(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
    }
}

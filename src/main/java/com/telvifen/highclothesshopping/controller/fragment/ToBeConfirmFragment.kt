/*
 * Shows vouchers waiting for confirmation in a pull-to-refresh list, following the same flow as
 * the expired list. initData sets up the list, adapter and listener, and loadData, onRefresh and
 * onLoadmore all call getToBeConfirmData. getToBeConfirmData posts the request with bonus_type
 * "wait" and refills the list on the main thread. Paging grows count and always asks for page 1.
 * Unlike the expired list, failures are only logged, and having no network does nothing at all.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.util.ArrayMap
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.ToBeConfirmAdapter
import com.telvifen.highclothesshopping.modle.VoucherToBeConfirmData
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_tobeconfirm.*

import org.json.JSONObject

class ToBeConfirmFragment : BaseFragment(), OnRefreshLoadmoreListener {
    override fun initLayout(): Int {
        return R.layout.fragment_tobeconfirm
    }

    /**
     * Handed to the adapter in initData and refilled in place by getToBeConfirmData; it is used
     * with !!, so initData must run before a response arrives.
     */
    var mToBeConfirmData: MutableList<VoucherToBeConfirmData.DataBean>? = null
    var mAdapter: ToBeConfirmAdapter? = null
    /**
     * Items requested from page 1, plus 10 per load-more: 10, then 20, 30 and so on.
     */
    var count = 10
    var toBeConfirmData = VoucherToBeConfirmData()

    override fun initView(view: View) {}

    override fun initData() {
        mToBeConfirmData = ArrayList()
        mAdapter = ToBeConfirmAdapter(R.layout.item_tobeconfirm, mToBeConfirmData)
        mAdapter!!.openLoadAnimation(1)
        rv_tobeconfirm.layoutManager = LinearLayoutManager(context)
        rv_tobeconfirm.adapter = mAdapter
        refreshLayout_tobeconfirm.setOnRefreshLoadmoreListener(this)
    }

    override fun loadData() {
        // With no connection nothing happens, not even a message.
        if (NetworkUtils.isConnected()) {
            getToBeConfirmData(count)
        }
    }

    override fun initNetWork() {}

    /**
     * For count 10 the json parameter is {"pagination":{"page":1,"count":10}}.
     */
    private fun getToBeConfirmData(count: Int) {
        val map = ArrayMap<String, Any>()
        map["page"] = 1
        map["count"] = count
        val bigMap = ArrayMap<String, Any>()
        bigMap["pagination"] = map
        val jsonObject = JSONObject(bigMap)
        OkGo.post<String>(Constants.API.Voucher.VOUCHER)
                .params("bonus_type", "wait")
                .params("json", jsonObject.toString())
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Response<String>> {
                    override fun onNext(t: Response<String>) {
                        // Parsing, the Gson mapping and the list updates all sit inside this try,
                        // so any failure among them is passed to onError. A failure after clear()
                        // can leave the list emptied or partly filled.
                        try {
                            val data = t.body().toString()
                            LogUtils.e("ToBeConfirm", data)
                            val jsonObject = JSONObject(data)
                            val statusObject = jsonObject.getJSONObject("status")
                            val succeed = statusObject.getInt("succeed")
                            // Responses whose succeed value is anything but 1 are ignored without
                            // logging.
                            if (succeed == 1) {
                                // the request always starts at page 1, so replace the list
                                mToBeConfirmData?.clear()
                                toBeConfirmData = Gson().fromJson(data, VoucherToBeConfirmData::class.java)
                                for (dataBean in toBeConfirmData.data) {
                                    mToBeConfirmData!!.add(dataBean)
                                }
                                mAdapter!!.notifyDataSetChanged()
                                // more == 0 switches load-more to its no-more-data state; a null
                                // paginated leaves load-more enabled.
                                if (toBeConfirmData.paginated?.more == 0) refreshLayout_tobeconfirm?.finishLoadmoreWithNoMoreData()
                            }
                        } catch (e: Exception) {
                            onError(e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only logs; the user gets no message, unlike in the expired list.
                        LogUtils.e("ToBeConfirm", e)
                    }

                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {
                        // Tracked so that mBaseRxDetail.dispose() in onDestroy covers it.
                        mBaseRxDetail.addDisposable(d)
                    }
                })
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // After a 2000 ms delay it refetches with the current count, so loaded pages are kept; the
        // refresh indicator closes as soon as the request is sent.
        refreshlayout?.layout?.postDelayed({
            getToBeConfirmData(count)
            refreshlayout?.finishRefresh()
        }, 2000)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Raised before requesting, so the new request already includes the next 10 items.
        count += 10
        getToBeConfirmData(count)
        // The no-more-data decision is made when the response arrives, in getToBeConfirmData.
        refreshlayout?.finishLoadmore(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
    }

}

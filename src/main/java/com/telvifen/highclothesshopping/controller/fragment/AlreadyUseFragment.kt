/*
 * Lists vouchers already used, fetched from the server through OkGo and RxJava, with
 * pull-to-refresh and load-more handled by SmartRefreshLayout. initData creates the empty list,
 * the adapter and the listener, and loadData sends the first request. Every request asks for page
 * 1 with a growing count, so load-more raises count by 10 and each successful response replaces
 * the whole list. Each subscription is registered with mBaseRxDetail, which onDestroy disposes.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.ArrayMap
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.AlreadyUseAdapter
import com.telvifen.highclothesshopping.modle.VoucherAlreadyUseData
import com.telvifen.highclothesshopping.modle.VoucherAlreadyUseData.DataBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class AlreadyUseFragment : BaseFragment(), OnRefreshLoadmoreListener {
    var mAdapter: AlreadyUseAdapter? = null
    var mAlreadyUseData: MutableList<DataBean>? = null
    override fun initLayout(): Int = R.layout.fragment_alreadyuse
    override fun initView(view: View) {

    }

    override fun loadData() {
        getAlreadyUseData(count)
    }

    //请求的数据条数
    var count = 10
    override fun initData() {
        mAlreadyUseData = ArrayList<DataBean>()
        mAdapter = AlreadyUseAdapter(R.layout.item_alreadyuse, mAlreadyUseData)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        view!!.findViewById<RecyclerView>(R.id.rv_alreaduse).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_alreaduse).adapter = mAdapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout_already_use).setOnRefreshLoadmoreListener(this)
    }

    private fun getAlreadyUseData(count: Int) {
        // Builds {"pagination":{"page":1,"count":count}}, which is sent as the "json" form field
        // together with bonus_type=is_used.
        val map = ArrayMap<String, Any>()
        map["page"] = 1
        map["count"] = count
        val bigMap = ArrayMap<String, Any>()
        bigMap["pagination"] = map
        val jsonObject = JSONObject(bigMap)
        OkGo.post<String>(Constants.API.Voucher.VOUCHER)
                .params("bonus_type", "is_used")
                .params("json", jsonObject.toString())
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
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // running.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("AlreadyUse", data)
                        val succeed = JSONObject(data).getJSONObject("status").getInt("succeed")
                        if (succeed == 1) {
                            // The list is cleared before it is refilled because the response
                            // already holds every row up to count. After two load-mores, count is
                            // 30 and all 30 rows replace the old ones.
                            mAlreadyUseData?.clear()
                            alreadyUseData = Gson().fromJson(data, VoucherAlreadyUseData::class.java)
                            for (dataBean in alreadyUseData.data) {
                                mAlreadyUseData!!.add(dataBean)
                            }
                            mAdapter!!.notifyDataSetChanged()
                            val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_already_use)
                            // A paginated.more of 0 marks the end and blocks further load-more.
                            // Any other value, including a null paginated, finishes the load-more
                            // as successful.
                            if (alreadyUseData.paginated?.more == 0) {
                                refreshLayout?.finishLoadmoreWithNoMoreData()
                            } else {
                                refreshLayout?.finishLoadmore(true)
                            }
                        } else {
                            // When succeed is not 1, load-more ends as failed and the list keeps
                            // its previous rows.
                            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_already_use)?.finishLoadmore(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("AlreadyUse", e.toString())
                        // On a network or conversion error the message is logged, a short toast is
                        // shown and load-more ends as failed.
                        ToastUtils.showShort("请求出错啦")
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_already_use)?.finishLoadmore(false)
                    }

                })
    }

    /**
     * Holds the most recent parsed response, and its paginated flag drives the load-more state.
     */
    var alreadyUseData: VoucherAlreadyUseData = VoucherAlreadyUseData()
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Waits 2000 ms and then refetches with the current count. The refresh indicator closes
        // right after the request starts, not when the response arrives.
        refreshlayout?.layout?.postDelayed(Runnable {
            getAlreadyUseData(count)
            refreshlayout?.finishRefresh()
        }, 2000)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, count goes from 10 to 20, so the next request asks for page 1 with 20 rows.
        count += 10
        getAlreadyUseData(count)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still running so that its callbacks do not touch a destroyed view.
        mBaseRxDetail.dispose()
    }
}

/*
 * Shows a list of shared vouchers awaiting confirmation and lets the user withdraw or confirm each
 * one. initData binds the adapter to the mutable list mConfirmationData, and every successful
 * response from getConfirmationData clears and refills that same list. Paging never asks for later
 * pages: it grows count and refetches page 1, so each load replaces the whole list. Withdraw and
 * confirm post to one share-confirm endpoint and, on success, reload the list with the current
 * count.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.util.ArrayMap
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.ConfirmationAdapter
import com.telvifen.highclothesshopping.modle.VoucherConfirmationData
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_confirmation.*
import org.json.JSONObject
import java.util.ArrayList

class ConfirmationFragment : BaseFragment(),OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    override fun initLayout() = R.layout.fragment_confirmation

    override fun initView(view: View) {
    }

    /**
     * The adapter and the fragment share one list instance, so refilling mConfirmationData and
     * calling notifyDataSetChanged is enough to redraw, and click positions index straight into
     * it.
     */
    override fun initData() {
        mConfirmationData = ArrayList()
        mAdapter = ConfirmationAdapter(R.layout.item_confirmation, mConfirmationData)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv_confirmation.layoutManager = LinearLayoutManager(context)
        rv_confirmation.adapter = mAdapter

        refreshLayout_confirmation.setOnRefreshLoadmoreListener(this)

        mAdapter?.onItemChildClickListener = this
    }

    /**
     * With no connection only a toast is shown and no request is made, so the list stays empty
     * until a refresh or load-more.
     */
    override fun loadData() {
        if (NetworkUtils.isConnected()) {
            getConfirmationData(count)
        } else {
            ToastUtils.showShort("网络出错啦，请稍后再试")
        }
    }

    /**
     * Starts null and is only assigned in initData; the response and click handlers dereference it
     * with !!, so they rely on initData having run first.
     */
    var mConfirmationData: MutableList<VoucherConfirmationData.DataBean>? = null
    var mAdapter: ConfirmationAdapter? = null

    /**
     * Total number of items requested from page 1, not a page size; it only grows, by 10 per
     * load-more.
     */
    var count = 10
    /**
     * Holds the most recently parsed list response; the no-more-data check reads its
     * paginated.more.
     */
    var confirmationData: VoucherConfirmationData = VoucherConfirmationData()
    /**
     * The parameter shadows the field of the same name, and callers pass the field. The body sent
     * as "json" is, for count 10, {"pagination":{"page":1,"count":10}}; ArrayMap key order does
     * not matter to the JSON meaning.
     */
    private fun getConfirmationData(count: Int){
        val map1 = ArrayMap<String,Any>()
        map1["page"] = 1
        map1["count"] = count
        val bigMap = ArrayMap<String,Any>()
        bigMap["pagination"] = map1
        val jsonObject = JSONObject(bigMap)
        OkGo.post<String>(Constants.API.Voucher.VOUCHER)
                .params("bonus_type", "shared")
                .params("json", jsonObject.toString())
                .converter(StringConvert())
                .adapt(ObservableResponse<String?>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {

                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        // Only this request registers its Disposable with mBaseRxDetail, so only
                        // list loads are cut off in onDestroy.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val string = t.body().toString()
                        LogUtils.e("Confirmation",string)
                        val jsonObject1 = JSONObject(string)
                        val status = jsonObject1.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        // When succeed is not 1 nothing is cleared or shown, so the previous list
                        // stays on screen.
                        if (1 == succeed){
                            // Clearing before refilling is needed because every request starts
                            // again from page 1; appending would duplicate the items already
                            // shown.
                            mConfirmationData?.clear()
                            confirmationData = Gson().fromJson<VoucherConfirmationData>(string, VoucherConfirmationData::class.java)
                            for (dataBean in confirmationData.data) {
                                mConfirmationData!!.add(dataBean)
                            }
                            mAdapter!!.notifyDataSetChanged()
                            // more == 0 means the server has nothing beyond this count, so further
                            // load-more gestures are blocked; a null paginated skips the check.
                            if (confirmationData.paginated?.more == 0) refreshLayout_confirmation?.finishLoadmoreWithNoMoreData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Confirmation",e)
                        // Redraws the unchanged list; no toast or retry is shown for a failed
                        // load.
                        mAdapter!!.notifyDataSetChanged()
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The fetch starts 2000 ms after the pull, and finishRefresh runs right after the request
        // is sent, not when its response arrives.
        refreshlayout?.layout?.postDelayed(
                {
                    getConfirmationData(count)
                    refreshlayout?.finishRefresh()
                }
                , 2000)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Example: after two load-mores count is 30, so the next request is page 1 with count 30
        // and replaces the list with up to 30 items.
        count+=10
        getConfirmationData(count)
        // The no-more-data decision is made when the response arrives, in getConfirmationData.
        refreshlayout?.finishLoadmore(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscriptions collected in mBaseRxDetail; the withdraw and confirm requests
        // never add theirs, so they can still complete after this.
        mBaseRxDetail.dispose()
    }

    /**
     * Dispatches on the tapped child view id; any other child id is ignored. position is the
     * adapter position, valid for mConfirmationData because both hold the same list.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = view?.id
        if (id == R.id.tv_confirmation_back){
            backVoucher(mConfirmationData!![position].bonus_id)
        } else if (id == R.id.tv_confirmation_confirm){
            confirmShareVoucher(mConfirmationData!![position].bonus_id)
        }
    }

    private fun backVoucher(voucherNumber: String?) {
        // Withdraw differs from confirm only by act=del; both go to VOUCHER_SHARE_CONFIRM.
        OkGo.post<String>(Constants.API.Voucher.VOUCHER_SHARE_CONFIRM)
                .params("bonus", voucherNumber)
                .params("act", "del")
                .converter(StringConvert())
                .adapt(ObservableResponse<String?>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {

                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Response<String>) {
                        val string = t.body().toString()
                        LogUtils.e("Confirm_Back",string)
                        val jsonObject = JSONObject(string)
                        val status = jsonObject.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        // Two levels of success: status.succeed for the request itself, then
                        // data.result.success for the operation. Each failure shows the server's
                        // own text.
                        if (1 == succeed){
                            val data = jsonObject.getJSONObject("data")
                            val result = data.getJSONObject("result")
                            val success = result.getInt("success")
                            if (1 == success){
                                ToastUtils.showShort("撤回成功")
                                // Reloads with the current count so the withdrawn voucher's new
                                // state shows without shrinking a list already grown by load-more.
                                getConfirmationData(count)
                            } else {
                                ToastUtils.showShort(result.getString("message"))
                            }
                        } else {
                            ToastUtils.showShort(status.getString("error_desc"))
                        }
                    }

                    // Only logged; the user gets no message when the request itself fails.
                    override fun onError(e: Throwable) {
                        LogUtils.e("Confirmation",e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Sends the voucher id with no act parameter, which this endpoint treats differently from the
     * act=del withdraw call.
     */
    private fun confirmShareVoucher(voucherNumber: String) {
        OkGo.post<String>(Constants.API.Voucher.VOUCHER_SHARE_CONFIRM)
                .params("bonus", voucherNumber)
                .converter(StringConvert())
                .adapt(ObservableResponse<String?>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {

                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Response<String>) {
                        val string = t.body().toString()
                        LogUtils.e("Confirm_Confirm",string)
                        val jsonObject1 = JSONObject(string)
                        val status = jsonObject1.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (1 == succeed){
                            // Chained lookups throw JSONException if data or result is missing,
                            // which escapes onNext instead of being shown to the user.
                            val result = jsonObject1.getJSONObject("data").getJSONObject("result")
                            val success = result.getInt("success")
                            if (1 == success){
                                ToastUtils.showShort("确认成功")
                                // As with withdraw, success refreshes the whole list from page 1
                                // using the accumulated count.
                                getConfirmationData(count)
                            } else {
                                ToastUtils.showShort(result.getString("message"))
                            }
                        } else {
                            ToastUtils.showShort(status.getString("error_desc"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Confirmation",e)
                    }

                    override fun onComplete() {

                    }
                })
    }
}

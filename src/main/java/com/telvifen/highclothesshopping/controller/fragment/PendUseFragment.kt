/*
 * Shows the user's usable vouchers in a list, lets them tick several vouchers or tap a per-item
 * share button, and shares a server-issued link to WeChat through the Umeng share SDK. loadData,
 * pull-to-refresh and load-more all go through getVoucherPendUserData, which always requests page
 * 1 with a growing count and, on success, refills mPendUseData and clears both selection lists.
 * Ticking an item records its position in mCheckBoxData and its bonus_id in bonusIdList, and the
 * header text view shares all ticked ids once more than one is ticked. The islist flag records
 * which share path ran last, so shareListener knows whether a failed or cancelled share must be
 * withdrawn through backVoucher for currentbouns. setListener dereferences mAdapter, so initData
 * must run before it.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.VoucherPendUseAdapter
import com.telvifen.highclothesshopping.modle.VoucherPendUseNewData
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.utils.SocializeUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_penduse.*

import org.json.JSONArray
import org.json.JSONObject

class PendUseFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadmoreListener, View.OnClickListener {

    /**
     * Backs the adapter: this same list instance is handed to VoucherPendUseAdapter, so it is
     * cleared and refilled in place and never replaced.
     */
    var mPendUseData: MutableList<VoucherPendUseNewData.DataBean>? = null
    /**
     * Adapter positions of ticked items; its size decides the header's background and whether
     * multi-share is allowed.
     */
    private var mCheckBoxData: MutableList<Int>? = null
    /**
     * bonus_id values of the ticked items, kept in step with mCheckBoxData and sent by the
     * no-argument shareBonus.
     */
    private var bonusIdList: MutableList<String>? = null
    var mAdapter: VoucherPendUseAdapter? = null
    private var mTextViewManager: TextView? = null

    var shareUrl: String? = null

    private var dialog: ProgressDialog? = null

    /**
     * Number of vouchers requested on page 1; each load-more adds 10, so after two load-mores the
     * request asks for 30.
     */
    var count = 10

    var voucherData = VoucherPendUseNewData()

    /**
     * bonus_id of the voucher shared on its own; shareListener passes it to backVoucher when that
     * share errors or is cancelled.
     */
    var currentbouns: String? = null

    /**
     * True after a multi-voucher share and false after a single one; only the single case is
     * withdrawn when the share does not finish.
     */
    private var islist: Boolean = true

    private var isRed: Boolean = true

    /**
     * Shows the progress dialog when a share starts and closes it on result, error or cancel.
     */
    private var shareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            /**
             * 分享开始的回调
             */
            LogUtils.e("Share", "start")

            SocializeUtils.safeShowDialog(dialog)
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            /**
             * 分享成功的回调
             */
            LogUtils.e("Share", "result")
            LogUtils.e("Share", "result")
            SocializeUtils.safeCloseDialog(dialog)
        }

        override fun onError(p0: SHARE_MEDIA?, t: Throwable?) {
            /**
             * 分享失败的回调
             * @param t 错误原因
             */
            LogUtils.e("Share", "error--->" + t?.message)
            SocializeUtils.safeCloseDialog(dialog)
            // A failed single-voucher share is withdrawn on the server; a failed multi-voucher
            // share is left as is.
            if (!islist) {
                backVoucher(currentbouns)
            }
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            /**
             * 分享取消的回调
             */
            LogUtils.e("Share", "cancel")
            SocializeUtils.safeCloseDialog(dialog)

            LogUtils.e("Share", "cancel")
            // Same withdrawal rule as onError, applied when the user backs out of the share.
            if (!islist) {
                //红包 撤回
                backVoucher(currentbouns)

            }

        }
    }


    override fun initLayout(): Int {
        return R.layout.fragment_penduse
    }

    override fun initView(view: View) {

    }

    /**
     * Only connectivity is checked here; a server-side failure is reported later by the toast in
     * getVoucherPendUserData.
     */
    override fun loadData() {
        if (NetworkUtils.isConnected()) {
            getVoucherPendUserData(count)
        } else {
            ToastUtils.showShort("当前暂无网络")
        }

    }

    /**
     * Builds a web-link share with the given drawable resource as its thumbnail and sends it to
     * WeChat only; progress and outcome arrive in shareListener.
     */
    private fun shareWeb(int: Int, url: String) {
        val localImage = UMImage(activity, int)
        val mWeb = UMWeb(url)
        mWeb.setThumb(localImage)
        mWeb.setDescription("快来领取优惠券")
        mWeb.setTitle("送你优惠券")

        val shareAction = ShareAction(activity).withMedia(mWeb).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
        shareAction.share()
    }

    override fun initData() {
        // The lists are created here rather than at declaration, so every run of initData starts
        // with empty data and no selection.
        mPendUseData = ArrayList()
        mCheckBoxData = ArrayList()
        bonusIdList = ArrayList()
        // The header is inflated without a parent because the adapter attaches it; its text view
        // is the multi-share trigger wired up in setListener.
        val headView = View.inflate(activity, R.layout.item_headview_penduse, null)
        mTextViewManager = headView.findViewById(R.id.tv_headview_penduse_manager)

        dialog = ProgressDialog(activity)
        dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        mAdapter = VoucherPendUseAdapter(R.layout.item_voucher, mPendUseData)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        mAdapter!!.addHeaderView(headView)
        rv_penduse.layoutManager = LinearLayoutManager(context)
        rv_penduse.adapter = mAdapter
        // This fragment answers both pull-to-refresh and load-more through onRefresh and
        // onLoadmore.
        refreshLayout_penduse.setOnRefreshLoadmoreListener(this)

        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(false)
        config.isOpenShareEditActivity(true)
        config.setSinaAuthType(1)
        config.setFacebookAuthType(1)
        config.setShareToLinkedInFriendScope(0)


    }

    override fun setListener() {
        mAdapter!!.onItemChildClickListener = this
        mTextViewManager?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_headview_penduse_manager -> {
                // At least two ticked vouchers are required; a single voucher is shared through
                // its own item button instead.
                if (mCheckBoxData!!.size > 1) {
                    shareBonus()
                }
            }
        }
    }

    private fun shareBonus() {
        // bonusIdList.toString() gives a bracketed list that JSONArray re-serialises without
        // spaces, and the substring strips the brackets; for ids 12 and 15, "[12, 15]" becomes
        // "[12,15]" and then "12,15".
        val jsonArray = JSONArray(bonusIdList.toString())
        val bonuslist = jsonArray.toString()
        val new = bonuslist.substring(1, bonuslist.length - 1)
        LogUtils.e("BonusList", jsonArray.toString() + bonusIdList)
        OkGo.post<String>(Constants.API.Voucher.VOUCHER_SHARE)
                .params("bonus_ids", new)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the subscription lets onDestroy dispose it if the fragment
                        // goes away before the response.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("shareBonus", data)
                        val jsonObject = JSONObject(data)
                        // The server signals success with status.succeed equal to 1; the share
                        // link is read from data.url.
                        val succeed = jsonObject.getJSONObject("status").getInt("succeed")
                        if (succeed == 1) {
                            val jsonData = jsonObject.getJSONObject("data")
                            shareUrl = jsonData.getString("url")
                            shareWeb(R.drawable.logo_white, shareUrl!!)
                            // Marks this as a multi-voucher share so shareListener does not try to
                            // withdraw it.
                            islist = true
                        } else {
                            ToastUtils.showShort("暂时有问题，请稍后再试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("shareBonus", e)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Shares one voucher by id; unlike the no-argument overload it ignores bonusIdList apart from
     * logging it.
     */
    private fun shareBonus(bonusId: String) {

        LogUtils.e("BonusList", JSONArray(bonusIdList.toString()).toString())
        OkGo.post<String>(Constants.API.Voucher.VOUCHER_SHARE)
                .params("bonus_ids", bonusId)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("shareBonus", data)
                        val jsonObject = JSONObject(data)
                        val succeed = jsonObject.getJSONObject("status").getInt("succeed")
                        if (succeed == 1) {
                            val jsonData = jsonObject.getJSONObject("data")
                            shareUrl = jsonData.getString("url")

                            // From Android 6.0 a runtime permission request with code 123 is made,
                            // and onRequestPermissionsResult answers that code by sharing the same
                            // shareUrl.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                LogUtils.e("Share", "申请权限")
                                val mPermissionList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                                        Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS)
                                ActivityCompat.requestPermissions(activity, mPermissionList, 123)
                            }
                            shareWeb(R.drawable.logo_white, shareUrl!!)
                            // Marks a single-voucher share so shareListener withdraws currentbouns
                            // if the share errors or is cancelled.
                            islist = false
                        } else {
                            ToastUtils.showShort("暂时有问题，请稍后再试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("shareBonus", e)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Asks the server to delete the share of one voucher; the response is checked in two levels,
     * first status.succeed and then data.result.success, and the failure text shown comes from
     * result.message or status.error_desc.
     */
    private fun backVoucher(bonusId: String?) {
        OkGo.post<String>(Constants.API.Voucher.VOUCHER_SHARE_CONFIRM)
                .params("bonus", bonusId)
                .params("act", "del")
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Response<String>) {
                        val resultData = t.body().toString()
                        LogUtils.e("Confirm_Back", resultData)
                        val jsonObject = JSONObject(resultData)
                        val status = jsonObject.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {
                            val data = jsonObject.getJSONObject("data")
                            val result = data.getJSONObject("result")
                            val success = result.getInt("success")

                            if (success == 1) {
                                ToastUtils.showShort("撤回成功")
                            } else {
                                ToastUtils.showShort(result.getString("message"))
                            }
                        } else {
                            ToastUtils.showShort(status.getString("error_desc"))
                        }


                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Confirmation", e)
                        // Network or parse errors end here, so the user is told the withdrawal
                        // failed without any detail.
                        ToastUtils.showShort("撤回失败，请稍后再试")
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only two child views are handled: the item checkbox toggles selection and the share
        // button shares that voucher alone.
        when (view!!.id) {
            R.id.cb_item_penduse -> {
                // The item's isChoose flag decides whether this tap selects or deselects, so both
                // lists change in step with it.
                if (!mPendUseData!![position].isChoose) {
                    mCheckBoxData!!.add(position)
                    mPendUseData!![position].isChoose = true
                    if (bonusIdList != null) {
                        bonusIdList!!.add(mPendUseData!![position].bonus_id)
                    }
                    LogUtils.e("PendUseCB", "" + mCheckBoxData!!.size)
                    var data = ""
                    for (number in mCheckBoxData!!) {
                        data += "$number,"
                    }
                    // The header stays gray at zero or one ticked item and turns active from two
                    // upward, matching the check in onClick.
                    if (mCheckBoxData!!.size <= 1) {
                        mTextViewManager!!.background = resources.getDrawable(R.drawable.headview_penduse_manager_gray)
                    } else {
                        mTextViewManager!!.background = resources.getDrawable(R.drawable.headview_penduse_manager)
                    }
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    mPendUseData!![position].isChoose = false
                    // With an Int element type this calls remove(element), so it removes the
                    // stored value equal to position rather than the entry at index position.
                    mCheckBoxData!!.remove(position)
                    if (bonusIdList != null) {
                        bonusIdList!!.remove(mPendUseData!![position].bonus_id)
                    }
                    LogUtils.e("PendUseCB", "" + mCheckBoxData!!.size)
                    var data = ""
                    for (number in mCheckBoxData!!) {
                        data += "$number,"
                    }
                    if (mCheckBoxData!!.size <= 1) {
                        mTextViewManager!!.background = resources.getDrawable(R.drawable.headview_penduse_manager_gray)
                    } else {
                        mTextViewManager!!.background = resources.getDrawable(R.drawable.headview_penduse_manager)
                    }
                    mAdapter!!.notifyDataSetChanged()
                }

            }
            R.id.tv_pend_use_share -> {
                // currentbouns is set right after the request starts but before its response is
                // delivered on the main thread, so shareListener sees the right id.
                shareBonus(mPendUseData!![position].bonus_id)
                currentbouns = mPendUseData!![position].bonus_id
            }
        }

    }

    /**
     * Sends a json parameter of the form {"pagination":{"page":1,"count":N}} with bonus_type
     * allow_use, so every call reloads the whole list from the start.
     */
    private fun getVoucherPendUserData(count: Int) {
        val map = ArrayMap<String, Any>()
        map["page"] = 1
        map["count"] = count

        val bigMap = ArrayMap<String, Any>()
        bigMap["pagination"] = map

        val jsonObject = JSONObject(bigMap)

        OkGo.post<String>(Constants.API.Voucher.VOUCHER)
                .params("bonus_type", "allow_use")
                .params("json", jsonObject.toString())
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val data = t.body().toString()
                        LogUtils.e("PendUse", data)
                        val str = JSONObject(data)

                        val status = str.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {

                            // Old selections are dropped because stored positions and ids refer to
                            // the list being replaced, and the header returns to its gray state.
                            mPendUseData?.clear()
                            mCheckBoxData?.clear()
                            bonusIdList?.clear()
                            mTextViewManager?.background = resources.getDrawable(R.drawable.headview_penduse_manager_gray)

                            val voucher = Gson().fromJson(data, VoucherPendUseNewData::class.java)
                            voucherData = voucher

                            for (dataBean in voucherData.data) {
                                mPendUseData!!.add(dataBean)
                            }

                            mAdapter!!.notifyDataSetChanged()
                            // A paginated.more of 0 tells the refresh layout there is nothing more
                            // to load; a missing paginated object leaves load-more enabled.
                            if (voucherData.paginated?.more == 0) {
                                refreshLayout_penduse?.finishLoadmoreWithNoMoreData()
                            }
                        } else {
                            ToastUtils.showShort("哎呀，请求出错了，稍后再试")
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("PendUse", e)
                    }

                    override fun onComplete() {
                    }

                })


    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // The reload starts after a 2000 ms delay, and finishRefresh is called as soon as the
        // request is sent, not when its response arrives.
        refreshLayout?.layout?.postDelayed({
            getVoucherPendUserData(count)
            refreshLayout?.finishRefresh()
        }, 2000)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // Enlarges the single page instead of fetching page 2, so the adapter is rebuilt with the
        // first count items.
        count += 10
        getVoucherPendUserData(count)
        // The no-more-data decision is made when the response arrives, in getVoucherPendUserData.
        refreshLayout?.finishLoadmore(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription registered through mBaseRxDetail in onSubscribe.
        mBaseRxDetail.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Umeng share SDK needs activity results forwarded to finish its share and callback
        // flow.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LogUtils.e("Share", "回调了")
        // 123 is the request code used in shareBonus(bonusId); shareUrl must already be set by
        // that method's response before this runs.
        if (requestCode == 123) {
            shareWeb(R.drawable.logo_white, shareUrl!!)
        }
    }


}

/*
 * Shows the user's collected goods in a two-column grid and reloads the whole list from the server
 * on every resume, pull-to-refresh, load-more and successful delete. Paging always asks for page 1
 * with a growing count, so each response replaces the list rather than adding to it. Tapping an
 * item opens goods details. Tapping the delete icon asks for confirmation, posts a delete, and
 * then triggers a reload. Every network subscription is registered with mBaseRxDetail in
 * onSubscribe and disposed in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.app.AlertDialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.util.ArrayMap
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.adapter.CollectAdapter
import com.telvifen.highclothesshopping.modle.CollectNewData
import com.telvifen.highclothesshopping.modle.JDEvent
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

import kotlinx.android.synthetic.main.activity_collect.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CollectActivity : BaseTitleActivity(), OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The goods id is read from mCollectData.data at the adapter position. That works because
     * getData fills mCollectList from the same data in the same order. The sticky JDEvent is
     * posted only for items whose source is "1", and stays available to a receiver that subscribes
     * later.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val intent = Intent(this, GoodsDetailsActivity::class.java)
        intent.putExtra("goods_id", mCollectData.data[position].goods_id.toInt())
        startActivity(intent)
        if (mCollectData.data[position].source != null && mCollectData.data[position].source =="1") {
            EventBus.getDefault().postSticky(JDEvent(true))
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the delete icon is handled, and the delete request is sent only after the user
        // confirms with the positive button.
        when (view!!.id) {
            R.id.iv_collect_delete -> {
                AlertDialog.Builder(this).setMessage("确定要删除该商品吗").setNegativeButton("取消", null).setPositiveButton("确定") { _, _ ->
                    deleteCollect(mCollectData.data[position].goods_id.toInt())
                }.create().show()
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.activity_collect
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
        toolbar.setBackgroundColor(resources.getColor(R.color.gray))
        re_toolbar.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initData() {
        setTitleText(Constants.CollectTitle.COLLECT)
        setLeft().setOnClickListener { closeActivity() }
        // getData clears and refills this same list and then only calls notifyDataSetChanged, so
        // it has to exist before the adapter is built with it.
        mCollectList = ArrayList()


        mAdapter = CollectAdapter(R.layout.item_collect, mCollectList)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv_collect.layoutManager = GridLayoutManager(this, 2)
        rv_collect.adapter = mAdapter
        refreshLayout_collect.setOnRefreshLoadmoreListener(this)


        if (mAdapter != null) {
            mAdapter!!.onItemChildClickListener = this
        }



        if (mAdapter != null) {
            mAdapter!!.onItemClickListener = this
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {

        // The reload runs after a 2000 ms delay. The refresh spinner is closed right after the
        // request starts, not when the response arrives. The current count is reused, so a refresh
        // keeps as many items as were already loaded.
        refreshLayout?.layout?.postDelayed({
            getData(count)


            refreshLayout?.finishRefresh()
        }, 2000)


    }


    /**
     * This is the number of items requested from page 1. It starts at 10, grows by 10 on each
     * load-more and is never reset, so after two load-mores every reload asks for 30.
     */
    var count = 10
    /**
     * This holds the last successfully parsed list response and is replaced as a whole on each
     * success. Item clicks index into its data list.
     */
    var mCollectData: CollectNewData = CollectNewData()
    override fun onLoadmore(refreshLayout: RefreshLayout?) {

        // For example, 10 becomes 20 and the server returns the first 20 items, which rebuild the
        // grid from scratch.
        count += 10
        getData(count)

    }

    /**
     * On success this reloads with the current count, so the removed item disappears while the
     * grid keeps its loaded size. Otherwise it shows the server's error_desc, and a network error
     * is only logged.
     */
    private fun deleteCollect(id: Int) {
        OkGo.post<String>(Constants.API.CollectAPI.COLLECT_DELETE).params("goods_id", id)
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

                    override fun onNext(response: Response<String>) {
                        val resultData = response.body().toString()
                        LogUtils.e("Collect_delete", resultData)
                        val jo = JSONObject(resultData)
                        val statusJo = jo.getJSONObject("status")
                        // The outcome is decided by status.succeed in the JSON body; any value
                        // other than 1 is treated as failure.
                        if (statusJo.getInt("succeed") == 1) {
                            ToastUtils.showShort("删除成功")

                            getData(count)


                        } else {
                            ToastUtils.showShort(statusJo.getString("error_desc"))

                        }

                    }

                    override fun onError(e: Throwable) {

                        LogUtils.e("Collect_delete", e)
                    }

                    override fun onComplete() {

                    }

                })


    }

    /**
     * The list is refetched each time the screen comes to the foreground, including its first
     * display after initData.
     */
    override fun onResume() {
        super.onResume()
        getData(count)
    }

    /**
     * Builds {"pagination":{"page":1,"count":count}} and sends it as a single form field named
     * "json". With count 20, for example, the body carries
     * json={"pagination":{"page":1,"count":20}}.
     */
    private fun getData(count: Int) {

        val map1 = ArrayMap<String, Any>()
        //对应json里面的属性
        map1.put("page", 1)
        map1.put("count", count)

        val jsonMutableMap = ArrayMap<String, Any>()
        jsonMutableMap.put("pagination", map1)
        val json = JSONObject(jsonMutableMap)
        OkGo.post<String>(Constants.API.CollectAPI.COLLECT_LIST).params("json", json.toString())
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

                    override fun onNext(response: Response<String>) {
                        val resultData = response.body().toString()
                        LogUtils.e("Collect_list", resultData)
                        val jo = JSONObject(resultData)
                        val statusJo = jo.getJSONObject("status")
                        if (statusJo.getInt("succeed") == 1) {
                            // The list is cleared before refilling so that it mirrors the latest
                            // response exactly and earlier loads leave no duplicates.
                            mCollectList?.clear()
                            mCollectData = Gson().fromJson(resultData, CollectNewData::class.java)
                            for (i in mCollectData.data) {
                                mCollectList?.add(i)
                            }


                            mAdapter?.notifyDataSetChanged()

                            // When more is 0, the footer stops firing onLoadmore. Any other value
                            // ends the load normally and keeps load-more enabled. This runs even
                            // when the call came from refresh, resume or delete.
                            if (mCollectData.paginated.more == 0) {
                                refreshLayout_collect.finishLoadmoreWithNoMoreData()//将不会再次触发加载更多事件
                            } else {
                                refreshLayout_collect.finishLoadmore(true)
                            }

                        } else {
                            ToastUtils.showShort(statusJo.getString("error_desc"))
                            // Marking the load-more as unsuccessful stops its spinner on a
                            // server-side failure, the same way onError does for network failures.
                            refreshLayout_collect.finishLoadmore(false)

                        }

                    }

                    override fun onError(e: Throwable) {

                        LogUtils.e("Collect_LIST", e)
                        ToastUtils.showShort("网络请求失败")
                        refreshLayout_collect.finishLoadmore(false)
                    }

                    override fun onComplete() {

                    }

                })
    }


    var mAdapter: CollectAdapter? = null
    var mCollectList: MutableList<CollectNewData.DataBean>? = null
    /**
     * Disposing the registered subscriptions stops responses from reaching views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
    }
}

/*
 * Shows the details of one order and offers the actions that fit its state. initData reads the ids
 * and status codes from the launching Intent, starts one of two detail requests (getOrderDetail
 * for a standard order, getOrderDetailC for a custom clothing order) and sets the bottom buttons
 * from the status codes alone, before any data arrives. Each request runs on an IO thread through
 * OkGo and RxJava and fills the shared views on the main thread. Every subscription is stored in
 * mBaseRxDetail, which onDestroy disposes. onClick sends button taps to delete, cancel, receive,
 * remind or pay, and gotoSelectPay reads whichever of detailData or map the matching detail
 * request filled.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.modle.ClothesReviewOrderData
import com.telvifen.highclothesshopping.modle.JDEvent
import com.telvifen.highclothesshopping.modle.OrderDetailDataNew
import com.telvifen.highclothesshopping.utils.DateUtil
import com.telvifen.highclothesshopping.utils.JsonUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_review_order.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class ReviewOrderActivity : BaseTitleActivity(), View.OnClickListener {
    /**
     * -1 means the Intent had no "orderId". This value is posted as order_id by delete, receive
     * and cancel, and it is passed on to payment for custom orders.
     */
    private var orderId = -1
    /**
     * Read once from the Intent and never refreshed from a response. initData and onClick both
     * branch on it together with shippingStatus, so the two must stay in step.
     */
    private var orderStatus = -1
    private var shippingStatus = -1
    /**
     * Any value other than -1 selects the custom-order request, even when orderId is also set.
     */
    private var clothingCustOrderInfo=-1
    /**
     * Typed options of the last custom response. It is cleared and refilled on each successful
     * getOrderDetailC.
     */
    private var mOptionsList:MutableList<ClothesReviewOrderData.DataBean.OptionsBean>?=null
    /**
     * Scratch holder: it keeps only the option most recently parsed in the loop.
     */
    private var optionsListNew:ClothesReviewOrderData.DataBean.OptionsBean?=null
    /**
     * Whole custom response as nested maps. It is assigned only when getOrderDetailC gets succeed
     * 1, and gotoSelectPay reads data.order_amount from it.
     */
    private var map: Map<String, *>? = null

    /**
     * Starts as an empty object and is replaced by the Gson result when getOrderDetail succeeds.
     */
    var detailData: OrderDetailDataNew = OrderDetailDataNew()

    override fun getLayout(): Int = R.layout.activity_review_order

    /**
     * Registers toolbar as the immersion bar's title bar, then colours toolbar gray and re_toolbar
     * white.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init();
        toolbar.setBackgroundColor(resources.getColor(R.color.gray))
        re_toolbar.setBackgroundColor(resources.getColor(R.color.white))
    }


    /**
     * The detail request is asynchronous, so the button layout below is set from the Intent codes
     * before any response fills the views. Click listeners are attached last.
     */
    override fun initData() {
        setLeft().setOnClickListener { closeActivity() }
        setTitleText("订单详情")
        mOptionsList= mutableListOf()

        orderId = intent.getIntExtra("orderId", -1)
        orderStatus = intent.getIntExtra("orderStatus", -1)
        shippingStatus = intent.getIntExtra("shippingStatus", -1)

        clothingCustOrderInfo=intent.getIntExtra("clothingCustOrderInfo",-1)
        LogUtils.e("ZXCASD","" + orderId)
        LogUtils.e("ZXCASD","" + orderStatus)
        LogUtils.e("ZXCASD","" + shippingStatus)
        LogUtils.e("ZXCASD","" + clothingCustOrderInfo)
        if (orderId == -1) {
        }
        // Example: orderId 12 with clothingCustOrderInfo -1 calls getOrderDetail(12).
        // clothingCustOrderInfo 4 calls getOrderDetailC(4) whatever orderId is. Both -1 shows a
        // toast saying the order id is wrong.
        if (orderId != -1&&clothingCustOrderInfo==-1) {
            getOrderDetail(orderId)
        } else if (clothingCustOrderInfo != -1) {
            getOrderDetailC(clothingCustOrderInfo)
        } else {
            ToastUtils.showShort("您的订单Id有问题")
        }

        LogUtils.i("orderStatus---》" + orderStatus + "shippingStatus--->" + shippingStatus)
        // Shipping status 5 takes precedence over orderStatus, and the confirm button becomes
        // "confirm receipt". If orderStatus is also 7, the whole bottom bar is hidden.
        if (shippingStatus == 5) {
            tv_review_order_confirm.text = "确认收货"
            tv_review_order_confirm.visibility = View.VISIBLE
            if (orderStatus == 7) {
                ll_review_order_bottom.visibility = View.GONE
            }
        } else {
            // Otherwise orderStatus alone picks the buttons. 0 offers payment, 1 offers a refund,
            // 2 shows only delete, 5 offers receipt when shippingStatus is 1, and 7 labels confirm
            // "refund in progress". Any other code hides cancel. Views a branch does not touch
            // keep their layout defaults.
            when (orderStatus) {
                0 -> {
                    tv_review_order_confirm.text = "确认付款"
                    tv_review_order_confirm.visibility = View.VISIBLE
                }
                1 -> {
                    // Both shipping cases give the confirm button the reminder text and leave it
                    // hidden.
                    if (shippingStatus == 0 || shippingStatus == 3) {
                        tv_review_order_confirm.text = "提醒发货"
                        tv_review_order_confirm.visibility = View.GONE
                    } else {
                        tv_review_order_confirm.text = "提醒发货"
                        tv_review_order_confirm.visibility = View.GONE
                    }
                    // Labelled as a refund request, but a tap on it runs cancelOrder in onClick.
                    tv_review_order_cancel.text = "申请退款"
                    tv_review_order_cancel.visibility = View.VISIBLE
                    tv_all_order_del.visibility = View.GONE
                }
                2 -> {
                    tv_review_order_cancel.visibility = View.GONE
                    tv_review_order_confirm.visibility = View.GONE
                    tv_all_order_del.visibility = View.VISIBLE

                }
                5 -> {
                    if (shippingStatus == 1) {
                        tv_review_order_confirm.text = "确认收货"
                        tv_review_order_confirm.visibility = View.VISIBLE
                        tv_all_order_del.visibility = View.GONE
                        tv_review_order_cancel.visibility = View.GONE
                    } else {
                        tv_review_order_confirm.visibility = View.GONE
                        tv_all_order_del.visibility = View.GONE
                        tv_review_order_cancel.visibility = View.GONE
                    }
                }
                7 -> {
                    tv_review_order_confirm.text = "退款中"
                    tv_review_order_confirm.visibility = View.VISIBLE
                    tv_review_order_cancel.visibility = View.GONE

                }
                else -> {
                    tv_review_order_cancel.visibility = View.GONE

                }
            }
        }

        tv_review_order_cancel.setOnClickListener(this)
        tv_review_order_confirm.setOnClickListener(this)
        tv_all_order_del.setOnClickListener(this)
    }

    /**
     * Posts order_id and, when succeed is 1, parses the whole body into OrderDetailDataNew,
     * rebuilds the goods rows and fills the price, consignee and order fields.
     */
    private fun getOrderDetail(orderId: Int) {
        OkGo.post<String>(Constants.API.CartList.ORDER_DETAIL)
                .params("order_id", orderId)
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
                        LogUtils.e("ReviewOrder", data)
                        // A malformed body becomes an empty object and a missing "status" becomes
                        // an empty object. optInt then gives 0, so the failure toast is shown
                        // instead of an exception.
                        val `object` = try { JSONObject(data) } catch (e: JSONException) { JSONObject() }
                        val status = `object`.optJSONObject("status") ?: JSONObject()
                        val succeed = status.optInt("succeed")
                        if (succeed == 1) {
                            detailData = Gson().fromJson(data, OrderDetailDataNew::class.java)
                            // Cleared first so that a repeated response does not add the goods
                            // rows twice.
                            ll_review_order_datalist.removeAllViews()

                            // Each goods entry inflates one item_confirmorder row, with the row's
                            // "view" child hidden.
                            for (goods in detailData.data.goods_list) {
                                val itemView = View.inflate(this@ReviewOrderActivity, R.layout.item_confirmorder, null)
                                itemView.findViewById<View>(R.id.view).visibility = View.GONE
                                val textViewName = itemView.findViewById<TextView>(R.id.tv_confirm_order_goods_name)
                                val textViewSize = itemView.findViewById<TextView>(R.id.tv_confirm_order_goods_size)
                                val textViewPrice = itemView.findViewById<TextView>(R.id.tv_confirm_order_goods_price)
                                val textViewNumber = itemView.findViewById<TextView>(R.id.tv_confirm_order_goods_number)
                                val imageViewGoods = itemView.findViewById<ImageView>(R.id.iv_confirm_order_goods)

                                textViewName.text = goods.name
                                // Only the first attribute is shown, as "name value". For example,
                                // name "Size" and value "L" give "Size L". With an empty attribute
                                // list, the layout's text stays.
                                if (goods.goods_attr.size > 0) {
                                    textViewSize.text = goods.goods_attr?.get(0)?.name + " " + goods.goods_attr?.get(0)?.value
                                }
                                textViewPrice.text = goods.formated_shop_price

                                // For example, goods_number 2 shows as "x2".
                                textViewNumber.text = "x" + goods.goods_number
                                // The placeholder drawable shows until Glide finishes loading the
                                // image.
                                Glide.with(this@ReviewOrderActivity).load(goods.img.url).apply(RequestOptions().placeholder(R.drawable.loadimage)).into(imageViewGoods)

                                ll_review_order_datalist.addView(itemView)

                                // A tap opens the goods page with goods_id converted to Int. When
                                // source is "1", a sticky JDEvent(true) is also posted, so a
                                // subscriber that registers later still receives it.
                                itemView.setOnClickListener {
                                    val intent = Intent(this@ReviewOrderActivity, GoodsDetailsActivity::class.java)
                                    intent.putExtra("goods_id", goods.goods_id.toInt())
                                    startActivity(intent)
                                    if (goods.source.equals("1")) {
                                        EventBus.getDefault().postSticky(JDEvent(true));
                                    }
                                }
                            }

                            // Amounts are shown as the server sent them after a ¥ sign. For
                            // example, goods_amount "99.00" shows "¥99.00".
                            tv_review_order_goods_price.text = "¥" + detailData!!.data.goods_amount
                            tv_review_order_card_price.text = "¥" + detailData!!.data.bonus
                            tv_review_order_pay_price.text = "¥" + detailData!!.data.money_paid

                            tv_review_order_name.text = "收货人：" + detailData!!.data.consignee
                            tv_review_order_phone.text = "收货电话：" + detailData!!.data.mobile
                            tv_review_order_address.text = "收货地址：" + detailData!!.data.address
                            tv_review_order_sn.text = detailData!!.data.order_sn
                            tv_review_order_time.text = detailData!!.data.formated_add_time
                        } else {
                            ToastUtils.showShort("请求失败，请稍后重试")
                        }
                    }

                    // Errors are only logged, so the views keep their layout defaults.
                    override fun onError(e: Throwable) {
                        LogUtils.e("ReviewOrder", e)
                    }

                    override fun onComplete() {

                    }
                })
    }
    /**
     * Same request shape as getOrderDetail but against ORDER_DETAILC. The body is read through map
     * instead of a typed class, and the status is parsed with strict getters rather than opt
     * defaults.
     */
    private fun getOrderDetailC(orderId: Int) {
        OkGo.post<String>(Constants.API.CartList.ORDER_DETAILC)
                .params("order_id", orderId)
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
                        LogUtils.e("ReviewOrder", data)
                        val `object` = JSONObject(data)
                        val status = `object`.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {
                            // JsonUtil.toMap turns the body into nested maps, and "data" is then
                            // cast to Map for every lookup below.
                            map = JsonUtil.toMap(data)
                            LogUtils.e("-----<>" + map?.get("data"))
                            val options=(map?.get("data") as Map<*, *>)["options"]

                            val optionsList  = ArrayList<HashMap<*,*>>()

                            // Options come as an object whose values are the option entries. The
                            // values are gathered in map iteration order, written back to a JSON
                            // array string and parsed again with Gson into OptionsBean objects.
                            if (options is Map<*, *>) {
                                for ((key, v) in options) {
                                    optionsList.add(v as HashMap<*, *>)
                                }
                                var jsonStringbonusList = JsonUtil.toJsonString(optionsList)
                                LogUtils.e("optionsList-->" + jsonStringbonusList)
                                var parser = JsonParser()
                                var jsonArray = parser.parse(jsonStringbonusList).asJsonArray
                                mOptionsList?.clear()
                                for (optionsget in jsonArray) {
                                    optionsListNew=Gson().fromJson(optionsget,ClothesReviewOrderData.DataBean.OptionsBean::class.java)
                                    mOptionsList?.add(optionsListNew!!)
                                }
                                // Each child of each option becomes one row showing its name and
                                // "¥ price". The rows are appended to ll_review_order_datalist
                                // without clearing it first.
                                mOptionsList?.let {
                                    for (mOptionsListitem in it){
                                        var children=mOptionsListitem.children

                                        for (child in children){
                                            // 在这里inflate每一个 item
                                            var itemView=View.inflate(this@ReviewOrderActivity, R.layout.item_clothes_options,null)
                                            var tv_options_name=itemView.findViewById<TextView>(R.id.tv_options_name)
                                            var tv_tv_options_price=itemView.findViewById<TextView>(R.id.tv_tv_options_price)
                                            tv_options_name.text=""+child.name
                                            tv_tv_options_price.text="¥ "+child.price
                                            ll_review_order_datalist.addView(itemView)
                                        }
                                    }
                                }
                            }


                            // Missing keys give null, which toString turns into the text "null".
                            val goods_price=(map?.get("data") as Map<*,*>)["order_amount"]
                            val pay_price=(map?.get("data") as Map<*,*>)["pay_amount"]
                            val name=(map?.get("data") as Map<*,*>)["consignee"]
                            val mobile=(map?.get("data") as Map<*,*>)["mobile"]
                            val address=(map?.get("data") as Map<*,*>)["address"]
                            val order_sn=(map?.get("data") as Map<*,*>)["order_sn"]
                            val created_time=(map?.get("data") as Map<*,*>)["created_time"]
                            val remark=(map?.get("data") as Map<*,*>)["remark"]

                            // Quote characters are stripped from each value. For example, a value
                            // of "\"128.00\"" becomes "128.00" and shows "¥128.00". The coupon
                            // amount is always shown as "¥0.00" on this path.
                            tv_review_order_goods_price.text = "¥"+goods_price.toString().replace("\"","")
                            tv_review_order_card_price.text="¥"+"0.00"
                            tv_review_order_pay_price.text = "¥"+pay_price.toString().replace("\"","")

                            tv_review_order_name.text = "收货人："+name.toString().replace("\"","")
                            tv_review_order_phone.text = "收货电话："+mobile.toString().replace("\"","")
                            tv_review_order_address.text = "收货地址："+ address.toString().replace("\"","")
                            tv_review_order_sn.text = "" + order_sn.toString().replace("\"","")
                            // The cleaned created_time string is passed to DateUtil.times, and its
                            // result is shown as is.
                            val time=DateUtil.times(created_time.toString().replace("\"",""))
                            tv_review_order_time.text = "" +time
                            // A missing remark or an empty string shows "无".
                            if(remark != null && !remark.toString().replace("\"","").equals("")){
                                tv_review_order_remark.text = "" + remark.toString().replace("\"","")
                            }else{
                                tv_review_order_remark.text = "无"
                            }

                        } else {
                            ToastUtils.showShort("请求失败，请稍后重试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ReviewOrder", e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Taps are dispatched by view id. Any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_all_order_del -> {
                // Delete runs only after the dialog's positive button. The negative button just
                // closes the dialog.
                AlertDialog.Builder(this).setTitle("提醒").setMessage("是否确定删除订单？").setPositiveButton("删除") { dialog, which -> getOrderDel(orderId) }.setNegativeButton("取消") { dialog, which -> }.create().show()
            }

            R.id.tv_review_order_cancel ->
                cancelOrder()
            // shippingStatus 5 is checked first and leads to gotoReceive whatever orderStatus is,
            // matching the button text set in initData. Otherwise orderStatus 0 pays, 1 reminds, 5
            // with shippingStatus 1 receives, and 7 only shows a toast. Any other status does
            // nothing.
            R.id.tv_review_order_confirm ->
                if (shippingStatus == 5)
                //确认收货
                    gotoReceive()
                else {
                    when (orderStatus) {
                        0 ->
                            gotoSelectPay()
                        1 ->
                            //提醒发货
                            orderReminder()
                        5 ->
                            if (shippingStatus == 1) { //未收货
                                //确认收货
                                gotoReceive()
                            }
                        7 ->
                            //退款中
                            ToastUtils.showShort("退款中,有问题请联系客服")
                    }
                }
        }
    }

    /**
     * 删除订单
     */
    private fun getOrderDel(order_id: Int) {
        // Posts the current order_id to ORDER_DEL. Network errors are only logged.
        OkGo.post<String>(Constants.API.Order.ORDER_DEL)
                .params("order_id", order_id)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    // Here a malformed body is caught, printed and answered with a failure toast.
                    // On success the screen stays open, and a failure toast is shown when succeed
                    // is not 1.
                    override fun onNext(stringResponse: Response<String>) {
                        val resultData = stringResponse.body().toString()
                        LogUtils.e("orderDel", resultData)
                        val `object`: JSONObject
                        try {
                            `object` = JSONObject(resultData)
                            val status = `object`.getJSONObject("status")
                            val succeed = status.getInt("succeed")
                            if (succeed == 1)
                                ToastUtils.showShort("删除订单成功")
                            else
                                ToastUtils.showShort("请求失败，请稍后重试")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ToastUtils.showShort("请求失败，请稍后重试")
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("allOrder", e)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * 订单收货
     */
    private fun gotoReceive() {
        // Posts orderId to ORDER_RECEIVE. Success only shows a toast, and the local status codes
        // and buttons stay as they were.
        OkGo.post<String>(Constants.API.Order.ORDER_RECEIVE)
                .params("order_id", orderId)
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
                        val resultData = t.body().toString()
                        LogUtils.e("Receive", resultData)
                        val `object` = JSONObject(resultData)
                        val status = `object`.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {
                            ToastUtils.showShort("确认收货成功")
                        } else {
                            // The server's error_desc text is shown as the toast.
                            ToastUtils.showShort(status.getString("error_desc"))
                        }
                    }

                    // Network errors for receiving are logged and shown as a failure toast.
                    override fun onError(e: Throwable) {
                        LogUtils.e("Receive", e)
                        ToastUtils.showShort("请求失败，请稍后重试")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 发货提醒
     */
    private fun orderReminder() {
        // Shows a local toast and sends no request.
        ToastUtils.showShort("亲,已为您提醒发货")
    }

    /**
     * 去付款
     */
    private fun gotoSelectPay() {
        // detailData is filled only by getOrderDetail. A custom order is paid as at its booking:
        // no coupon, and the amount of its own response.
        val intent = Intent(this@ReviewOrderActivity, SelectPayWayActivity::class.java)
        if (clothingCustOrderInfo != -1) {
            intent.putExtra("bonus", "0")
            intent.putExtra("order_id", orderId)
            // The amount gets the same quote stripping as the display. For example, "\"128.00\""
            // is sent as "128.00". order_id here is the Intent's orderId, not
            // clothingCustOrderInfo.
            intent.putExtra("order_amount", (map?.get("data") as Map<*, *>)["order_amount"].toString().replace("\"", ""))
        } else {
            intent.putExtra("bonus", detailData!!.data.bonus)
            intent.putExtra("order_id", detailData!!.data.order_id)
            intent.putExtra("order_amount", detailData!!.data.order_amount)
        }
        startActivity(intent)
    }

    /**
     * 取消订单
     */
    private fun cancelOrder() {
        // Posts orderId to ORDER_CANCEL. On success it shows a toast and finishes the screen, and
        // on failure it shows the server's error_desc. Network errors are only logged.
        OkGo.post<String>(Constants.API.Order.ORDER_CANCEL)
                .params("order_id", orderId)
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
                        val resultData = t.body().toString()
                        LogUtils.e("ReViewOrder_Cancel", resultData)
                        val `object` = JSONObject(resultData)
                        val status = `object`.getJSONObject("status")
                        val succeed = status.getInt("succeed")
                        if (succeed == 1) {
                            ToastUtils.showShort("取消成功")
                            this@ReviewOrderActivity.finish()
                        } else {
                            ToastUtils.showShort(status.getString("error_desc"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ReViewOrder_Cancel", e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Disposing every stored subscription stops further callbacks, so pending responses no longer
     * reach this screen's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaseRxDetail.dispose()
    }
}

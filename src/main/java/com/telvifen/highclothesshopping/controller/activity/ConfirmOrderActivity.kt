/*
 * Drives a checkout screen. It loads the checked cart lines, the consignee and a page of vouchers
 * from the server, lets the user tick vouchers under stacking rules, and asks the server for fees
 * after each change. It then places the order and routes to a payment screen. initNetWork starts
 * getOrderDetail, whose response fills mGoodsListData, mVoucherDataBase and consigneeNew, then
 * calls getOrderFee and initHeadView. A voucher selection is held in three pieces of state that
 * the click handlers update together: the isChoose flag on the voucher object, its id in dataList,
 * and the running total in price. gotoPay picks one of three order requests by how many ids
 * dataList holds. Every request runs on the io scheduler, delivers on the main thread and adds its
 * Disposable to mBaseRxDetail.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.base.Constants.ConfirmOrder
import com.telvifen.highclothesshopping.base.Constants.IntentExtra
import com.telvifen.highclothesshopping.base.Constants.NET
import com.telvifen.highclothesshopping.controller.adapter.ConfirmOrderAdapter
import com.telvifen.highclothesshopping.modle.CheckedOrderNewFeeData
import com.telvifen.highclothesshopping.modle.CheckedOrderNewListData
import com.telvifen.highclothesshopping.modle.InvoiceMessageEvent
import com.telvifen.highclothesshopping.modle.OrderDetailDataNew
import com.telvifen.highclothesshopping.utils.JsonUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_confirm_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * The activity is its own click, voucher-checkbox and load-more listener; initData wires the
 * checkbox and load-more callbacks and the EventBus subscription, initHeadView wires the clicks,
 * and onDestroy drops the EventBus registration.
 */
class ConfirmOrderActivity : BaseTitleActivity(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener {

    private var mHeadView: View? = null
    /**
     * Vouchers bound to the adapter as rows. The adapter holds this same list instance, so
     * clearing or refilling it and calling notifyDataSetChanged is how rows change; it is refilled
     * from mVoucherDataBase when the switch is on and emptied when it is off.
     */
    private var mVoucherData: MutableList<CheckedOrderNewListData.DataBean.BonusBean>? = null
    /**
     * Full voucher set parsed from the last order-detail response, kept apart from mVoucherData so
     * the switch can empty the shown list and later refill it; both lists hold the same voucher
     * objects.
     */
    private var mVoucherDataBase: MutableList<CheckedOrderNewListData.DataBean.BonusBean>? = null

    /**
     * bonus_id strings of the ticked vouchers in tick order; it is joined with commas for fee
     * requests, and its size decides which order request gotoPay sends.
     */
    private var dataList: MutableList<String>? = null
    /**
     * Positions of ticked rows, added on select and removed by value on deselect, because Kotlin's
     * remove on a MutableList<Int> matches the element, not the index.
     */
    private var mCheckBoxData: MutableList<Int>? = null
    private var mAdapter: ConfirmOrderAdapter? = null
    /**
     * Cart lines of the order; they drive the product rows in the header, the rec_id string in
     * gotoPay and the seller check in onItemChildClick.
     */
    private var mGoodsListData: MutableList<CheckedOrderNewListData.DataBean.GoodsListBean>? = null
    private var textViewAddressInfo: TextView? = null
    private var textViewName: TextView? = null
    private var textViewPhone: TextView? = null
    private var textViewType: TextView? = null
    private var textViewVoucherPrice: TextView? = null
    private var switchImageView: ImageView? = null
    private var switchImageViewchange: ImageView? = null
    /**
     * Voucher switch state, true meaning the voucher list is shown. It starts true so the first
     * getOrderDetail response fills the list, although load-more stays disabled until the switch
     * is turned back on by a click.
     */
    private var tag = true
    /**
     * Set alongside each write to the real-price label: true when the last known fee amount is
     * above zero, false otherwise.
     */
    private var payWay = true
    private var data = ""
    private var allRecId = ""
    /**
     * Comma-joined form of dataList, rebuilt from scratch before fee requests; for ids "3" and "8"
     * it becomes "3,8", and for an empty dataList it stays empty.
     */
    private var bonus_id = ""
    /**
     * Client-side sum of bonus_amount over the ticked vouchers. getOrderFee compares it with the
     * server's bonus to decide on tv_suggest, and it is reset to 0.0 whenever the selection is
     * dropped.
     */
    private var price = 0.0
    /**
     * Stays -1 until the launching intent or the address picker supplies an id; it is sent with
     * the fee, order-detail and order requests.
     */
    private var addressId = -1
    /**
     * Voucher page size sent as bonus_page_size. Load-more adds 10 while the page index stays 1,
     * so each load refetches every voucher up to count rather than only the next page.
     */
    private var count = 10
    private var switchLinearLayoutInvoice: LinearLayout? = null
    private var switchLinearLayoutclothvoucher: LinearLayout? = null

    /**
     * getOrderDetail declares a local map with this same name, so the parsed response never lands
     * in this field.
     */
    private var mCheckedOrderData = CheckedOrderNewListData()
    /**
     * Last fee response that was parsed. The click handlers read its amount right after calling
     * getOrderFee, before that call's response has arrived and replaced it.
     */
    private var mCheckedOrderNewFeeData = CheckedOrderNewFeeData()//订单费用接口
    /**
     * These three fields hold whichever element getOrderDetail parsed last; consigneeNew is what
     * initHeadView writes into the address labels.
     */
    private var bonusListNew = CheckedOrderNewListData.DataBean.BonusBean() //bonus_list 实体
    private var goodsListNew = CheckedOrderNewListData.DataBean.GoodsListBean()//goods_list实体
    private var consigneeNew = CheckedOrderNewListData.DataBean.ConsigneeBean()//consignee实体


    /**
     * Pins the immersion bar to the toolbar, then colours toolbar gray and re_toolbar white;
     * mImmersionBar comes from BaseTitleActivity.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
        toolbar.setBackgroundColor(resources.getColor(R.color.gray))
        re_toolbar.setBackgroundColor(resources.getColor(R.color.white))

    }



    /**
     * Supplies activity_confirm_order, the layout from which the kotlinx synthetic views used
     * here, such as rv_confirm_order and tv_confirm_order_real_price, are resolved.
     */
    override fun getLayout(): Int {
        return R.layout.activity_confirm_order
    }


    /**
     * EventBus delivers this on the main thread while the activity is registered, from initData
     * until onDestroy. Only event_type reaches the UI, written into the header's invoice label;
     * event_head is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInvoiceEvent(msg: InvoiceMessageEvent) {
        var event_type=msg.event_type//类型
        var event_head=msg.event_head//抬头
        var company_name=msg.company_name//公司名称
        var discern_num=msg.discern_num//识别号
        var phone_num=msg.phone_num//电话号
        var email_get=msg.email_get//收票人邮箱
        // The "" + turns the value into text, so a null event_type shows as the word null.
        textViewType?.text=""+msg.event_type
       LogUtils.e("----->result_"+event_head)
    }

    /**
     * Pairs with the register call at the end of initData, so no invoice event is delivered to
     * this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets up the title bar, the empty state lists, the header view and the voucher adapter, and
     * reads the address id and rec ids from the intent. It sends no request; the first load
     * happens in initNetWork.
     */
    override fun initData() {


        setLeft().setOnClickListener { closeActivity() }

        setTitleText(ConfirmOrder.ConfirmOrder)
        mVoucherData = ArrayList()
        mVoucherDataBase = ArrayList()
        mGoodsListData = ArrayList()
        mCheckBoxData = ArrayList()
        dataList = ArrayList()


        // The header holds the address block, product rows, voucher switch, invoice entry and
        // voucher total. Its child views are looked up in initHeadView once data has arrived.
        mHeadView = View.inflate(this, R.layout.headview_confirm_order, null)


        // address_id falls back to -1 when absent. allRec_id is passed unchanged as the rec id
        // list to both the order-detail and fee endpoints.
        addressId = intent.getIntExtra("address_id", -1)
        allRecId = intent.getStringExtra("allRec_id")

        //设置adapter
        mAdapter = ConfirmOrderAdapter(R.layout.item_voucher, mVoucherData)
        mAdapter?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // The header becomes the first RecyclerView row, above the voucher items supplied by
        // mVoucherData.
        mAdapter?.addHeaderView(mHeadView)
        rv_confirm_order.layoutManager = LinearLayoutManager(this)
        rv_confirm_order.adapter = mAdapter
        //设置监听
        mAdapter!!.setOnItemChildClickListener(this)

        // Load-more starts disabled; onClick enables it when the voucher switch is turned on and
        // disables it when turned off.
        refreshLayout_confirm_order.setOnLoadmoreListener(this)
        refreshLayout_confirm_order.setEnableLoadmore(false)
        // Registered last, after the views exist, since onGetInvoiceEvent writes into a header
        // label.
        EventBus.getDefault().register(this);

    }

    /**
     * Grows the page size by 10 and reloads from page 1, so 10 becomes 20 and vouchers 1 to 20 are
     * fetched. The finish signal is sent at once, before the response arrives. With the switch on,
     * that response also clears any current selection.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        count += 10
        getOrderDetail(count, tag)
        refreshlayout?.finishLoadmore(true)
    }

    /**
     * Binds the header to the latest order-detail data: one inflated product row per cart line,
     * consignee labels from consigneeNew, and this activity as click listener. It runs after every
     * successful getOrderDetail response, including load-more reloads.
     */
    private fun initHeadView() {
        val addressLinear = mHeadView?.findViewById<LinearLayout>(R.id.ll_confirmorder_address)
        val linearList = mHeadView?.findViewById<LinearLayout>(R.id.ll_confirmorder_item)
        textViewVoucherPrice = mHeadView?.findViewById(R.id.tv_headview_confirm_order_voucher_price)
        textViewName = mHeadView?.findViewById(R.id.tv_headview_confirm_order_name)
        textViewType = mHeadView?.findViewById(R.id.tv_headview_confirm_order_invoice)
        textViewPhone = mHeadView?.findViewById(R.id.tv_headview_confirm_order_phone)
        textViewAddressInfo = mHeadView?.findViewById(R.id.tv_headview_confirm_order_address)
        switchImageView = mHeadView?.findViewById(R.id.iv_headview_confirm_order_switch)
        switchImageViewchange = mHeadView?.findViewById(R.id.iv_headview_confirm_order_switch_change)
        switchLinearLayoutInvoice = mHeadView?.findViewById(R.id.ll_confirmorder_invoice)//更换发票
        switchLinearLayoutclothvoucher = mHeadView?.findViewById(R.id.ll_confirmorder_clothvoucher )//衣券变化
        // Clearing first keeps exactly one row per cart line when this runs again after a reload.
        linearList?.removeAllViews()
        //根据商品列表，循环添加商品信息
        for (goodsListBean in mGoodsListData ?: listOf()) {
            val view = View.inflate(this, R.layout.item_confirmorder, null)
            view.findViewById<View>(R.id.view).visibility = View.GONE
            val textViewName = view.findViewById<TextView>(R.id.tv_confirm_order_goods_name)
            val textViewSize = view.findViewById<TextView>(R.id.tv_confirm_order_goods_size)
            val textViewPrice = view.findViewById<TextView>(R.id.tv_confirm_order_goods_price)
            val textViewNumber = view.findViewById<TextView>(R.id.tv_confirm_order_goods_number)
            val imageViewGoods = view.findViewById<ImageView>(R.id.iv_confirm_order_goods)

            // Glide.with(this) ties the image load to this activity's lifecycle.
            Glide.with(this).load(goodsListBean.img.url).into(imageViewGoods)
            textViewName.text = goodsListBean.goods_name
            textViewSize.text = goodsListBean.attr
            // Price and quantity are shown as raw strings; goods_price 99.00 and goods_number 2
            // render as ￥99.00 and x2.
            textViewPrice.text = "￥" + goodsListBean.goods_price
            textViewNumber.text = "x" + goodsListBean.goods_number
            linearList?.addView(view)
        }
        //显示收货地址信息
        textViewName?.text = consigneeNew.consignee
        textViewPhone?.text = consigneeNew.mobile
        // Address and address_info are joined with no separator, and these labels carry no prefix
        // here, unlike the ones onActivityResult writes.
        textViewAddressInfo?.text = consigneeNew.address+consigneeNew.address_info

        // The confirm button sits in the activity layout, not the header; until the first
        // successful response reaches this method it has no listener, so it cannot place an order
        // before data exists.
        btn_confirmorder_confirm.setOnClickListener(this)
        addressLinear?.setOnClickListener(this)
        switchImageView?.setOnClickListener(this)
        switchImageViewchange?.setOnClickListener(this)
        switchLinearLayoutInvoice?.setOnClickListener(this)
        switchLinearLayoutclothvoucher?.setOnClickListener(this)
    }

    /**
     * Routes header and confirm-button clicks by view id; v is asserted non-null with !!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens the address list in CONFIRM mode; the chosen address comes back through
            // onActivityResult under CONFIRM_ID.
            R.id.ll_confirmorder_address -> {
                val intent = Intent(this, MineAddressActivity::class.java)
                intent.putExtra("type", IntentExtra.CONFIRM)
                startActivityForResult(intent, IntentExtra.CONFIRM_ID)
            }
            // tag false means the switch is currently off, so this branch turns it on by copying
            // every voucher from mVoucherDataBase into the shown list and enabling load-more. The
            // isChoose flags were reset on those same objects when the switch went off, so the
            // list comes back unticked.
            R.id.iv_headview_confirm_order_switch -> {
                //点击“使用优惠卷”开关
                if (!tag) {
                    //使用优惠券
                    mVoucherData?.clear()
                    if (mVoucherDataBase != null) {
                        if (mVoucherDataBase!!.size > 0) {
                            // Iterates a snapshot copy of mVoucherDataBase while adding to
                            // mVoucherData, so the source list is not touched.
                            for (item in mVoucherDataBase?.toList()!!.iterator()) {
                                //优惠券列表数据
                                mVoucherData?.add(item)
                            }
                        }
                        LogUtils.e("size-->:" + mVoucherData?.size)
                        mAdapter?.notifyDataSetChanged()
                        tag = true
                        switchImageView?.setImageResource(R.drawable.switch_open)
                        refreshLayout_confirm_order.setEnableLoadmore(true)
                    } else {
                        ToastUtils.showShort("暂无优惠券")
                    }
                } else {
                    //不使用优惠券，将使用优惠券选中状态取消

                    for (i in 0..mVoucherData!!.size - 1) {
                        // Clearing isChoose here also clears it on the objects held by
                        // mVoucherDataBase, since both lists share them.
                        mVoucherData!![i].isChoose = false
                    }
                    mVoucherData?.clear()
                    // Because dataList is emptied before the join, the loop below runs zero times
                    // and the fee request goes out with empty bonus_ids.
                    dataList?.clear()
                    bonus_id = ""
                    if (dataList != null) {
                        for (i in 0..dataList!!.size - 1) {
                            if ((dataList!!.size - 1) == i) {
                                bonus_id = bonus_id + dataList?.get(i)
                            } else {
                                bonus_id = bonus_id + dataList?.get(i) + ","
                            }
                        }
                        getOrderFee(bonus_id)
                    } else {
                        getOrderFee("")
                    }

                    // getOrderFee has only queued its request at this point, so this reads the
                    // amount from the previous fee response; the new response's onNext later
                    // rewrites the same label.
                    if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                        payWay = true
                        tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                    } else {
                        payWay = false
                        tv_confirm_order_real_price.text = "￥:" + 0
                    }


                    mCheckBoxData?.clear()
                    LogUtils.e("size-->:" + mVoucherData?.size)
                    mAdapter?.notifyDataSetChanged()
                    tag = false
                    switchImageView?.setImageResource(R.drawable.switch_close)
                    refreshLayout_confirm_order.setEnableLoadmore(false)
                    //将优惠卷清零
                    price = 0.0
                    textViewVoucherPrice?.text = ""
                }
            }

            // Started with startActivity and no request code, so nothing returns to
            // onActivityResult; the invoice label changes only through onGetInvoiceEvent.
            R.id.ll_confirmorder_invoice ->{
                //跳转开票(发票状态)
                startActivity(Intent(this, InvoiceActivity::class.java))
            }

            R.id.btn_confirmorder_confirm//底部确认按钮
            -> gotoPay()
            else -> {
            }
        }
    }

    /**
     * Acts only on CONFIRM_ID and does not check resultCode; a null data leaves the address as it
     * was. The new addressId is used by later fee and order requests, but no fee request is sent
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回地址时设置收货人信息
        if (requestCode == IntentExtra.CONFIRM_ID) {
            if (data != null) {
                addressId = data.getIntExtra("address_id", -1)
                textViewName?.text = "收货人：" + data.getStringExtra("name")
                textViewPhone?.text = "收货电话：" + data.getStringExtra("mobile")
                textViewAddressInfo?.text = "收货地址：" + data.getStringExtra("address") + data.getStringExtra("address_info")
            }
        }
    }

    var orderId_commen: Int? = -1

    /**
     * Builds comma-joined rec_id and bonus strings, then picks the request by selection count:
     * none goes to pushMoney, one to pushBonus, more to pushBonusList. With rec_ids 12 and 15 and
     * dataList ["7"], recId is "12,15" and pushBonus gets "7".
     */
    private fun gotoPay() {
        var recId = ""
        var bonusList = ""
        //将多个rec_id拼接成一个字符串
        for (i in 0..mGoodsListData!!.size - 1) {
            // Only the last element gets no trailing comma. An empty mGoodsListData leaves recId
            // empty, since 0..-1 is an empty range.
            recId = recId + if (i == mGoodsListData!!.size - 1) mGoodsListData!![i].rec_id.toString() else mGoodsListData!![i].rec_id.toString() + ","
        }
        //将多个bonus_id拼接成一个字符串
        for (i in 0..dataList!!.size - 1) {
            bonusList = bonusList + if (i == dataList!!.size - 1) dataList!![i] else dataList!![i] + ","
        }
        LogUtils.e("bonus_list", bonusList)
        LogUtils.e("address_id", addressId)
        LogUtils.e("dataList", dataList!!.size)
        LogUtils.e("rec_id", recId)
        if (dataList!!.size == 0) {
            pushMoney(recId)
        } else if (dataList!!.size == 1) {
            pushBonus(recId, bonusList)
        } else {
            pushBonusList(recId, bonusList)
        }
    }

    /**
     * 多张优惠券，支付
     */
    private fun pushBonusList(recId: String, bonusList: String) {
        // Posts the order with bonus_list as the comma-joined ids. On succeed 1 it loads the new
        // order's detail to choose the next screen; any other status is only logged.
        OkGo.post<String>(Constants.API.CartList.PAY_DONE)
                .params("rec_id", recId)
                .params("address_id", addressId)
                .params("bonus_list", bonusList)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {

                        // Every subscription in this class is added to mBaseRxDetail in
                        // onSubscribe, before any response arrives.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val resultData = t.body().toString()
                        LogUtils.e("ConfirmOrder_List", resultData)
                        val obj = JSONObject(resultData)
                        // JSONObject getters throw JSONException when status, succeed, data or
                        // order_id is missing, and nothing in this onNext catches it.
                        if (obj.getJSONObject("status").getInt("succeed")==1){
                            val orderId = obj.getJSONObject("data").getInt("order_id")
                            getOrderDetailResult(orderId)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ConfirmOrder_List", e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 单张优惠券，支付
     */
    private fun pushBonus(recId: String, bonusId: String) {
        // Sends the single ticked id as the integer parameter bonus rather than bonus_list; toInt
        // throws NumberFormatException for an id that is not a plain integer.
        OkGo.post<String>(Constants.API.CartList.PAY_DONE)
                .params("rec_id", recId)
                .params("address_id", addressId)
                .params("bonus", bonusId.toInt())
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
                        LogUtils.e("ConfirmOrder_Bonus", resultData)
                        val obj = JSONObject(resultData)
                        if (obj.getJSONObject("status").getInt("succeed")==1){
                            val orderId = obj.getJSONObject("data").getInt("order_id")
                            getOrderDetailResult(orderId)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ConfirmOrder_Bonus", e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 没有优惠券，支付
     */
    private fun pushMoney(recId: String) {
        // Places the order with only rec_id and address_id, the path gotoPay takes when dataList
        // is empty.
        LogUtils.e("ConfirmOrder_Bonus", recId + ":" + addressId)
        OkGo.post<String>(Constants.API.CartList.PAY_DONE)
                .params("rec_id", recId)
                .params("address_id", addressId)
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

                        LogUtils.e("ConfirmOrder_Money", resultData)
                        val obj = JSONObject(resultData)
                        if (obj.getJSONObject("status").getInt("succeed")==1) {
                            val orderId = obj.getJSONObject("data").getInt("order_id")
                            getOrderDetailResult(orderId)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ConfirmOrder_Money", e)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Asks the server for amount, bonus, goods_price and shipping_fee for the current address, all
     * of allRecId and the given comma-joined voucher ids, then writes them into the four price
     * labels. The reply arrives later on the main thread, so callers that read
     * mCheckedOrderNewFeeData straight after calling this see the prior result.
     */
    private fun getOrderFee(bonus_id: String) {

        OkGo.post<String>(Constants.API.CartList.CART_CHECKED_ORDER_FEE)
                .params("address_id", addressId)
                .params("rec_ids", allRecId)
                .params("bonus_ids", bonus_id)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(stringResponse: Response<String>) {
                        //这里要stringResponse转为字符串
                        val data = stringResponse.body().toString().trim { it <= ' ' }
                        LogUtils.e("flowOrderfee", data)
                        //网络OKGO请求成功后 取出状态和data里面的内容
                        try {
                            // data was trimmed of leading and trailing characters up to and
                            // including space before parsing.
                            val obj = JSONObject(data)
                            val obstatus: JSONObject = obj.getJSONObject("status")
                            val succeed= obstatus.getInt("succeed")
                            // Only succeed 1 replaces the stored fee data and the labels; any
                            // other status shows a toast and keeps the previous values.
                            if (succeed==1)
                             {
                                //取得数据先成功返回
                                mCheckedOrderNewFeeData = Gson().fromJson(data,
                                        CheckedOrderNewFeeData::class.java)
                                tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                                tv_confirm_order_r_price.text = "￥:" + mCheckedOrderNewFeeData.data.bonus
                                tv_confirm_order_all_price.text = "￥:" + mCheckedOrderNewFeeData.data.goods_price
                                tv_confirm_order_ship_fee.text = "￥:" + mCheckedOrderNewFeeData.data.shipping_fee
                                //拿接口中返回的优惠券和界面计算的优惠券比较显示提示语
                                var price_bouns_r = mCheckedOrderNewFeeData.data.bonus

                                // tv_suggest appears when the client-side voucher sum exceeds what
                                // the server applied; price 15.0 against bonus 10.0 shows it,
                                // while an equal or lower sum hides it.
                                if (price > price_bouns_r) {
                                    tv_suggest.visibility = View.VISIBLE
                                } else {
                                    tv_suggest.visibility = View.GONE
                                }
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试")
                            }


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("WardrobeOrderInfo", e)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Fetches the order just created and chooses the next screen from its pay_status. Both
     * branches call finish, so this confirmation screen leaves the back stack either way.
     */
    private fun getOrderDetailResult(orderId: Int) {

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
                        val resultData = t.body().toString()

                        LogUtils.e("ORDER_DETAIL", resultData)
                        val obj = JSONObject(resultData)
                        if (obj.getJSONObject("status").getInt("succeed")==1){
                            val orderDetailData = Gson().fromJson(resultData, OrderDetailDataNew::class.java)
                            LogUtils.e("QWEA",""+orderDetailData)
                            LogUtils.e("QWEA",""+orderDetailData.data.pay_status)
                            // A pay_status of 2 opens PaymentSuccessfulActivity; any other value
                            // opens SelectPayWayActivity.
                            if (orderDetailData.data.pay_status== 2){
                                //已支付，跳转至支付成功界面
                                val intent = Intent(this@ConfirmOrderActivity,PaymentSuccessfulActivity::class.java)
                                // The two targets use different extra keys: orderId here, order_id
                                // in the SelectPayWayActivity branch.
                                intent.putExtra("orderId",orderDetailData.data.order_id)
                                intent.putExtra("orderStatus",orderDetailData.data.order_status)
                                intent.putExtra("shippingStatus",orderDetailData.data.shipping_status)
                                startActivity(intent)
                                finish()
                            }else{
                                //未支付完成，直接跳转至选择支付方式界面
                                val intent = Intent(this@ConfirmOrderActivity,SelectPayWayActivity::class.java)
                                intent.putExtra("bonus",orderDetailData.data.bonus)
                                intent.putExtra("order_id",orderDetailData.data.order_id)
                                intent.putExtra("order_amount",orderDetailData.data.order_amount)
                                startActivity(intent)
                                finish()
                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("ORDER_DETAIL", e)
                        ToastUtils.showShort("请求失败，请稍后再试")
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Handles a voucher checkbox tap at position in mVoucherData. When a cart line has seller_id
     * 77, a new voucher is accepted only if none is ticked, so at most one stays ticked. Otherwise
     * a voucher with request_amount other than "0.00" needs no other voucher ticked, and a "0.00"
     * voucher only needs no such voucher ticked, so several "0.00" vouchers can stack. Either mode
     * rejects new picks while the last known fee amount is 0.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.cb_item_penduse -> {
                //小数点两位
                val decimalFormat = DecimalFormat(".00")
                var canclick = true
                var canclickO = true
                var hasyouxiang=false
                LogUtils.e("getamount:" + mCheckedOrderNewFeeData.data.amount)
                //判断是否有产品是优享品，默认不是，有是，才执行是优享品的操作
                for (mv in mGoodsListData!!.iterator()) {
                    // Stops at the first cart line whose seller_id is 77, which sets hasyouxiang.
                    if (mv.seller_id==77) {
                        hasyouxiang=true
                        break
                    }
                }
                //优享品的操作
                if (hasyouxiang){
                    // Selecting; a voucher already ticked falls through to the shared deselect
                    // branch further down.
                    if (!mVoucherData!![position].isChoose) {
                        // An amount of exactly 0f in the last fee response blocks any new pick,
                        // and the row is only redrawn unticked.
                        if (mCheckedOrderNewFeeData.data.amount!=0f) {
                            // request_amount is compared as text, so only the exact string "0.00"
                            // counts as having no threshold; "0" or "0.0" would take this branch.
                            if (mVoucherData!![position].request_amount!="0.00") {
                                canclick = true
                                    // canclick turns false as soon as any voucher in the shown
                                    // list is ticked, whatever its type.
                                    for (mv in mVoucherData!!.iterator()) {
                                    if (mv.isChoose) {
                                        canclick = false
                                        break
                                    }
                                }
                                if (canclick) {
                                    mVoucherData!![position].isChoose = true
                                    mCheckBoxData?.add(position)
                                    //【1】.dataList是优惠券的Id集合，用于接口使用
                                    //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                                    dataList?.add(mVoucherData!![position].bonus_id)
                                    //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                                    bonus_id = ""
                                    if (dataList != null) {
                                        // The join is rebuilt from scratch on each change;
                                        // dataList ["3","8"] yields "3,8".
                                        for (i in 0..dataList!!.size - 1) {
                                            if ((dataList!!.size - 1) == i) {
                                                bonus_id = bonus_id + dataList?.get(i)
                                            } else {
                                                bonus_id = bonus_id + dataList?.get(i) + ","
                                            }
                                        }
                                    }
                                    //【4】这里是将从【1~3】获取到的数据发送给服务器去获取优惠券相关的数据
                                    getOrderFee(bonus_id)

                                    //【5】获取优惠卷的总价格
                                    price += mVoucherData!![position].bonus_amount.toString().toDouble()
                                    // A total back at exactly 0.0 blanks the label rather than
                                    // letting the pattern print ".00".
                                    if (price != 0.0) {
                                        textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                                    } else {
                                        textViewVoucherPrice?.text = ""
                                    }
                                    //【6】显示实付金额


                                    if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                                        payWay = true
                                        tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                                    } else {
                                        payWay = false
                                        tv_confirm_order_real_price.text = "￥:" + 0
                                    }

                                    mAdapter?.notifyDataSetChanged()
                                } else {
                                    // A rejected pick clears isChoose and refreshes, so the row
                                    // redraws unticked with no state changed elsewhere.
                                    mVoucherData!![position].isChoose = false
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }else{
                              // Same none-ticked check for a "0.00" voucher in this mode; here a
                              // rejection also shows a toast.
                              for (mv in mVoucherData!!.iterator()) {
                                    if (mv.isChoose) {
                                        canclickO = false
                                        break
                                    }
                                }
                                if (canclickO) {
                                    mVoucherData!![position].isChoose = true
                                    mCheckBoxData?.add(position)
                                    //【1】.dataList是优惠券的Id集合，用于接口使用
                                    //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                                    dataList?.add(mVoucherData!![position].bonus_id)
                                    //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                                    bonus_id = ""
                                    if (dataList != null) {
                                        for (i in 0..dataList!!.size - 1) {
                                            if ((dataList!!.size - 1) == i) {
                                                bonus_id = bonus_id + dataList?.get(i)
                                            } else {
                                                bonus_id = bonus_id + dataList?.get(i) + ","
                                            }
                                        }
                                    }
                                    //【4】这里是将从【1~3】获取到的数据发送给服务器去获取优惠券相关的数据
                                    getOrderFee(bonus_id)

                                    //【5】获取优惠卷的总价格
                                    price += mVoucherData!![position].bonus_amount.toString().toDouble()
                                    if (price != 0.0) {
                                        textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                                    } else {
                                        textViewVoucherPrice?.text = ""
                                    }
                                    //【6】显示实付金额


                                    if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                                        payWay = true
                                        tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                                    } else {
                                        payWay = false
                                        tv_confirm_order_real_price.text = "￥:" + 0
                                    }

                                    mAdapter?.notifyDataSetChanged()
                                } else {
                                    ToastUtils.showShort("已选满减券或含优享商品")
                                    mVoucherData!![position].isChoose = false
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }

                        } else {
                            mVoucherData!![position].isChoose = false
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        //这里是取消的操作(不分优享品 和 普通品)
                        mVoucherData!![position].isChoose = false
                        // Removes by value: mCheckBoxData drops the element equal to position, and
                        // dataList the first entry equal to this voucher's bonus_id.
                        mCheckBoxData?.remove(position)
                        //【1】.dataList是优惠券的Id集合，用于接口使用
                        //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                        dataList?.remove(mVoucherData!![position].bonus_id)

                        //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                        bonus_id = ""
                        // When the last ticked voucher is removed, the loop runs zero times and
                        // bonus_id stays empty, so fees are requested without vouchers.
                        if (dataList != null) {
                            for (i in 0..dataList!!.size - 1) {
                                if ((dataList!!.size - 1) == i) {
                                    bonus_id = bonus_id + dataList?.get(i)
                                } else {
                                    bonus_id = bonus_id + dataList?.get(i) + ","
                                }
                            }
                            getOrderFee(bonus_id)
                        } else {
                            getOrderFee("")
                        }
                        //【5】获取优惠卷的总价格
                        price -= mVoucherData!![position].bonus_amount.toString().toDouble()
                        // Deselecting subtracts the same bonus_amount added on select; a 15.0
                        // total minus a 10.0 voucher shows ￥:5.00.
                        if (price != 0.0) {
                            textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                        } else {
                            textViewVoucherPrice?.text = ""
                        }
                        //【6】显示实付金额
                        if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                            payWay = true
                            tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                        } else {
                            payWay = false
                            tv_confirm_order_real_price.text = "￥:" + 0
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }else{
                    // Without a seller_id 77 line: a voucher with a threshold must stand alone,
                    // while "0.00" vouchers may combine with each other.
                    if (!mVoucherData!![position].isChoose) {
                        // 一下是普通品购买能有一张非满减卷的操作
                        if (mCheckedOrderNewFeeData.data.amount!=0f) {
                            if (mVoucherData!![position].request_amount!="0.00") {
                                // This toast shows on every tap of a threshold voucher, before the
                                // check decides whether the pick is accepted.
                                ToastUtils.showShort("满减券只能单一使用")
                                canclick = true
                                for (mv in mVoucherData!!.iterator()) {
                                    if (mv.isChoose) {
                                        canclick = false
                                        break
                                    }
                                }
                                if (canclick) {
                                    mVoucherData!![position].isChoose = true
                                    mCheckBoxData?.add(position)
                                    //【1】.dataList是优惠券的Id集合，用于接口使用
                                    //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                                    dataList?.add(mVoucherData!![position].bonus_id)
                                    //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                                    bonus_id = ""
                                    if (dataList != null) {
                                        for (i in 0..dataList!!.size - 1) {
                                            if ((dataList!!.size - 1) == i) {
                                                bonus_id = bonus_id + dataList?.get(i)
                                            } else {
                                                bonus_id = bonus_id + dataList?.get(i) + ","
                                            }
                                        }
                                    }
                                    //【4】这里是将从【1~3】获取到的数据发送给服务器去获取优惠券相关的数据
                                    getOrderFee(bonus_id)

                                    //【5】获取优惠卷的总价格
                                    price += mVoucherData!![position].bonus_amount.toString().toDouble()
                                    if (price != 0.0) {
                                        textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                                    } else {
                                        textViewVoucherPrice?.text = ""
                                    }
                                    //【6】显示实付金额


                                    if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                                        payWay = true
                                        tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                                    } else {
                                        payWay = false
                                        tv_confirm_order_real_price.text = "￥:" + 0
                                    }

                                    mAdapter?.notifyDataSetChanged()
                                } else {
                                    ToastUtils.showShort("满减券只能单一使用")
                                    mVoucherData!![position].isChoose = false
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                // Only ticked vouchers that have a threshold block this pick. With
                                // A and B both at "0.00", ticking B after A succeeds, but a
                                // threshold voucher C ticked afterwards is rejected by the branch
                                // above.
                                for (mv in mVoucherData!!.iterator()) {
                                  if (mv.request_amount!="0.00") {
                                      if (mv.isChoose) {
                                          canclickO = false
                                          break
                                      }
                                  }
                                }
                                if (canclickO) {
                                    mVoucherData!![position].isChoose = true
                                    mCheckBoxData?.add(position)
                                    //【1】.dataList是优惠券的Id集合，用于接口使用
                                    //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                                    dataList?.add(mVoucherData!![position].bonus_id)
                                    //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                                    bonus_id = ""
                                    if (dataList != null) {
                                        for (i in 0..dataList!!.size - 1) {
                                            if ((dataList!!.size - 1) == i) {
                                                bonus_id = bonus_id + dataList?.get(i)
                                            } else {
                                                bonus_id = bonus_id + dataList?.get(i) + ","
                                            }
                                        }
                                    }
                                    //【4】这里是将从【1~3】获取到的数据发送给服务器去获取优惠券相关的数据
                                    getOrderFee(bonus_id)

                                    //【5】获取优惠卷的总价格
                                    price += mVoucherData!![position].bonus_amount.toString().toDouble()
                                    if (price != 0.0) {
                                        textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                                    } else {
                                        textViewVoucherPrice?.text = ""
                                    }
                                    //【6】显示实付金额


                                    if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                                        payWay = true
                                        tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                                    } else {
                                        payWay = false
                                        tv_confirm_order_real_price.text = "￥:" + 0
                                    }

                                    mAdapter?.notifyDataSetChanged()
                                } else {
                                    ToastUtils.showShort("满减券只能单一使用")
                                    mVoucherData!![position].isChoose = false
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }

                        } else {
                            mVoucherData!![position].isChoose = false
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        //这里是取消的操作(不分优享品 和 普通品)
                        mVoucherData!![position].isChoose = false
                        // Same deselect steps as in the seller_id 77 branch: untick, drop the id,
                        // rejoin, refetch fees, subtract from price.
                        mCheckBoxData?.remove(position)
                        //【1】.dataList是优惠券的Id集合，用于接口使用
                        //【2】每次点击都记录勾选的狂狂优惠券ID值(id1,id2...)格式放入数组
                        dataList?.remove(mVoucherData!![position].bonus_id)

                        //【3】这里是为了保存dataList原有数据，避免破坏原有数据结构
                        bonus_id = ""
                        if (dataList != null) {
                            for (i in 0..dataList!!.size - 1) {
                                if ((dataList!!.size - 1) == i) {
                                    bonus_id = bonus_id + dataList?.get(i)
                                } else {
                                    bonus_id = bonus_id + dataList?.get(i) + ","
                                }
                            }
                            getOrderFee(bonus_id)
                        } else {
                            getOrderFee("")
                        }
                        //【5】获取优惠卷的总价格
                        price -= mVoucherData!![position].bonus_amount.toString().toDouble()
                        if (price != 0.0) {
                            textViewVoucherPrice?.text = "￥:" + decimalFormat.format(price)
                        } else {
                            textViewVoucherPrice?.text = ""
                        }
                        //【6】显示实付金额
                        if ((mCheckedOrderNewFeeData.data.amount > 0)) {
                            payWay = true
                            tv_confirm_order_real_price.text = "￥:" + mCheckedOrderNewFeeData.data.amount
                        } else {
                            payWay = false
                            tv_confirm_order_real_price.text = "￥:" + 0
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends the first order-detail request with count 10 and tag true. When offline it only shows
     * the no-network toast; nothing retries later.
     */
    override fun initNetWork() {
        if (NetworkUtils.isConnected()) {
            //初次进入请求数据10条
            getOrderDetail(count, tag)
        } else {
            ToastUtils.showShort(NET.NONETWORK)
        }
    }


    /**
     * @param count 显示条目数，1页10条，分页加载时每次递增10条
     * @param tag   使用优惠卷开关
     */
    private fun getVoucherPendUserData(count: Int, tag: Boolean) {


    }


    /**
     * 获取确认订单信息（商品列表、优惠券、收货人）
     *
     * @param count 显示条目数，1页10条，分页加载时每次递增10条
     * @param tag   使用优惠卷开关
     */
    private fun getOrderDetail(count: Int, tag: Boolean) {

        // Loads goods, vouchers and consignee for address_id and allRecId, requesting voucher page
        // 1 with count entries. On succeed 1 it clears and refills mGoodsListData and
        // mVoucherDataBase, parses consigneeNew, requests fees with no vouchers and rebuilds the
        // header. With the switch on, it then shows the vouchers and clears any previous
        // selection.
        LogUtils.e("-----<>" + addressId + "--" + allRecId + "--" + count)
        OkGo.post<String>(Constants.API.CartList.CART_CHECKED_ORDER)
                .params("address_id", addressId)
                .params("rec_id", allRecId)
                .params("bonus_page_size", count)
                .params("bonus_page_index", 1)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(stringResponse: Response<String>) {
                        //这里要stringResponse转为字符串
                        val data = stringResponse.body().toString().trim { it <= ' ' }
                        LogUtils.e("flowOrder", data)
                        //网络OKGO请求成功后 取出状态和data里面的内容
                        try {
                            val obj = JSONObject(data)
                            val obstatus: JSONObject = obj.getJSONObject("status")
                            val succeed= obstatus.getInt("succeed")
                            // Any status other than 1 shows a toast and leaves the current lists
                            // and header untouched.
                            if (succeed==1) {
                                mVoucherData?.clear()
                                mGoodsListData?.clear()
                                mVoucherDataBase?.clear()
                                //取得数据先成功返回
                                val  mCheckedOrderData = JsonUtil.toMap(data)
                                // data is cast to Map; a non-object value throws
                                // ClassCastException, which the JSONException catch below does not
                                // cover.
                                LogUtils.e("-----<>" + mCheckedOrderData?.get("data"))
                                var key= mCheckedOrderData?.get("data") as Map<*, *>
                                var key_goods_list=key?.get("goods_list")
                                LogUtils.e("goods_list---->"+key_goods_list)
                                // goods_list is turned back into JSON text through JsonUtil so
                                // Gson can parse each array element into a GoodsListBean.
                                var key_goods_list_get= JsonUtil.toJsonString(key_goods_list)
                                //new json解析goods_list里面
                                var parser1 = JsonParser()
                                var jsonArray1 = parser1.parse(key_goods_list_get).asJsonArray
                                //获取对象
                                for (goods_listget in jsonArray1) {
                                    //转换为对象
                                    goodsListNew = Gson().fromJson(goods_listget,
                                            CheckedOrderNewListData.DataBean.GoodsListBean::class.java)
                                    //获取商品列表
                                    mGoodsListData?.add(goodsListNew)



                                }
                                // bonus arrives as an object whose values are the vouchers. The
                                // keys are dropped and the values gathered into a list, so
                                // vouchers follow the map's iteration order; a bonus that is not
                                // an object leaves mVoucherDataBase empty.
                                if (mCheckedOrderData?.get("data") is Map<*, *>) {
                                var testKeymap= (mCheckedOrderData?.get("data") as Map<*, *>).get("bonus")
                                LogUtils.e("bouns---->"+testKeymap)
                                    var aList = ArrayList<HashMap<String,String>>()
                                    if (testKeymap is Map<*, *>) {
                                        for ( (k, v) in testKeymap.entries.iterator()) {
                                            aList.add(v as HashMap<String, String>)
                                        }
                                        var getbonusList=JsonUtil.toJsonString(aList)
                                        LogUtils.e("getbonusList-->"+getbonusList)
                                        //new json解析bonus里面
                                        var parser = JsonParser()
                                        var jsonArray = parser.parse(getbonusList).asJsonArray
                                        //获取对象
                                        for (bonusget in jsonArray) {
                                            bonusListNew = Gson().fromJson(bonusget,
                                                    CheckedOrderNewListData.DataBean.BonusBean::class.java)
                                            //获取优惠券列表
                                            mVoucherDataBase?.add(bonusListNew)
                                        }
                                    }
                                }
                                //new json解析 consignee
                                key= mCheckedOrderData?.get("data") as Map<*, *>
                                // consignee must be a JSON object; asJsonObject throws
                                // IllegalStateException for anything else.
                                var key_consignee=JsonUtil.toJsonString(key?.get("consignee"))
                                var parsertwo = JsonParser()
                                var jsonObject = parsertwo.parse(key_consignee).asJsonObject
                                consigneeNew=Gson().fromJson(
                                        jsonObject, CheckedOrderNewListData.DataBean.ConsigneeBean::class.java)

                                // Fees are requested with no vouchers, matching the selection that
                                // is cleared below.
                                getOrderFee("")
                                //获取收货人信息和商品列表对象
                                initHeadView()

                                // With the switch off, mVoucherData stays empty from the clear at
                                // the top of this handler.
                                if (tag) {
                                    //使用优惠券
                                    mVoucherData?.clear()
                                    if (mVoucherDataBase != null) {
                                        if (mVoucherDataBase!!.size > 0) {
                                            for (item in mVoucherDataBase?.toList()!!.iterator()) {
                                                //优惠券列表数据
                                                mVoucherData?.add(item)
                                            }
                                        }

                                    } else {
                                        ToastUtils.showShort("暂无优惠券")
                                    }
                                    mAdapter!!.notifyDataSetChanged()
                                    mCheckBoxData?.clear()
                                    // Dropping dataList, mCheckBoxData and price here means each
                                    // reload, load-more included, starts the voucher selection
                                    // over.
                                    dataList?.clear()
                                    //将优惠卷清零
                                    price = 0.0
                                    textViewVoucherPrice?.text = ""
                                    LogUtils.e("getbonusList-->"+bonusListNew.bonus_name)
                                }
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试")
                            }


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }


                    // Network and conversion errors are only logged; the screen keeps whatever it
                    // showed before.
                    override fun onError(e: Throwable) {
                        LogUtils.e("WardrobeOrderInfo", e)
                    }

                    override fun onComplete() {

                    }
                })
    }
}

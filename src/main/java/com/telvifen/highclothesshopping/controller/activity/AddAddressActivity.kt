/*
 * Screen for adding a new shipping address or editing an existing one; the titleName extra chooses
 * the mode. Tapping the area row opens a BottomDialog region selector, whose callbacks store the
 * province, city, county and street codes and show the joined region names. Save first checks that
 * name, phone, region and detail are non-blank. pushData then builds a JSON body and posts it
 * through OkGo as an RxJava observable on the IO thread, and closes the screen on success. The
 * subscription is tracked in mBaseRxDetail and disposed in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.modle.AddressJDData
import com.telvifen.highclothesshopping.utils.AddressPickTask
import com.telvifen.highclothesshopping.utils.addressUtils.AddressSelector
import com.telvifen.highclothesshopping.utils.addressUtils.BottomDialog
import com.telvifen.highclothesshopping.utils.addressUtils.OnAddressSelectedListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class AddAddressActivity : BaseTitleActivity(), View.OnClickListener, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    private var dialog: BottomDialog? = null
    /**
     * Set to 1 in initData when the titleName extra equals Constants.Address.EDIT; pushData
     * chooses the update or add endpoint from it.
     */
    var type = 0// 0 添加地址 1 修改地址
    /**
     * Stays -1 until an edit intent supplies addressId; on update it is sent both inside the
     * address object and at the top level.
     */
    private var addressId: Int = -1
    /**
     * Filled from the edit intent or by onAddressSelected, which stores an empty string for any
     * missing level.
     */
    private var provinceCode: String? = null
    private var cityCode: String? = null
    private var countyCode: String? = null
    private var streetCode: String? = null
    /**
     * Last list positions reported by the selector through selectorAreaPosition.
     */
    private var provincePosition = 0
    private var cityPosition = 0
    private var countyPosition = 0
    private var streetPosition = 0

    override fun onAddressSelected(province: AddressJDData.DataBean?, city: AddressJDData.DataBean?, county: AddressJDData.DataBean?, street: AddressJDData.DataBean?) {
        provinceCode = if (province == null) "" else province.id
        cityCode = if (city == null) "" else city.id
        countyCode = if (county == null) "" else county.id
        streetCode = if (street == null) "" else street.id
        // Missing levels add nothing and names are joined without a separator, so a pick of only
        // province P and city C gives codes (P.id, C.id, "", "") and the text "PC".
        val address = (if (province == null) "" else province.name) + (if (city == null) "" else city.name) +
                (if (county == null) "" else county.name) + if (street == null) "" else street.name
        findViewById<TextView>(R.id.tv_address_add_select).text = address
        if (dialog != null) {
            dialog!!.dismiss()
        }

    }


    /**
     * Only hides the dialog, so the same instance is reshown on the next tap of the area row.
     */
    override fun dialogclose() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_title_save -> {
                // All four fields must be non-blank after trimming; the region text is only set by
                // the selector or by an edit intent.
                if (getStringLength(getString(findViewById<EditText>(R.id.et_addaddress_name))) > 0 &&
                        getStringLength(getString(findViewById<EditText>(R.id.et_addaddress_phone))) > 0 &&
                        getStringLength(getString(findViewById<TextView>(R.id.tv_address_add_select))) > 0 &&
                        getStringLength(getString(findViewById<EditText>(R.id.et_addaddress_info))) > 0) {
                    //提交数据到服务器
                    pushData(type)
                } else {
                    ToastUtils.showShort("您尚未输入完整信息")
                }

            }
            R.id.ll_address_add_area -> {
                //先显示对话框
                if (dialog != null) {
                    dialog!!.show()
                } else {
                    //取消、完成都可以回调
                    dialog = BottomDialog(this)
                    dialog!!.setOnAddressSelectedListener(this)
                    dialog!!.setDialogDismisListener(this)
                    dialog!!.setTextSize(14f)
                    dialog!!.setIndicatorBackgroundColor(R.color.color_red_login)
                    dialog!!.setTextSelectedColor(R.color.color_red_login)
                    dialog!!.setTextUnSelectedColor(R.color.color_red_login)
                    dialog!!.setSelectorAreaPositionListener(this)
                    dialog!!.show()
                }

            }
        }
    }

    override fun selectorAreaPosition(provincePosition: Int, cityPosition: Int, countyPosition: Int, streetPosition: Int) {
        this.provincePosition = provincePosition
        this.cityPosition = cityPosition
        this.countyPosition = countyPosition
        this.streetPosition = streetPosition
    }

    /**
     * Keeps the base class's listeners and adds the area row; the save button gets its listener in
     * initData instead.
     */
    override fun setOnClickListener() {
        super.setOnClickListener()
        findViewById<LinearLayout>(R.id.ll_address_add_area).setOnClickListener(this)
    }


    /**
     * 选择地级市
     */
    private fun onAddressPicker() {
        // Picks from a province, city and county list with a starting selection. The county may be
        // null, in which case only the province and city names are joined into the region text.
        val task = AddressPickTask(this)
        task.setHideProvince(false)
        task.setHideCounty(false)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
                ToastUtils.showShort("数据初始化失败")
            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {
                if (county == null) {
                    findViewById<TextView>(R.id.tv_address_add_select).text = province.areaName + city.areaName
                } else {
                    findViewById<TextView>(R.id.tv_address_add_select).text = province.areaName + city.areaName + county.areaName
                }
            }
        })
        task.execute("山东", "青岛市", "崂山区")
    }

    override fun getLayout(): Int = R.layout.activity_add_address

    /**
     * Runs the base init first so that mImmersionBar exists. It then re-initialises the bar with
     * the toolbar as title bar, so the library adjusts the toolbar for the status bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar!!.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.gray))
        findViewById<RelativeLayout>(R.id.re_toolbar).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun initData() {
        setLeft().setOnClickListener { closeActivity() }
        // Restricts phone input to digits and the hyphen.
        findViewById<EditText>(R.id.et_addaddress_phone).keyListener = (DigitsKeyListener.getInstance("1234567890-"))
        setRight(Constants.Address.SAVE).setOnClickListener(this)
        val titleName = intent.getStringExtra("titleName")
        AddressSelector(this)
        // In edit mode the default-address row is hidden and every field is prefilled from the
        // intent extras. In add mode the region codes stay null until a region is picked.
        if (titleName == Constants.Address.EDIT) {
            type = 1
            //开始修改操作
            findViewById<LinearLayout>(R.id.ll_address_add_default).visibility = View.GONE
            // Falls back to -1 if the extra is missing.
            addressId = intent.getIntExtra("addressId", -1)
            // The edited address keeps its own region codes until another region is picked.
            provinceCode = intent.getStringExtra("province")
            cityCode = intent.getStringExtra("city")
            countyCode = intent.getStringExtra("district")
            streetCode = intent.getStringExtra("street")
            val name = intent.getStringExtra("name")
            val phone = intent.getStringExtra("phone")
            val address = intent.getStringExtra("address")
            val addressInfo = intent.getStringExtra("addressInfo")
            findViewById<EditText>(R.id.et_addaddress_name).setText(name)
            findViewById<EditText>(R.id.et_addaddress_phone).setText(phone)
            findViewById<TextView>(R.id.tv_address_add_select).text = address
            findViewById<EditText>(R.id.et_addaddress_info).setText(addressInfo)
        }
        // The title comes from the same extra in both modes.
        setTitleText(titleName)
    }

    //获取更新、添加 地址的json
    private fun pushData(type: Int) {
        var url = ""
        var jsonObject: JSONObject? = null
        LogUtils.e("province" + provinceCode + "cityCode" + cityCode + "countyCode" + countyCode + "streetCode" + streetCode)
        // params becomes the nested "address" object and allParams wraps it, so the body is
        // {"address":{...}}; on update a top-level address_id is added too.
        val params = HashMap<String, Any?>()
        val allParams = HashMap<String, Any?>()
        if (type == 1) {
            url = Constants.API.Address.ADDRESS_UPDATE_NEW
            params["consignee"] = getString(findViewById<EditText>(R.id.et_addaddress_name))
            params["mobile"] = getString(findViewById<EditText>(R.id.et_addaddress_phone))
            params["address"] = getString(findViewById<TextView>(R.id.tv_address_add_select))
            params["address_info"] = getString(findViewById<EditText>(R.id.et_addaddress_info))
            // Values are prefixed with "" to send them as strings; in Kotlin a null code
            // concatenates to the text "null".
            params["address_id"] = "" + addressId
            params["province"] = "" + provinceCode
            params["city"] = "" + cityCode
            params["district"] = "" + countyCode
            params["street"] = "" + streetCode
            allParams["address"] = params
            jsonObject = JSONObject(allParams)
            // put adds address_id at the top level as an integer, next to the string copy inside
            // address.
            jsonObject.put("address_id", addressId)

        } else if (type == 0) {
            url = Constants.API.Address.ADDRESS_ADD_NEW
            params["consignee"] = getString(findViewById<EditText>(R.id.et_addaddress_name))
            params["mobile"] = getString(findViewById<EditText>(R.id.et_addaddress_phone))
            params["address"] = getString(findViewById<TextView>(R.id.tv_address_add_select))
            params["address_info"] = getString(findViewById<EditText>(R.id.et_addaddress_info))
            params["province"] = "" + provinceCode
            params["city"] = "" + cityCode
            params["district"] = "" + countyCode
            params["street"] = "" + streetCode
            allParams["address"] = params
            jsonObject = JSONObject(allParams)
        }
        // upJson sends jsonObject as the JSON request body. StringConvert and ObservableResponse
        // turn the reply into an Observable of the raw string response.
        val observable = OkGo.post<String>(url).upJson(jsonObject)
                .converter(StringConvert()).adapt(ObservableResponse<String>())
        //执行请求，获取observable对象
        observable.subscribeOn(Schedulers.io())// IO线程加载数据
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())// 主线程显示请求
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // running when the screen closes.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(t: Response<String>) {
                        val resultData = t.body().toString()
                        LogUtils.e("AddAddress", resultData)
                        val jsonObject = JSONObject(resultData)
                        // The reply is expected to hold a status object with succeed and, on
                        // failure, error_desc. getJSONObject throws JSONException if status is
                        // absent.
                        val status = jsonObject.getJSONObject("status")
                        // Only succeed == 1 closes the screen; any other value shows the server
                        // message and leaves the form open for correction.
                        if (status.getInt("succeed") == 1) {
                            closeActivity()
                        } else {
                            ToastUtils.showShort(status.getString("error_desc"))
                        }

                    }

                    override fun onError(e: Throwable) {
                        // Request errors are only logged, so the user sees no message and the form
                        // stays as entered.
                        LogUtils.e("AddAddress", e)
                    }

                    override fun onComplete() {

                    }
                })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes after the base teardown, which cancels any pending save request.
        mBaseRxDetail.dispose()
    }

}

/*
 * Hosts the app's bottom-tab shell: five fragments are added once into one container and switched
 * by hiding all of them and showing one, driven by radio-button clicks, callbacks from the home
 * and wardrobe fragments, and a saved tab code that onResume reads back. Each resume also posts a
 * cart-list request, flattens every seller's goods into one list and shows their count on a
 * message badge, which EventBus point events update as well. The companion keeps the instance set
 * in initData. Back must be pressed twice within two seconds to exit.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast

import butterknife.BindView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.application.MyApplication
import com.telvifen.highclothesshopping.base.BaseActivity
import com.telvifen.highclothesshopping.base.Constants
import com.telvifen.highclothesshopping.controller.fragment.HomeNoTabFragment
import com.telvifen.highclothesshopping.controller.fragment.MineFragment
import com.telvifen.highclothesshopping.controller.fragment.NoLoginFragment
import com.telvifen.highclothesshopping.controller.fragment.SelectClassifyFragment
import com.telvifen.highclothesshopping.controller.fragment.WardrobeNoStoreFragment
import com.telvifen.highclothesshopping.modle.CartListAppNewData
import com.telvifen.highclothesshopping.modle.CartListAppNewData.DataBean.CartListBean.GoodsListBean
import com.telvifen.highclothesshopping.modle.PointEvent
import com.telvifen.highclothesshopping.widget.BadgeView
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the home and wardrobe fragment callbacks so those fragments can switch tabs and
 * update the radio buttons here.
 */
class MainActivity : BaseActivity(), View.OnClickListener, HomeNoTabFragment.ChangeInterface, WardrobeNoStoreFragment.goShopInterface {
    var badge1: BadgeView? = null
    private var mFragmentList: MutableList<Fragment>? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var firstTime: Long = 0
    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    /**
     * Has no BindView, so change and goShop look it up with findViewById when it is still null.
     */
    internal var mRadioButtonHome: RadioButton? = null

    @BindView(R.id.rb_main_mine)
    internal var mRadioButtonMine: RadioButton? = null

    @BindView(R.id.rb_main_select)
    internal var mRadioButtonSelect: RadioButton? = null

    @BindView(R.id.rb_main_slideshow)
    internal var mRadioButtonSlideShow: RadioButton? = null

    @BindView(R.id.rb_main_wardrobe)
    internal var mRadioButtonWardrobe: RadioButton? = null
    /**
     * Tab code rather than a fragment index: 0 to 3 match the shown fragment, while 5 means "mine"
     * was opened while not logged in; onResume turns codes into fragment indexes.
     */
    private var tag: Int = 0
    /**
     * Read from SPUtils in onResume with a default of true, so a missing key counts as not logged
     * in.
     */
    private var noLogin = true
    private var mData: MutableList<GoodsListBean>? = null
    private var mCartListData: CartListAppNewData? = null
    private var mSpUtils: SPUtils? = null

    override fun initData() {
        // The companion's instance() throws from its !! until this line has run.
        instance = this
        mSpUtils = SPUtils.getInstance(Constants.SP.LOGIN)
        mFragmentList = ArrayList<Fragment>()
        mFragmentManager = supportFragmentManager
        // List order fixes the indexes changeFragment uses: 0 home, 1 classify, 2 wardrobe, 3
        // mine, 4 no-login; the transaction below adds all five to replace_fl, hides them and
        // shows only index 0.
        mFragmentList!!.add(HomeNoTabFragment())
        mFragmentList!!.add(SelectClassifyFragment())
        mFragmentList!!.add(WardrobeNoStoreFragment())
        mFragmentList!!.add(MineFragment())
        mFragmentList!!.add(NoLoginFragment())
        //依次添加
        mFragmentManager!!.beginTransaction()
                .add(R.id.replace_fl, mFragmentList!![0])
                .add(R.id.replace_fl, mFragmentList!![1])
                .add(R.id.replace_fl, mFragmentList!![2])
                .add(R.id.replace_fl, mFragmentList!![3])
                .add(R.id.replace_fl, mFragmentList!![4])
                .hide(mFragmentList!![0])
                .hide(mFragmentList!![1])
                .hide(mFragmentList!![2])
                .hide(mFragmentList!![3])
                .hide(mFragmentList!![4])
                .show(mFragmentList!![0])
                .commit()

        (findViewById(R.id.rb_main_home) as RadioButton).setOnClickListener(this)
        (findViewById(R.id.rb_main_select) as RadioButton).setOnClickListener(this)
        (findViewById(R.id.rb_main_slideshow) as RadioButton).setOnClickListener(this)
        (findViewById(R.id.rb_main_wardrobe) as RadioButton).setOnClickListener(this)
        (findViewById(R.id.rb_main_mine) as RadioButton).setOnClickListener(this)
        // Registration is undone in onDestroy; onPointEvent is delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    //消息提示
    fun remind(size: Int) {
        LogUtils.e("----->badge" + size)
        // The target is set again on every call because onResume creates a new BadgeView each
        // time.
        if (badge1 != null) {
            badge1!!.setTargetView(findViewById(R.id.btn_msg) as Button)
        }
        // Zero hides the badge and the ll_setpoint layout; any other count shows the layout and
        // sets the badge number. Only the zero branch is posted through runOnUiThread.
        if (size == 0) {
            runOnUiThread {
                if (badge1 != null) {
                    badge1!!.setBadgeCount(0)
                }
                if (badge1 != null) {
                    badge1!!.setHideOnNull(true)
                }
                if (badge1 != null) {
                    badge1!!.visibility = View.GONE
                }
                (findViewById(R.id.ll_setpoint) as LinearLayout).visibility = View.INVISIBLE
            }

        } else {
            (findViewById(R.id.ll_setpoint) as LinearLayout).visibility = View.VISIBLE
            if (badge1 != null) {
                badge1!!.setBadgeCount(size)
            }
        }
    }

    //跳转购物街
    override fun change() {
        // changeFragment does not touch the radio buttons, so their checked state is set by hand,
        // and tag is stored so onResume shows the same tab again.
        changeFragment(1)
        if (mRadioButtonHome == null) {
            mRadioButtonHome = findViewById(R.id.rb_main_home) as RadioButton
        }
        if (mRadioButtonSelect == null) {
            mRadioButtonSelect = findViewById(R.id.rb_main_select) as RadioButton
        }
        if (mRadioButtonHome != null) {
            mRadioButtonHome!!.isChecked = false
        }
        if (mRadioButtonSelect != null) {
            mRadioButtonSelect!!.isChecked = true
        }
        tag = 1
    }

    //切换到首页
    override fun goShop() {
        changeFragment(0)
        if (mRadioButtonHome == null) {
            mRadioButtonHome = findViewById(R.id.rb_main_home) as RadioButton
        }
        if (mRadioButtonHome != null) {
            mRadioButtonHome!!.isChecked = true
        }
        tag = 0
    }

    override fun onResume() {
        super.onResume()
        // Replaces any badge from an earlier resume; remind attaches the new one to btn_msg.
        badge1 = BadgeView(this)
        get()
        // get() only subscribes here; its onNext runs later on the main thread, after this fresh
        // list has been set.
        mData = ArrayList<GoodsListBean>()
        noLogin = mSpUtils!!.getBoolean(Constants.SP.LOGIN, true)
        // Maps tag to a fragment index. Not logged in: 5 shows 3, any other code shows itself.
        // Logged in: 4 shows 2, 5 shows 3, others show themselves. For example, tag 5 always shows
        // fragment 3.
        if (noLogin) {
            if (tag == 5)
                changeFragment(3)
            else
                changeFragment(tag)
        } else {
            when (tag) {
                4 -> changeFragment(2)
                5 -> changeFragment(3)
                else -> changeFragment(tag)
            }

        }
    }

    private fun get() {
        // The string body is fetched on the io scheduler and handled on the main thread.
        OkGo.post<String>(Constants.API.CartList.CART_LIST) // 请求方式和请求url
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the disposable lets onDestroy's dispose cancel a request
                        // still in flight.
                        mBaseRxDetail.addDisposable(d)
                    }

                    override fun onNext(stringResponse: Response<String>) {
                        val data = stringResponse.body().toString()
                        try {
                            val jb = JSONObject(data)
                            val jb1 = jb.getJSONObject("status")
                            val success = jb1.getInt("succeed")
                            // A succeed value of 1 stores LOGIN as false, which the next onResume
                            // reads as logged in; any other value clears the badge.
                            if (success == 1) {
                                mSpUtils?.put(Constants.SP.LOGIN, false)
                                if (mData != null) {
                                    mData!!.clear()
                                }
                                mCartListData = Gson().fromJson(data, CartListAppNewData::class.java)
                                // Flattens all sellers' goods into mData; a null cart_list gives
                                // zero items. For example, two sellers with 2 and 3 goods give
                                // remind(5).
                                val sellerCartList = mCartListData?.data?.cart_list
                                //一个店家商品数据
                                for (sellerCartItem in sellerCartList.orEmpty()) {
                                    //一个店家商品
                                    for (goodsListItem in sellerCartItem.goods_list) {
                                        //一个店家商品数据
                                        if (mData != null) {
                                            mData!!.add(goodsListItem)
                                        }
                                    }
                                }
                                LogUtils.e("------>shuliang${mData?.size!!}")
                                remind(mData?.size!!)
                            } else {
                                remind(0)
                            }
                        } catch (e: JSONException) {
                            // A malformed body is only logged, and the badge keeps its last state.
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network failures are only logged; the badge is not changed.
                        LogUtils.e("", e)
                    }

                    override fun onComplete() {

                    }
                })

    }

    override fun onClick(v: View?) {
        // Both "mine" branches show fragment 3 and differ only in tag (5 or 3), which onResume
        // uses to tell the login states apart.
        when (v!!.id) {
            R.id.rb_main_home -> {
                changeFragment(0)
                tag = 0
            }
            R.id.rb_main_select -> {
                changeFragment(1)
                tag = 1
            }
            R.id.rb_main_wardrobe -> {
                changeFragment(2)
                tag = 2
            }
            R.id.rb_main_mine -> {
                if (noLogin) {
                    changeFragment(3)
                    tag = 5
                } else {
                    changeFragment(3)
                    tag = 3
                }
            }
        }
    }

    /**
     * pos must be 0 to 4, or the list lookup throws. commitAllowingStateLoss lets this run from
     * onResume and callbacks without throwing IllegalStateException after the state has been
     * saved.
     */
    private fun changeFragment(pos: Int) {
        mFragmentManager!!.beginTransaction().hide(mFragmentList!![0])
                .hide(mFragmentList!![1])
                .hide(mFragmentList!![2])
                .hide(mFragmentList!![3])
                .hide(mFragmentList!![4])
                .show(mFragmentList!![pos])
                .commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // First press at time t shows the toast and stores t; a second press within 2000 ms
            // finishes and ends the process. Returning true stops the default back handling.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, "再次单击退出", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            } else {
                finish()
                MyApplication().exitApp(false)
                System.exit(0)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initNetWork() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPointEvent(msg: PointEvent) {
        // Another part of the app can post a PointEvent to set the badge count directly without a
        // new cart request.
        val setSize = msg.size
        remind(setSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any cart request still pending before EventBus unregistration.
        mBaseRxDetail.dispose()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private var instance : MainActivity? = null

        /**
         * Returns the last activity that ran initData; the !! throws if none has.
         */
        fun instance() = instance!!
    }
}

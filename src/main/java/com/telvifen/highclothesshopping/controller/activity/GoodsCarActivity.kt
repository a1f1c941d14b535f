/*
 * Screen whose initData places a WardrobeNoStoreFragment into the fl_goods_car container and
 * passes it an info argument of ok.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.os.Bundle

import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.controller.fragment.WardrobeNoStoreFragment

class GoodsCarActivity : BaseTitleActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_goods_car
    }

    override fun initData() {
        val fragment = WardrobeNoStoreFragment()
        val bundle = Bundle()
        // The argument is set before the transaction commits, so it is present in the fragment's
        // arguments when the fragment attaches.
        bundle.putString("info","ok")
        fragment.arguments = bundle
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_goods_car, fragment)
        beginTransaction.commit()
    }

}

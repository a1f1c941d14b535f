/*
 * Shows the activity_select_cloth_voucher layout, passes its toolbar to mImmersionBar, titles the
 * screen with Constants.SelectClothVoucher.SELECT_CLOTH_VOUCHER and closes when the left title
 * button is tapped.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar

import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants

class SelectClothVoucherActivity : BaseTitleActivity() {
    override fun getLayout(): Int = R.layout.activity_select_cloth_voucher

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        setLeft().setOnClickListener {
            closeActivity()
        }

        setTitleText(Constants.SelectClothVoucher.SELECT_CLOTH_VOUCHER)
    }
}

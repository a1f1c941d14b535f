/*
 * A fragment that only inflates fragment_cannotusevoucher, since its load, data and view hooks are
 * all empty.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.view.View

import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment

class CanNotVoucherFragment : BaseFragment() {
    override fun loadData() {
    }

    override fun initLayout(): Int = R.layout.fragment_cannotusevoucher

    override fun initData() {

    }

    override fun initView(view: View?) {
    }
}

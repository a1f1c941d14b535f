/*
 * Shows a login prompt for signed-out users: initData makes tv_no_login_login open
 * CodeLoginActivity, while initView and loadData do nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.content.Intent
import android.view.View

import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity

import kotlinx.android.synthetic.main.fragment_nologin.*

class NoLoginFragment : BaseFragment() {
    override fun initLayout(): Int {
        return R.layout.fragment_nologin
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        tv_no_login_login.setOnClickListener {
            startActivity(Intent(activity, CodeLoginActivity::class.java))
        }
    }

    override fun loadData() {

    }

}

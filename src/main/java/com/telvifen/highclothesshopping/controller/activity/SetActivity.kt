/*
 * Shows the activity_set layout with only the shared title-bar setup: the toolbar passed to
 * mImmersionBar, the title Constants.SET.SET_TITLE and a left button that closes the screen.
 */
package com.telvifen.highclothesshopping.controller.activity

import android.support.v7.widget.Toolbar

import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseTitleActivity
import com.telvifen.highclothesshopping.base.Constants

class SetActivity : BaseTitleActivity() {
    override fun getLayout(): Int = R.layout.activity_set

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        setTitleText(Constants.SET.SET_TITLE)

        setLeft().setOnClickListener {
            closeActivity()
        }
    }
}

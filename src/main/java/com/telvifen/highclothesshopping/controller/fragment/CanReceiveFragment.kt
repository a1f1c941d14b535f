/*
 * Fills a list with the strings "0" to "19" and shows them through ChoiceTestAdapter. Each row
 * uses the item_penduse layout, and rows appear with an alpha-in animation. loadData and initView
 * are empty, so the list never changes after setup.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.controller.adapter.ChoiceTestAdapter

import java.util.ArrayList

class CanReceiveFragment : BaseFragment() {
    var mAdapter: ChoiceTestAdapter? = null
    var mData: ArrayList<String>? = null
    override fun loadData() {
    }

    override fun initLayout(): Int = R.layout.fragment_canreceive

    override fun initView(view: View) {
    }

    override fun initData() {
        mData = ArrayList<String>()
        // The inclusive range 0..19 yields 20 items.
        for (index in 0..19) {
            mData!!.add("${index}")
        }
        mAdapter = ChoiceTestAdapter(R.layout.item_penduse, mData)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // view!! requires that the fragment's view already exists when initData runs.
        view!!.findViewById<RecyclerView>(R.id.rv_canreceive).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_canreceive).adapter = mAdapter
    }
}

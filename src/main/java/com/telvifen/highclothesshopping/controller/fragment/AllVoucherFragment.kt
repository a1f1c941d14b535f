/*
 * Shows an expandable voucher list built from generated sample data. initData builds four
 * Level0Item groups with two Person children each and wraps them in ExpandableItemAdapter. It then
 * attaches that adapter to the RecyclerView with a vertical LinearLayoutManager. loadData and
 * initView do nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.telvifen.highclothesshopping.R
import com.telvifen.highclothesshopping.base.BaseFragment
import com.telvifen.highclothesshopping.controller.adapter.ExpandableItemAdapter
import com.telvifen.highclothesshopping.modle.Level0Item
import com.telvifen.highclothesshopping.modle.Person

import java.util.ArrayList
import java.util.Random

class AllVoucherFragment : BaseFragment() {
    var mAdapter: ExpandableItemAdapter? = null
    var mData: List<MultiItemEntity>? = null
    override fun initLayout(): Int = R.layout.fragment_allvoucher
    override fun initView(view: View) {
    }

    override fun initData() {
        // This empty list is replaced right away by the result of getData.
        mData = ArrayList<MultiItemEntity>()
        //模拟数据
        mData = getData()
        mAdapter = ExpandableItemAdapter(mData)

        // view!! requires that initData runs after the fragment's view has been created.
        view!!.findViewById<RecyclerView>(R.id.rv_allvoucher).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_allvoucher).adapter = mAdapter

    }

    override fun loadData() {
    }

    private fun getData(): ArrayList<MultiItemEntity> {
        val lv0Count = 4
        val personCount = 2

        val nameList = arrayOf("Bob", "Andy", "Lily", "Brown", "Bruce")
        val random = Random()

        val res = ArrayList<MultiItemEntity>()
        for (i in 0 until lv0Count) {
            // For i = 2 this gives the title "This is 2th item in Level 2" and the subtitle
            // "subtitle of 2".
            val lv0 = Level0Item("This is ${i}th item in Level $i", "subtitle of $i")
            for (j in 0 until personCount) {
                // Because personCount is 2, only "Bob" and "Andy" are used, and each age is drawn
                // from 0 to 39.
                lv0.addSubItem(Person(nameList[j], random.nextInt(40)))
            }

            res.add(lv0)
        }

        return res
    }
}

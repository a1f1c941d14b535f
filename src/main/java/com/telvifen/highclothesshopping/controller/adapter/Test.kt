/*
 * A BaseQuickAdapter over strings whose convert binds nothing, so each row shows its inflated
 * layout unchanged.
 */
package com.telvifen.highclothesshopping.controller.adapter

import android.support.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class Test(@LayoutRes layoutResId: Int, mData: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, mData) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}

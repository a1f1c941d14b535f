package com.telvifen.highclothesshopping.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * describe :当数据改变时可 刷新 title
 */
class BaseFragmentPagerAdapterNew(val fm:FragmentManager,
                                  private val mData: List<Fragment>,
                                  private val titles:List<String>
):FragmentPagerAdapter(fm) {
    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    override fun getItem(position: Int): Fragment {
       return mData[position]
    }

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int {
        return mData.size
    }

    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page.
     *
     * @param position The position to get the title for
     * @return A title for the requested page
     */
    override fun getPageTitle(position: Int): CharSequence {
        // The page count comes from mData alone, so titles must be at least as long as mData, or
        // this index goes out of range.
        return titles[position]
    }
}

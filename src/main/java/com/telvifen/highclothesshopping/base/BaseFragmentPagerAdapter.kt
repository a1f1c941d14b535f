package com.telvifen.highclothesshopping.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * describe :包含固定标题的的viewpager
 */
class BaseFragmentPagerAdapter(  fm:FragmentManager,
                                 private val mData: List<Fragment>,
                                 private val titles: Array<String>
):FragmentPagerAdapter(fm) {
    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    override fun getItem(position: Int): Fragment {
        // The page count comes from mData alone, so titles must hold at least as many entries, or
        // getPageTitle goes out of range.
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
       return  titles[position]

    }
}

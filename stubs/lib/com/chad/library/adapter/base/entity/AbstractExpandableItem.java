// Stand-in for BaseRecyclerViewAdapterHelper (RecyclerView adapters with header, footer and click listeners); not the library's code.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    protected List<T> mSubItems;

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public List<T> getSubItems() {
        return mSubItems;
    }
}

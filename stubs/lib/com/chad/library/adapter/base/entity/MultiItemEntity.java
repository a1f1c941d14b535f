// Stand-in for BaseRecyclerViewAdapterHelper (RecyclerView adapters with header, footer and click listeners); not the library's code.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

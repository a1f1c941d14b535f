/*
 * Acts as a list entry whose only content is the view type number given to its constructor, which
 * getItemType returns unchanged.
 */
package com.telvifen.highclothesshopping.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeDataTest implements MultiItemEntity {
    private int itemType;

    public HomeDataTest(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

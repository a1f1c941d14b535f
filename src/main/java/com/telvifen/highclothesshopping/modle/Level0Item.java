/*
 * Defines a top-level list row that can expand into child rows of type Person, with a title and
 * subtitle set once at construction.
 */
package com.telvifen.highclothesshopping.modle;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Person> implements MultiItemEntity {
    private String title;
    private String subTitle;

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Always returns 0, so every Level0Item falls into the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

/*
 * Wraps a single ClothesCategoryData so it can be passed on as one event object. The field has
 * package access, so code in this package can also read it directly.
 */
package com.telvifen.highclothesshopping.modle;

/**
 * 衣橱分类接口回调
 */

public class ClothesCategoryEvent {

    ClothesCategoryData mClothesCategoryData;

    public ClothesCategoryEvent(ClothesCategoryData mClothesCategoryData) {
        this.mClothesCategoryData = mClothesCategoryData;
    }

    public ClothesCategoryData getmClothesCategoryData() {
        return mClothesCategoryData;
    }

    public void setmClothesCategoryData(ClothesCategoryData mClothesCategoryData) {
        this.mClothesCategoryData = mClothesCategoryData;
    }
}

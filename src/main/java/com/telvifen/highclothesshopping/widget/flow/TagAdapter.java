/*
 * Supplies the list and per-item views that TagFlowLayout turns into tags; notifyDataChanged runs
 * the one callback the layout registered, which rebuilds every tag.
 */
package com.telvifen.highclothesshopping.widget.flow;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        // A null list counts as empty, so no tags are built and getItem is never reached.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

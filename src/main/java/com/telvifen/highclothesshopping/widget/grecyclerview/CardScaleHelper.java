/*
 * Gives a horizontal RecyclerView center snapping and shrinks each card by how far its center lies
 * from the list's center, recomputing the scales on every scroll and layout change.
 */
package com.telvifen.highclothesshopping.widget.grecyclerview;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//横向卡片列表：居中吸附，两侧卡片缩小
public class CardScaleHelper {

    private static final float SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private int mCurrentItemPos;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scaleChildren();
            }
        });
        // Only a position set before this call is scrolled to; setting it later has no effect
        // here.
        recyclerView.scrollToPosition(mCurrentItemPos);
    }

    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    private void scaleChildren() {
        float center = mRecyclerView.getWidth() / 2f;
        // A zero width means the list hasn't been laid out yet, so scaling is skipped.
        if (center == 0) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance is measured in card widths and capped at 1. With the center at 540, a
            // 600-wide card centered at 840 gives fraction 0.5 and scale 0.95; cards a full width
            // or more away stay at 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}

/*
 * A horizontal LinearLayoutManager that re-styles each visible child after every layout pass and
 * every horizontal scroll, fading its alpha and colour saturation by how far its center is from
 * the middle of the layout. When scrolling comes to rest, it finds the child nearest the middle
 * and reports that adapter position to the OnSelected listener, but only when the position has
 * changed. A smooth scroll to a nearby position ends with the target centered; a far target is
 * jumped to instead. The grey and alpha switches take effect at the next layout or scroll.
 */
package com.telvifen.highclothesshopping.utils.recyclerCoverflow;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//横向列表，居中的条目为选中项，两侧条目按距离变淡、变灰
public class CoverFlowLayoutManger extends LinearLayoutManager {

    private boolean greyItem;
    private boolean alphaItem;
    /**
     * Starting at NO_POSITION means the first idle state always reports the centered item.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private OnSelected onSelected;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    void setGreyItem(boolean greyItem) {
        this.greyItem = greyItem;
    }

    void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
    }

    void setOnSelectedListener(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Without this, freshly laid-out children keep their old alpha and saturation until the
        // first scroll.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Runs after super so the transforms use the children's new positions.
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View center = findCenterView();
            if (center != null) {
                int position = getPosition(center);
                if (position != selectedPosition) {
                    selectedPosition = position;
                    if (onSelected != null) {
                        onSelected.onItemSelected(position);
                    }
                }
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View center = findCenterView();
        // Jumps when the target is more than getChildCount() positions from the center item: with
        // 5 children shown, center at 3 and target 10, the distance is 7 > 5. The offset centers
        // the target as if it had the first child's width.
        if (center == null || Math.abs(position - getPosition(center)) > getChildCount()) {
            View child = getChildAt(0);
            int offset = child == null ? 0 : (getWidth() - child.getWidth()) / 2;
            scrollToPositionWithOffset(position, offset);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Aligns the centers rather than the edges: with a box of 0..1080 and a view at
                // 900..1200, the result is 540 - 1050 = -510.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private View findCenterView() {
        int center = getWidth() / 2;
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance is measured between decorated centers; on a tie the earlier child wins.
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void transformChildren() {
        // A zero width would make center 0 and the fraction a division by zero.
        if (getWidth() == 0) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The fraction is 0 at the middle and reaches 1 at half the width away. For example,
            // with a width of 1000 and a child center at 750, it is 250/500 = 0.5, giving alpha
            // 0.75 and saturation 0.5.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / center);
            if (alphaItem) {
                child.setAlpha(1f - fraction * 0.5f);
            }
            if (greyItem) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1f - fraction);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                // The layer's paint applies the saturation filter to the whole child when it is
                // drawn.
                child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper (RecyclerView adapters with header, footer and click listeners); not the library's code.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
        if (!(viewHolder instanceof BaseViewHolder) || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View child = findClickedChild(holder, e);
        if (child != null) {
            if (longPress) {
                // Long presses are matched against the same child ids as taps in this stub, while
                // the library keeps a separate set registered through addOnLongClickListener.
                onItemChildLongClick(adapter, child, position);
            } else {
                onItemChildClick(adapter, child, position);
            }
        } else if (longPress) {
            onItemLongClick(adapter, itemView, position);
        } else {
            onItemClick(adapter, itemView, position);
        }
    }

    private View findClickedChild(BaseViewHolder holder, MotionEvent e) {
        Rect rect = new Rect();
        for (int viewId : holder.getChildClickViewIds()) {
            View child = holder.getView(viewId);
            if (child != null && child.isShown() && child.getGlobalVisibleRect(rect)
                    && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                return child;
            }
        }
        return null;
    }
}

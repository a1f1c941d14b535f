/*
 * Places visible children left to right and starts a new row when the next child would pass the
 * inner width. onMeasure walks the children to count rows and sizes the view only from the rows
 * the line limit allows. onLayout repeats the same walk to position children, giving children in
 * rows past the limit an empty rectangle. Children must carry MarginLayoutParams, which the
 * overrides at the bottom ensure.
 */
package com.telvifen.highclothesshopping.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

//子 View 从左到右排列，放不下时换行；setNumber 限制显示的行数（-1 为不限）
public class FlowLayout extends ViewGroup {

    private int mMaxLines = -1;
    /**
     * The total row count from the last measure, cut-off rows included, so comparing it with the
     * limit tells a caller whether rows were hidden.
     */
    private int mLineNum;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        mMaxLines = number;
        // requestLayout re-runs measure and layout so that the new limit changes the height.
        requestLayout();
    }

    public int getLineNum() {
        return mLineNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no wrapping, so every child stays in row 1.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens row 1. With an inner width of 300 and children 120 wide
            // including margins, the first two share a row (240) and the third would make 360, so
            // it opens row 2.
            if (lines == 0 || lineWidth + childWidth > maxWidth) {
                // A row's height is added only when the row is closed and lies within the limit,
                // so cut-off rows add nothing.
                if (lines > 0 && isShown(lines)) {
                    height += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            if (isShown(lines)) {
                width = Math.max(width, lineWidth);
            }
        }
        // Closes the last row, which the loop leaves open.
        if (lines > 0 && isShown(lines)) {
            height += lineHeight;
        }
        mLineNum = lines;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is kept as given; otherwise the widest shown row plus padding goes
        // through resolveSize.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Applies the same break rule as onMeasure, now against the laid-out inner width.
            if (lines == 0 || left - getPaddingLeft() + childWidth > maxWidth) {
                if (lines > 0) {
                    top += lineHeight;
                }
                lines++;
                left = getPaddingLeft();
                lineHeight = 0;
            }
            if (isShown(lines)) {
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            } else {
                // Rows past the limit still advance the walk but get zero size, so they draw
                // nothing.
                child.layout(0, 0, 0, 0);
            }
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    private boolean isShown(int line) {
        // A limit of 0 or less means no limit; the default is -1.
        return mMaxLines <= 0 || line <= mMaxLines;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so these
        // overrides make both added and inflated children carry them.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

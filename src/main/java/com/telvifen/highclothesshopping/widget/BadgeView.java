/*
 * A small red pill-shaped count label that sits over the top-right corner of another view.
 * setTargetView puts it there by joining the target's FrameLayout or wrapping the target in a new
 * one, and setBadgeCount sets the number and visibility.
 */
package com.telvifen.highclothesshopping.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

//数字角标，盖在目标 View 的右上角
public class BadgeView extends TextView {

    private boolean mHideOnNull = false;

    public BadgeView(Context context) {
        super(context);
        // Sizes are given in dp and scaled by the screen density: at density 2 the corner radius
        // is 18 px and the minimum size 36 px, and since the radius is half the minimum height a
        // single digit draws as a circle.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#f54343"));
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END|TOP gravity pins the badge to the container's top-right corner once it is added to a
        // FrameLayout.
        params.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // Detaching first lets the same badge move from one target to another.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container;
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
            // Any badges already in the target's FrameLayout are removed, so a target carries only
            // one.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            // Otherwise the target is replaced by a new FrameLayout at the same child index, with
            // the target's old layout params. Siblings keep their order, the wrapper takes the
            // target's size and place, and the target fills the wrapper.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, targetParams);
        }
        container.addView(this);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // With hide-on-null set, a count of 0 hides the badge entirely (GONE); any other count,
        // negatives included, shows it.
        setVisibility(mHideOnNull && count == 0 ? GONE : VISIBLE);
    }

    public void setHideOnNull(boolean hideOnNull) {
        mHideOnNull = hideOnNull;
    }
}

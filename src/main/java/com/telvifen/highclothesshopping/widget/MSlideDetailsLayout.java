/*
 * Stacks two full-size children and slides between them by translation: mPercent 0 shows the first
 * child, 1 shows the second, and values in between show parts of both. Touch handling decides when
 * a vertical drag belongs to this layout rather than a child, follows the finger by updating
 * mPercent, and on release animates to 0 or 1. mStatus changes, and the listener hears of it, only
 * when an animation or jump lands on the other end. smoothOpen opens the second child from code.
 */
package com.telvifen.highclothesshopping.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 两个子 View：第一个是商品，第二个是详情。上拉商品到底部或调用 smoothOpen 时显示详情，详情在顶部时下拉回到商品。
 */
public class MSlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    /**
     * mStatus is the resting end and changes only in updateStatus; mPercent is the live position
     * from 0 to 1, which applyPercent turns into translations.
     */
    private Status mStatus = Status.CLOSE;
    private float mPercent = 0f;
    private float mDownY;
    private boolean mDragging;
    private int mTouchSlop;
    private ValueAnimator mAnimator;
    private OnSlideDetailsListener mOnSlideDetailsListener;

    public MSlideDetailsLayout(Context context) {
        this(context, null);
    }

    public MSlideDetailsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MSlideDetailsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mOnSlideDetailsListener = listener;
    }

    /**
     * Does nothing when already open; with smooth false it jumps straight to the open position.
     */
    public void smoothOpen(boolean smooth) {
        if (mStatus != Status.OPEN) {
            animateTo(1f, smooth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        // Reapplying the percent after layout keeps the translations in step with a new height,
        // since they are computed in pixels from getHeight().
        applyPercent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to slide to, so touches stay with the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Takes over only when the drag passes the touch slop toward the other child and
                // the visible child can't scroll further that way. When closed that means an
                // upward drag with the first child at its bottom; when open, a downward drag with
                // the second child at its top.
                if (mStatus == Status.CLOSE && dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1)) {
                    mDragging = true;
                } else if (mStatus == Status.OPEN && dy > mTouchSlop && !getChildAt(1).canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent, which reuses the
        // mDownY recorded here.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would divide by zero in the percent computed below.
        if (getChildCount() < 2 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Claiming DOWN keeps the gesture when no child took it, so MOVE and UP arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float start = mStatus == Status.OPEN ? 1f : 0f;
                // The drag is measured from the resting end in whole view heights and clamped to
                // 0..1. With height 1000 and the layout closed, a finger 300 px above its down
                // point gives 0 - (-300)/1000 = 0.3.
                mPercent = Math.max(0f, Math.min(1f, start - (event.getY() - mDownY) / getHeight()));
                applyPercent();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mStatus == Status.CLOSE) {
                    // From closed, more than 20% travel opens; from open, falling below 0.8 (more
                    // than 20% back) closes; otherwise it returns to where it began. The 0.3 above
                    // therefore opens.
                    animateTo(mPercent > 0.2f ? 1f : 0f, true);
                } else {
                    animateTo(mPercent < 0.8f ? 0f : 1f, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(final float target, boolean smooth) {
        // cancel() on a running ValueAnimator calls onAnimationEnd, so its listeners are removed
        // first; otherwise the old animation would set the status to its own target.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        // Without animation, the position, translations and status are all set at once.
        if (!smooth) {
            mPercent = target;
            applyPercent();
            updateStatus(target);
            return;
        }
        // Starting from the current mPercent means a release mid-drag continues from where the
        // finger left the views.
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                applyPercent();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The status is committed only at the end, so mStatus still names the old end
                // while the animation runs.
                updateStatus(target);
            }
        });
        mAnimator.start();
    }

    private void updateStatus(float target) {
        // Any target other than exactly 1 counts as closed; every caller passes only 0 or 1.
        Status status = target == 1f ? Status.OPEN : Status.CLOSE;
        if (status != mStatus) {
            mStatus = status;
            if (mOnSlideDetailsListener != null) {
                mOnSlideDetailsListener.onStatusChanged(status);
            }
        }
    }

    private void applyPercent() {
        int height = getHeight();
        if (getChildCount() > 0) {
            // The first child moves up by the fraction of the height while the second rises from
            // below the bottom. At 0.3 with height 1000 they sit at -300 and 700 and meet at the
            // seam.
            getChildAt(0).setTranslationY(-mPercent * height);
        }
        if (getChildCount() > 1) {
            View details = getChildAt(1);
            details.setTranslationY((1f - mPercent) * height);
            // The second child is hidden while it lies fully off-screen at 0.
            details.setVisibility(mPercent > 0f ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }
}

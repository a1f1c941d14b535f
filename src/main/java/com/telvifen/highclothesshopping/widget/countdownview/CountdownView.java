/*
 * A TextView that shows the time left as hours:minutes:seconds. start fixes an end point on the
 * elapsed-realtime clock and posts a tick that redraws the text and reschedules itself at the next
 * whole-second boundary. The tick calls the end listener once the time is up.
 */
package com.telvifen.highclothesshopping.widget.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

//倒计时 "HH:mm:ss"
public class CountdownView extends TextView {

    private long endTime;
    private OnCountdownEndListener onCountdownEndListener;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                show(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            show(left);
            // The delay lands on the next whole second left: with 2500 ms left it waits 500 ms,
            // and with 2000 ms left it waits 1000 ms.
            postDelayed(this, (left - 1) % 1000 + 1);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long millisecond) {
        // Removing the pending tick first means a restart never leaves two ticks running.
        removeCallbacks(tick);
        if (millisecond <= 0) {
            show(0);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millisecond;
        show(millisecond);
        postDelayed(tick, (millisecond - 1) % 1000 + 1);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void show(long millisecond) {
        // Seconds round up, so 2500 ms shows 00:00:03 and only a true zero shows 00:00:00; hours
        // are not capped at 24.
        long seconds = (millisecond + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}

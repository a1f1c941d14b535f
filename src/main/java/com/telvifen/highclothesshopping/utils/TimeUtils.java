package com.telvifen.highclothesshopping.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeUtils extends CountDownTimer {

    private TextView mTextView;
    private CharSequence mText;

    public TimeUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mText = textView.getText().length() > 0 ? textView.getText() : "获取验证码";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}

package com.telvifen.highclothesshopping.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvifen.highclothesshopping.R;

/**
 * An activity whose layout includes the title bar (layout_title): back image on the left, title in
 * the middle, an optional text button on the right.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnClickListener();
    }

    //******************************设置点击事件  *************************
    public void setOnClickListener() {

    }

    //******************************标题左边返回  *************************
    public ImageView setLeft() {
        ImageView imageView = findViewById(R.id.iv_title_iamgeview);
        imageView.setVisibility(View.VISIBLE);
        return imageView;
    }

    //******************************标题右边按钮  *************************
    public TextView setRight(String text) {
        TextView textView = findViewById(R.id.tv_title_save);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    public void hideRight() {
        findViewById(R.id.tv_title_save).setVisibility(View.GONE);
    }

    //******************************标题  *************************
    public void setTitleText(String title) {
        TextView textView = findViewById(R.id.tv_title_name);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows two selectable rows on the account-conflict layout and keeps exactly one marked. Tapping
 * the first row shows re_k and imgChose and hides re_k2 and imgChose_. Tapping the second row does
 * the reverse. In each case both branches set the same state, so the result does not depend on the
 * current visibility.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;

public class ConflictActivity extends BaseTitleActivity {


    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @BindView(R.id.text_click1)
    RelativeLayout reChose1;
    @BindView(R.id.text_click2)
    RelativeLayout reChose2;

    @BindView(R.id.conflict_k)
    RelativeLayout re_k;
    @BindView(R.id.conflict_k2)
    RelativeLayout re_k2;


    @BindView(R.id.img_chose)
    ImageView imgChose;
    @BindView(R.id.img_chose_)
    ImageView imgChose_;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_conflict;
    }

    /**
     * Nothing is loaded here. All of the screen's behavior is in click.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.text_click1, R.id.text_click2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.text_click1:
                if (re_k.getVisibility() == View.VISIBLE) {
                    re_k.setVisibility(View.VISIBLE);
                    imgChose.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does
                    // not shift when the selection changes.
                    re_k2.setVisibility(View.INVISIBLE);
                    imgChose_.setVisibility(View.INVISIBLE);
                } else {
                    re_k.setVisibility(View.VISIBLE);
                    imgChose.setVisibility(View.VISIBLE);
                    re_k2.setVisibility(View.INVISIBLE);
                    imgChose_.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.text_click2:
                if (re_k2.getVisibility() == View.VISIBLE) {
                    re_k2.setVisibility(View.VISIBLE);
                    imgChose_.setVisibility(View.VISIBLE);
                    re_k.setVisibility(View.INVISIBLE);
                    imgChose.setVisibility(View.INVISIBLE);
                } else {
                    re_k2.setVisibility(View.VISIBLE);
                    imgChose_.setVisibility(View.VISIBLE);
                    re_k.setVisibility(View.INVISIBLE);
                    imgChose.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

}

/*
 * Binds the pay-way screen's views into the activity's fields and routes taps on the Alipay and
 * WeChat rows to the activity's click method, then undoes both on unbind. Both rows get a
 * DebouncingOnClickListener, which ignores further taps until the main thread re-enables it, so a
 * quick double tap on the WeChat row starts one request. Lookups throw if an id is missing or a
 * view has another type.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

/**
 * 选择支付方式
 *
 */
public class SelectPayWayActivity_ViewBinding implements Unbinder {
    private SelectPayWayActivity target;
    /**
     * Kept only so that unbind can remove the listeners set on these two rows.
     */
    private View alipayView;
    private View wechatView;

    @UiThread
    public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPayWayActivity_ViewBinding(final SelectPayWayActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRetoolbar = Utils.findRequiredViewAsType(source, R.id.re_toolbar, "field 'mRetoolbar'", RelativeLayout.class);
        View view;
        // findRequiredView gives the raw view that takes the listener; castView then checks that
        // it is a LinearLayout before storing it.
        view = Utils.findRequiredView(source, R.id.ll_payway_alipay, "field 'mLinearLayoutAliPay' and method 'click'");
        target.mLinearLayoutAliPay = Utils.castView(view, R.id.ll_payway_alipay, "field 'mLinearLayoutAliPay'", LinearLayout.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view on, and its id decides which branch of click runs.
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_payway_wechat, "field 'mLinearLayoutWeChat' and method 'click'");
        target.mLinearLayoutWeChat = Utils.castView(view, R.id.ll_payway_wechat, "field 'mLinearLayoutWeChat'", LinearLayout.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.tv_select_pay_way_amount, "field 'mTextViewAmount'", TextView.class);
        target.mTextViewRemark = Utils.findRequiredViewAsType(source, R.id.tv_select_pay_way_remark, "field 'mTextViewRemark'", TextView.class);
    }

    /**
     * Nulls target first so a second call throws, then clears the fields and removes both
     * listeners so the rows no longer hold the anonymous listeners that capture the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectPayWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRetoolbar = null;
        target.mLinearLayoutAliPay = null;
        target.mLinearLayoutWeChat = null;
        target.mTextViewAmount = null;
        target.mTextViewRemark = null;

        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
    }
}

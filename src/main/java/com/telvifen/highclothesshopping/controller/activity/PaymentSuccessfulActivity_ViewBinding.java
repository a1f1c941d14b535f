/*
 * Looks up the toolbar and recycler view in PaymentSuccessfulActivity's view tree, assigns them to
 * its fields, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the root. A missing view, or one of the wrong type, makes the lookup throw with
 * the field name in its message.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
    private PaymentSuccessfulActivity target;

    @UiThread
    public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerViewPaySuccess = Utils.findRequiredViewAsType(source, R.id.rv_paysuccess, "field 'mRecyclerViewPaySuccess'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSuccessfulActivity target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerViewPaySuccess = null;
    }
}

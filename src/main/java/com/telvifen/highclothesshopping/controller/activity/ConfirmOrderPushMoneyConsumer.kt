/*
 * An RxJava Consumer of Disposable; accept ignores its argument and returns without doing
 * anything.
 */
package com.telvifen.highclothesshopping.controller.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object ConfirmOrderPushMoneyConsumer : Consumer<Disposable> {
    override fun accept(it: Disposable) {

    }
}

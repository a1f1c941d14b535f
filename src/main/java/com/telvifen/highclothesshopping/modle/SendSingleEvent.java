/*
 * Carries one boolean flag fixed at construction, with no setter to change it.
 */
package com.telvifen.highclothesshopping.modle;

public class SendSingleEvent {
    private boolean isSingle;

    public SendSingleEvent(boolean isSingle) {
        this.isSingle = isSingle;
    }
}

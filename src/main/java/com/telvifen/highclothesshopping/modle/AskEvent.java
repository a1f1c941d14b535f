/*
 * Wraps one String set by the constructor, with no accessor here.
 */
package com.telvifen.highclothesshopping.modle;

public class AskEvent {
    private String ask;

    public AskEvent(String ask) {
        this.ask = ask;
    }
}

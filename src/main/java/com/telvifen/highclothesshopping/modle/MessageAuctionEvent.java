/*
 * Wraps one message string set at construction; no setter replaces it afterwards.
 */
package com.telvifen.highclothesshopping.modle;

public class MessageAuctionEvent {
    private String message;

    public MessageAuctionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

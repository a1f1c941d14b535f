/*
 * Carries one sort-direction string for auctions, set through the constructor or the setter.
 */
package com.telvifen.highclothesshopping.modle;

public class AuctionsBUpDownEvent {
    private String askStatus;//升降序

    public AuctionsBUpDownEvent(String askStatus) {
        this.askStatus = askStatus;
    }

    public String getAskStatus() {
        return askStatus;
    }

    public void setAskStatus(String askStatus) {
        this.askStatus = askStatus;
    }
}

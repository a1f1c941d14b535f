/*
 * Carries one price sort-direction string for auctions, set like the other sort event.
 */
package com.telvifen.highclothesshopping.modle;

public class AuctionsPriceUpDownEvent {
    private String askStatus;//价格升降序

    public AuctionsPriceUpDownEvent(String askStatus) {
        this.askStatus = askStatus;
    }

    public String getAskStatus() {
        return askStatus;
    }

    public void setAskStatus(String askStatus) {
        this.askStatus = askStatus;
    }
}

/*
 * Carries a type and a sort string, both fixed at construction, because the class offers getters
 * but no setters.
 */
package com.telvifen.highclothesshopping.modle;

public class GourmetMoreEvent {
    private String type;
    private String sort;

    public GourmetMoreEvent(String type, String sort) {
        this.type = type;
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public String getSort() {
        return sort;
    }
}

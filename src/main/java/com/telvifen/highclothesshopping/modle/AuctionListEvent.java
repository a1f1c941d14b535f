/*
 * Carries the five filter choices for an auction list as one object: class, seller, status, time
 * and price. Each is an id string, and the constructor sets all five together. Every field has a
 * plain getter and setter, and no value is checked.
 */
package com.telvifen.highclothesshopping.modle;

/**
 * 拍卖排序筛选接口回调
 */

public class AuctionListEvent {
    private String classId;//类型筛选
    private String sellerId;//卖家筛选
    private String statusId;//状态筛选
    private String timeId;//时间筛选
    private String priceId;//价格筛选

    /**
     * Every argument is stored exactly as passed, null included, so a receiver has to handle
     * filters that were left unset.
     */
    public AuctionListEvent(String classId, String sellerId, String statusId, String timeId, String priceId) {
        this.classId = classId;
        this.sellerId = sellerId;
        this.statusId = statusId;
        this.timeId = timeId;
        this.priceId = priceId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }
}

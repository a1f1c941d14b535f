/*
 * Holds one bonus record: its id, name, status, amount, discount ratio, use type and start and end
 * dates. Most values appear twice, raw and in a formatted_ version, and the two are stored
 * separately and never derived from each other. Two nested classes hold the id and name pairs for
 * the goods and stores the bonus is tied to. There is no constructor with arguments, so every
 * field stays null, or 0 for the status, until its setter is called.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class BonusNewData {
    /**
     * The ratio is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String discount_ratio;
    /**
     * The only numeric field here. A record whose status was never set reads as 0, so 0 can't be
     * told apart from "not set".
     */
    private int bonus_status;
    /**
     * Kept separately from bonus_status, so setting one never updates the other.
     */
    private String formatted_bonus_status;
    /**
     * An amount kept as text, like the ratio, with its display form held in
     * formatted_bonus_amount.
     */
    private String bonus_amount;
    private String formatted_bonus_amount;
    private String usebonus_type;
    /**
     * Dates are plain strings here, and nothing in this class parses or compares them.
     */
    private String start_date;
    private String formatted_start_date;
    private String end_date;
    private String formatted_end_date;
    private String bonus_id;
    private String bonus_name;
    private String formatted_request_amount;
    private String formatted_discount_ratio;
    /**
     * The goods and store lists are null until their setters run, so callers must check for null
     * before iterating.
     */
    private List<DestineGoodsBean> destine_goods;
    private List<DestineStoresBean> destine_stores;

    public String getFormatted_bonus_status() {
        return formatted_bonus_status;
    }

    public void setFormatted_bonus_status(String formatted_bonus_status) {
        this.formatted_bonus_status = formatted_bonus_status;
    }

    public String getFormatted_start_date() {
        return formatted_start_date;
    }

    public void setFormatted_start_date(String formatted_start_date) {
        this.formatted_start_date = formatted_start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDiscount_ratio() {
        return discount_ratio;
    }

    public void setDiscount_ratio(String discount_ratio) {
        this.discount_ratio = discount_ratio;
    }

    public int getBonus_status() {
        return bonus_status;
    }

    public void setBonus_status(int bonus_status) {
        this.bonus_status = bonus_status;
    }

    public String getUsebonus_type() {
        return usebonus_type;
    }

    public void setUsebonus_type(String usebonus_type) {
        this.usebonus_type = usebonus_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getFormatted_bonus_amount() {
        return formatted_bonus_amount;
    }

    public void setFormatted_bonus_amount(String formatted_bonus_amount) {
        this.formatted_bonus_amount = formatted_bonus_amount;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getFormatted_request_amount() {
        return formatted_request_amount;
    }

    public void setFormatted_request_amount(String formatted_request_amount) {
        this.formatted_request_amount = formatted_request_amount;
    }

    public String getFormatted_discount_ratio() {
        return formatted_discount_ratio;
    }

    public void setFormatted_discount_ratio(String formatted_discount_ratio) {
        this.formatted_discount_ratio = formatted_discount_ratio;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public String getFormatted_end_date() {
        return formatted_end_date;
    }

    public void setFormatted_end_date(String formatted_end_date) {
        this.formatted_end_date = formatted_end_date;
    }

    public String getBonus_amount() {
        return bonus_amount;
    }

    public void setBonus_amount(String bonus_amount) {
        this.bonus_amount = bonus_amount;
    }

    /**
     * Returns the stored list itself and not a copy, so a caller that changes it changes this
     * record.
     */
    public List<DestineGoodsBean> getDestine_goods() {
        return destine_goods;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    public void setDestine_goods(List<DestineGoodsBean> destine_goods) {
        this.destine_goods = destine_goods;
    }

    public List<DestineStoresBean> getDestine_stores() {
        return destine_stores;
    }

    public void setDestine_stores(List<DestineStoresBean> destine_stores) {
        this.destine_stores = destine_stores;
    }

    /**
     * One goods entry tied to the bonus: an id and a display name, both strings.
     */
    public static class DestineGoodsBean {
        private String goods_id;
        private String goods_name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }

    /**
     * One store entry tied to the bonus: an id and a merchant name.
     */
    public static class DestineStoresBean {
        private String store_id;
        private String merchants_name;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public void setMerchants_name(String merchants_name) {
            this.merchants_name = merchants_name;
        }
    }
}

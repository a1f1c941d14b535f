/*
 * Holds a list of auction summaries, each a DataBean of Strings with plain getters and setters;
 * unset fields stay null and nothing is parsed or checked.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AuctionHomeData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String auction_id;
        private String auction_name;
        /**
         * A single String here, while AuctionDetailData keeps goods_img as a list.
         */
        private String goods_img;
        /**
         * Both prices are Strings, so comparing goods_price with now_price needs parsing first.
         */
        private String goods_price;
        private String now_price;
        /**
         * A count kept as a String; adding to it needs Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String bidding_times;

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getAuction_name() {
            return auction_name;
        }

        public void setAuction_name(String auction_name) {
            this.auction_name = auction_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getBidding_times() {
            return bidding_times;
        }

        public void setBidding_times(String bidding_times) {
            this.bidding_times = bidding_times;
        }
    }
}

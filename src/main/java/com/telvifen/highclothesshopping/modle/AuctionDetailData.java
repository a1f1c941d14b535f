/*
 * Holds the details of one auction: data is a single DataBean, not a list, carrying prices, times,
 * a bail flag, image strings and a log of bids. All values are stored as given with no parsing,
 * ordering or checks, and getters return the same references that were set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AuctionDetailData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike AuctionHomeData and AuctionListData, goods_img here is a list and a bidding log is
     * included.
     */
    public static class DataBean {
        private String auction_id;
        private String auction_name;
        /**
         * All prices are Strings; computing a next bid from now_price and add_price needs parsing,
         * e.g. "100" and "5" give 105 only after conversion, while plain concatenation would give
         * "1005".
         */
        private String now_price;
        private String add_price;
        private String start_price;
        private String goods_price;
        private String bail_price;
        private String fixed_price;
        /**
         * Times are Strings with no format fixed here, so comparing them or counting down requires
         * parsing by the caller.
         */
        private String start_time;
        private String end_time;
        /**
         * The boolean getter is named isIs_bail, keeping the field name as is, and it returns
         * false when unset.
         */
        private boolean is_bail;
        /**
         * A list of image Strings; null when unset, and its order is kept exactly as set.
         */
        private List<String> goods_img;
        /**
         * Bids are kept in the order supplied; nothing here sorts them by time or price.
         */
        private List<BiddingLogBean> bidding_log;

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

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getAdd_price() {
            return add_price;
        }

        public void setAdd_price(String add_price) {
            this.add_price = add_price;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getBail_price() {
            return bail_price;
        }

        public void setBail_price(String bail_price) {
            this.bail_price = bail_price;
        }

        public String getFixed_price() {
            return fixed_price;
        }

        public void setFixed_price(String fixed_price) {
            this.fixed_price = fixed_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isIs_bail() {
            return is_bail;
        }

        public void setIs_bail(boolean is_bail) {
            this.is_bail = is_bail;
        }

        public List<String> getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(List<String> goods_img) {
            this.goods_img = goods_img;
        }

        public List<BiddingLogBean> getBidding_log() {
            return bidding_log;
        }

        public void setBidding_log(List<BiddingLogBean> bidding_log) {
            this.bidding_log = bidding_log;
        }

        public static class BiddingLogBean {
            private String user_name;
            private String bidding_time;
            /**
             * Each bid's price and time are Strings like the auction's own prices, so sorting them
             * needs parsing; comparing "90" and "100" as text puts "100" first.
             */
            private String auction_price;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getBidding_time() {
                return bidding_time;
            }

            public void setBidding_time(String bidding_time) {
                this.bidding_time = bidding_time;
            }

            public String getAuction_price() {
                return auction_price;
            }

            public void setAuction_price(String auction_price) {
                this.auction_price = auction_price;
            }
        }
    }
}

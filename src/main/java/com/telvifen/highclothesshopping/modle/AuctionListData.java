/*
 * Holds one page of auction list entries plus paging numbers. Each DataBean adds fixed_price and
 * start and end times to the fields of the AuctionHomeData entries, all as Strings; PaginatedBean
 * keeps pagesize and total as ints. Nothing is derived here, and getters return what was set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AuctionListData {
    private List<DataBean> data;
    /**
     * Nothing here derives a page count; a caller would compute it, e.g. total 45 with pagesize 10
     * gives (45 + 10 - 1) / 10 = 5 pages, and a pagesize of 0 makes that integer division throw
     * ArithmeticException.
     */
    private PaginatedBean paginated;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public static class DataBean {
        private String auction_id;
        private String auction_name;
        private String goods_img;
        private String goods_price;
        private String now_price;
        /**
         * fixed_price is a String like the other prices; nothing here checks it against now_price.
         */
        private String fixed_price;
        private String bidding_times;
        /**
         * Start and end times are Strings with no format fixed here, so ordering auctions by time
         * needs parsing.
         */
        private String start_time;
        private String end_time;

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

        public String getFixed_price() {
            return fixed_price;
        }

        public void setFixed_price(String fixed_price) {
            this.fixed_price = fixed_price;
        }

        public String getBidding_times() {
            return bidding_times;
        }

        public void setBidding_times(String bidding_times) {
            this.bidding_times = bidding_times;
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
    }

    public static class PaginatedBean {
        /**
         * Both ints are 0 when unset, which a caller cannot tell apart from a real zero.
         */
        private int pagesize;
        private int total;

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

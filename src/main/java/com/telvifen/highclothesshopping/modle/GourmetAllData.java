/*
 * Holds a paged goods listing: an outer object pairs a data part, whose records list carries one
 * entry per goods item, with a paginated part carrying two counters. Nothing here computes or
 * checks anything; each setter stores its argument as given and each getter returns it. An unset
 * part therefore reads back as null and an unset counter as 0. A caller reaches an item through
 * getData().getRecords() and must handle a null at either step.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class GourmetAllData {
    private DataBean data;
    private PaginatedBean paginated;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public static class DataBean {
        /**
         * Null until set, so an empty list and a missing one are different states that a reader
         * has to tell apart.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private int goods_id;
            private String goods_img;
            private String goods_name;
            /**
             * Both prices are kept as text, so comparing or adding them needs parsing first; the
             * id above is a plain int, unlike the text id in GourmetData's goods entries.
             */
            private String market_price;
            private String shop_price;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }
    }

    public static class PaginatedBean {
        /**
         * count and total are independent ints with no rule tying one to the other, and both
         * default to 0 when never set.
         */
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

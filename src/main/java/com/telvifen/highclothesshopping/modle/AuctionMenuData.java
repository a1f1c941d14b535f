/*
 * Holds the menu choices for auctions: one DataBean with a list of goods types and a list of
 * stores, each an id and name pair of Strings. Nothing filters, sorts or removes duplicates; the
 * lists are kept exactly as set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AuctionMenuData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each list is null until set, so callers must check it before building menu entries.
         */
        private List<GoodsTypeBean> goods_type;
        private List<StoreListBean> store_list;

        public List<GoodsTypeBean> getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(List<GoodsTypeBean> goods_type) {
            this.goods_type = goods_type;
        }

        public List<StoreListBean> getStore_list() {
            return store_list;
        }

        public void setStore_list(List<StoreListBean> store_list) {
            this.store_list = store_list;
        }

        /**
         * type_id and type_name are stored independently; nothing ties an id to one name.
         */
        public static class GoodsTypeBean {
            private String type_id;
            private String type_name;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        /**
         * Store ids are Strings, so matching them against a numeric id needs conversion or equals
         * on the text.
         */
        public static class StoreListBean {
            private String store_id;
            private String store_name;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }
    }
}

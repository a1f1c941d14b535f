/*
 * Holds a list of stores, each with an id, a name and a logo kept as text.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class HomeSeller {
    /**
     * Here data is itself the list rather than an object wrapping one, as in HomeData or HomeLoop,
     * so callers iterate getData() directly; it is null if never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String store_id;
        private String store_name;
        private String shop_logo;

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

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }
    }
}

/*
 * Holds an int order_id, which reads 0 if never set, and an order_amount kept as a string that
 * must be parsed before any arithmetic.
 */
package com.telvifen.highclothesshopping.modle;

public class ClothAlterationsOrderData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int order_id;
        private String order_amount;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }
}

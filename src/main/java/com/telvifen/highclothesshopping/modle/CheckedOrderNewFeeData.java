/*
 * Holds one set of fee values: amount and bonus as float, goods_price and shipping_fee as strings.
 * The class stores them as given and never checks that they add up, so any sum must be done by the
 * caller after parsing the strings.
 */
package com.telvifen.highclothesshopping.modle;

public class CheckedOrderNewFeeData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * float values default to 0 when unset and carry binary rounding, so a value such as 0.1
         * is not held exactly.
         */
        private float amount;
        private float bonus;
        private String goods_price;
        private String shipping_fee;

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getBonus() {
            return bonus;
        }

        public void setBonus(float bonus) {
            this.bonus = bonus;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }
    }
}

/*
 * Holds one order's details as a tree of plain data objects. The outer object keeps a single
 * DataBean with order-level ids, status codes, money figures and delivery contact, plus a list of
 * GoodsListBean items. Each item nests an attribute list and an image holder. Every getter and
 * setter only reads or writes its field, with no checks or conversions, so int fields read 0 and
 * object or list fields read null until set. Callers walk data, then goods_list, then each item's
 * goods_attr or img, and must guard each step against null.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class OrderDetailDataNew {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int order_id;
        /**
         * Status codes are kept as raw ints; no constants or mapping to meanings are defined here,
         * so any interpretation lives with the caller.
         */
        private int order_status;
        private int shipping_status;
        private int pay_status;
        private String order_sn;
        /**
         * Stored already formatted as text, so it is not parsed into a date type here.
         */
        private String formated_add_time;
        /**
         * The money figures from here down to order_amount are held as Strings rather than
         * numbers. Any sum or comparison needs parsing first, and a null or non-numeric value
         * would make that parse fail.
         */
        private String goods_amount;
        private String money_paid;
        private String bonus;
        private String order_amount;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * Stays null until set; an empty list and a missing list are different states for code
         * that iterates it.
         */
        private List<GoodsListBean> goods_list;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getShipping_status() {
            return shipping_status;
        }

        public void setShipping_status(int shipping_status) {
            this.shipping_status = shipping_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getFormated_add_time() {
            return formated_add_time;
        }

        public void setFormated_add_time(String formated_add_time) {
            this.formated_add_time = formated_add_time;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getMoney_paid() {
            return money_paid;
        }

        public void setMoney_paid(String money_paid) {
            this.money_paid = money_paid;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getGoods_list.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One ordered item; even its id and quantity are Strings, so counting or totalling items
         * needs parsing.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String name;
            private String formated_shop_price;
            private String goods_number;
            private String source;
            /**
             * Name-value pairs for this item, each a GoodsAttrBean; null until set.
             */
            private List<GoodsAttrBean> goods_attr;
            /**
             * Image holder wrapping only a url; check both img and its url for null before use.
             */
            private ImgBean img;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFormated_shop_price() {
                return formated_shop_price;
            }

            public void setFormated_shop_price(String formated_shop_price) {
                this.formated_shop_price = formated_shop_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public List<GoodsAttrBean> getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(List<GoodsAttrBean> goods_attr) {
                this.goods_attr = goods_attr;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            /**
             * A single attribute as a name and value pair of Strings; duplicate names are not
             * prevented, since the list is stored as given.
             */
            public static class GoodsAttrBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Wraps one url string; the other data classes declare their own ImgBean types, so
             * these are not interchangeable even though they are shaped alike.
             */
            public static class ImgBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}

/*
 * Holds the data for an order under DataBean: a list of GoodsListBean rows, a map of BonusBean
 * entries keyed by string, and one ConsigneeBean. Each bonus entry in turn lists DestineStoresBean
 * and DestineGoodsBean items, each carrying a single name. The classes only store and return
 * values, so matching rows to bonus entries, choosing an entry and totalling prices are left to
 * callers. Any field left unset is null for objects, 0 for ints and false for booleans.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;
import java.util.Map;

public class CheckedOrderNewListData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GoodsListBean> goods_list;
        /**
         * Bonus entries sit in a map, not a list, so they are looked up by key and a key can hold
         * only one entry; iteration order depends on which Map implementation the setter receives.
         */
        private Map<String, BonusBean> bonus;
        private ConsigneeBean consignee;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public Map<String, BonusBean> getBonus() {
            return bonus;
        }

        public void setBonus(Map<String, BonusBean> bonus) {
            this.bonus = bonus;
        }

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public void setConsignee(ConsigneeBean consignee) {
            this.consignee = consignee;
        }

        public static class GoodsListBean {
            private String rec_id;
            private String goods_name;
            private String attr;
            private String goods_price;
            /**
             * goods_number is a string here, unlike the int in CartListAppNewData rows, so counts
             * need parsing before arithmetic.
             */
            private String goods_number;
            /**
             * seller_id is an int and reads 0 when unset, which cannot be told apart from a real
             * 0.
             */
            private int seller_id;
            private ImgBean img;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public int getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(int seller_id) {
                this.seller_id = seller_id;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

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

        public static class BonusBean {
            private String bonus_id;
            private String bonus_name;
            private String bonus_amount;
            /**
             * bonus_amount and request_amount are raw strings kept beside formatted_bonus_amount;
             * the class never derives one from the other.
             */
            private String request_amount;
            private String formatted_bonus_amount;
            private String formatted_end_date;
            /**
             * Either list may be null or empty, and the class gives no special meaning to an empty
             * list.
             */
            private List<DestineStoresBean> destine_stores;
            private List<DestineGoodsBean> destine_goods;
            /**
             * Defaults to false; setting choose on one map entry does not clear it on the others.
             */
            private boolean choose;

            public String getBonus_id() {
                return bonus_id;
            }

            public void setBonus_id(String bonus_id) {
                this.bonus_id = bonus_id;
            }

            public String getBonus_name() {
                return bonus_name;
            }

            public void setBonus_name(String bonus_name) {
                this.bonus_name = bonus_name;
            }

            public String getBonus_amount() {
                return bonus_amount;
            }

            public void setBonus_amount(String bonus_amount) {
                this.bonus_amount = bonus_amount;
            }

            public String getRequest_amount() {
                return request_amount;
            }

            public void setRequest_amount(String request_amount) {
                this.request_amount = request_amount;
            }

            public String getFormatted_bonus_amount() {
                return formatted_bonus_amount;
            }

            public void setFormatted_bonus_amount(String formatted_bonus_amount) {
                this.formatted_bonus_amount = formatted_bonus_amount;
            }

            public String getFormatted_end_date() {
                return formatted_end_date;
            }

            public void setFormatted_end_date(String formatted_end_date) {
                this.formatted_end_date = formatted_end_date;
            }

            public List<DestineStoresBean> getDestine_stores() {
                return destine_stores;
            }

            public void setDestine_stores(List<DestineStoresBean> destine_stores) {
                this.destine_stores = destine_stores;
            }

            public List<DestineGoodsBean> getDestine_goods() {
                return destine_goods;
            }

            public void setDestine_goods(List<DestineGoodsBean> destine_goods) {
                this.destine_goods = destine_goods;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public static class DestineStoresBean {
                private String merchants_name;

                public String getMerchants_name() {
                    return merchants_name;
                }

                public void setMerchants_name(String merchants_name) {
                    this.merchants_name = merchants_name;
                }
            }

            public static class DestineGoodsBean {
                private String goods_name;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }
            }
        }

        /**
         * Four independent strings; address and address_info are stored separately and never
         * joined here.
         */
        public static class ConsigneeBean {
            private String consignee;
            private String mobile;
            private String address;
            private String address_info;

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

            public String getAddress_info() {
                return address_info;
            }

            public void setAddress_info(String address_info) {
                this.address_info = address_info;
            }
        }
    }
}

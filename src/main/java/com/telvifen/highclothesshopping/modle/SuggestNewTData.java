package com.telvifen.highclothesshopping.modle;

import java.util.List;

/**
 * Holds a list of suggested goods, each a DataBean with id, name, seller, price and a nested
 * ImgBean url, all as Strings. Accessors only read or write fields, so data and each img are null
 * until set.
 */
public class SuggestNewTData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String goods_id;
        /**
         * Named name here rather than goods_name as in the similar search and seller types, so
         * code shared across them must call getName.
         */
        private String name;
        private String seller_name;
        /**
         * Price held as text.
         */
        private String shop_price;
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

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public static class ImgBean {
            /**
             * Null until set, like the img holder that contains it.
             */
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

/*
 * Carries one page of search hits plus paging figures. data lists DataBean goods entries, each
 * with id, name, seller, price and an ImgBean url, while paginated holds size and total as ints.
 * Accessors only read or write fields, so a missing paginated object reads as null and its ints
 * read 0 when unset. The two parts are independent, and nothing here checks that the list length
 * matches size.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class SearchResultNewData {
    private List<DataBean> data;
    /**
     * Paging figures sit beside the list rather than inside it.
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
        /**
         * The goods id is a String here, unlike the int goods_id in SelectFlowData, so ids from
         * the two types need conversion before comparing.
         */
        private String goods_id;
        private String goods_name;
        private String seller_name;
        /**
         * Price is text, not a number.
         */
        private String shop_price;
        private ImgBean img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class PaginatedBean {
        /**
         * Both size and total read 0 if never set, which cannot be told apart from a real zero.
         */
        private int size;
        private int total;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

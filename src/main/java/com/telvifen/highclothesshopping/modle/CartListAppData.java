/*
 * Holds a cart as three levels of nested lists: the root wraps one DataBean, which holds a list of
 * SellerBean, each holding a list of GoodsBean, each of which may point to one ImgBean. Every
 * class here only stores and returns fields, with no checks, defaults or computation. A caller
 * walking data, then seller, then goods, then img must null-check each step, since every reference
 * field stays null until its setter runs. Getters hand back the stored list itself, so changes
 * made through them show up in this object.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class CartListAppData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setSeller is called; an empty list and null are different states and callers
         * must handle both.
         */
        private List<SellerBean> seller;

        public List<SellerBean> getSeller() {
            return seller;
        }

        public void setSeller(List<SellerBean> seller) {
            this.seller = seller;
        }

        public static class SellerBean {
            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean {
                private String goods_name;
                /**
                 * Price and count are strings, not numbers, so any total must parse them first and
                 * decide what to do with blank or non-numeric text.
                 */
                private String shop_price;
                private String goods_count;
                private String selected_specification;
                /**
                 * Primitive boolean, so it reads false when never set rather than null.
                 */
                private boolean is_checked;
                private ImgBean img;
                /**
                 * A second flag, not tied to is_checked by anything in this class, so each must be
                 * set on its own.
                 */
                private boolean choose;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public void setShop_price(String shop_price) {
                    this.shop_price = shop_price;
                }

                public String getGoods_count() {
                    return goods_count;
                }

                public void setGoods_count(String goods_count) {
                    this.goods_count = goods_count;
                }

                public String getSelected_specification() {
                    return selected_specification;
                }

                public void setSelected_specification(String selected_specification) {
                    this.selected_specification = selected_specification;
                }

                public boolean isIs_checked() {
                    return is_checked;
                }

                public void setIs_checked(boolean is_checked) {
                    this.is_checked = is_checked;
                }

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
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
        }
    }
}

/*
 * Holds a cart in which DataBean carries both a list of CartListBean groups, each with its own
 * list of GoodsListBean rows, and a separate TotalBean. The total is stored as given and is never
 * recomputed from the rows, so changing a row's price, count or check state here leaves
 * checked_goods_price unchanged. Each row may carry a list of name/value GoodsAttrBean pairs
 * alongside a single attr string, plus one ImgBean. All classes are plain holders: lists and
 * nested objects stay null until set, and getters return the stored references.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class CartListAppNewData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CartListBean> cart_list;
        private TotalBean total;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public void setCart_list(List<CartListBean> cart_list) {
            this.cart_list = cart_list;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public static class CartListBean {
            private List<GoodsListBean> goods_list;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean {
                /**
                 * rec_id is a string while goods_id is an int, so the two cannot be compared or
                 * swapped without conversion; an unset goods_id reads 0.
                 */
                private String rec_id;
                private int goods_id;
                private String goods_name;
                private String goods_price;
                /**
                 * goods_number is an int here while goods_price stays a string, so a line total
                 * needs the price parsed first, e.g. "12.50" with a count of 3 gives 37.5.
                 */
                private int goods_number;
                /**
                 * is_checked is a string here, not a boolean, so tests on it compare text; it is
                 * separate from the boolean choose field below.
                 */
                private String is_checked;
                /**
                 * An int that reads 0 when unset; disabled_label is a separate string and is not
                 * derived from it.
                 */
                private int is_disabled;
                private String disabled_label;
                private String source;
                /**
                 * attr and goods_attr are stored independently; setting one does not fill or
                 * update the other.
                 */
                private String attr;
                private List<GoodsAttrBean> goods_attr;
                private ImgBean img;
                /**
                 * Primitive boolean that defaults to false; it is the only boolean on the row and
                 * nothing here links it to is_checked.
                 */
                private boolean choose;

                public String getRec_id() {
                    return rec_id;
                }

                public void setRec_id(String rec_id) {
                    this.rec_id = rec_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public int getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(int goods_number) {
                    this.goods_number = goods_number;
                }

                public String getIs_checked() {
                    return is_checked;
                }

                public void setIs_checked(String is_checked) {
                    this.is_checked = is_checked;
                }

                public int getIs_disabled() {
                    return is_disabled;
                }

                public void setIs_disabled(int is_disabled) {
                    this.is_disabled = is_disabled;
                }

                public String getDisabled_label() {
                    return disabled_label;
                }

                public void setDisabled_label(String disabled_label) {
                    this.disabled_label = disabled_label;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getAttr() {
                    return attr;
                }

                public void setAttr(String attr) {
                    this.attr = attr;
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

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }

                /**
                 * One name/value pair with both parts as strings; a row can hold any number of
                 * these, including none, or a null list.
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

        public static class TotalBean {
            /**
             * Held as a string and not kept in step with the rows above, so whoever changes the
             * selection or counts must also replace this value.
             */
            private String checked_goods_price;

            public String getChecked_goods_price() {
                return checked_goods_price;
            }

            public void setChecked_goods_price(String checked_goods_price) {
                this.checked_goods_price = checked_goods_price;
            }
        }
    }
}

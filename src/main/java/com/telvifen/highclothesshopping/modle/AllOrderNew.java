/*
 * Models a page of orders: data holds the orders and paginated holds one int about further pages.
 * Each order carries its status and money fields as Strings, a list of goods with their attributes
 * and image, and a clothing custom-order block with its own options. Nothing is computed; all
 * types are plain holders whose getters return stored references, so reading deep values means
 * walking the nesting step by step, and any level may be null.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AllOrderNew {
    private List<DataBean> data;
    /**
     * Only an int named more lives here; unlike the paginated block in AuctionListData, there is
     * no page size or total to count from.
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
        private String order_id;
        private String order_sn;
        /**
         * Statuses are Strings, not enums or ints, so comparisons must use equals on the exact
         * text; label_order_status sits beside them as another String.
         */
        private String order_status;
        private String shipping_status;
        private String label_order_status;
        /**
         * Money values are Strings, so arithmetic needs parsing first, and Double.parseDouble on
         * text that is not a plain number throws NumberFormatException.
         */
        private String total_fee;
        private String formated_bonus;
        /**
         * Reaching an image URL takes getGoods_list().get(0).getImg().getUrl(); an unset list
         * gives NullPointerException, an empty one IndexOutOfBoundsException, and an unset img
         * NullPointerException.
         */
        private List<GoodsListBean> goods_list;
        /**
         * A single object rather than a list; it is null when unset, so check it before reading
         * its amount or options.
         */
        private ClothingCustOrderInfoBean clothing_cust_order_info;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getShipping_status() {
            return shipping_status;
        }

        public void setShipping_status(String shipping_status) {
            this.shipping_status = shipping_status;
        }

        public String getLabel_order_status() {
            return label_order_status;
        }

        public void setLabel_order_status(String label_order_status) {
            this.label_order_status = label_order_status;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getFormated_bonus() {
            return formated_bonus;
        }

        public void setFormated_bonus(String formated_bonus) {
            this.formated_bonus = formated_bonus;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public ClothingCustOrderInfoBean getClothing_cust_order_info() {
            return clothing_cust_order_info;
        }

        public void setClothing_cust_order_info(ClothingCustOrderInfoBean clothing_cust_order_info) {
            this.clothing_cust_order_info = clothing_cust_order_info;
        }

        public static class GoodsListBean {
            /**
             * goods_number is a String, so a quantity must be parsed before summing across goods.
             */
            private String goods_number;
            private String name;
            private String formated_shop_price;
            /**
             * Each entry pairs a name with a value, kept in list order; duplicate names are not
             * merged.
             */
            private List<GoodsAttrBean> goods_attr;
            private ImgBean img;

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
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
             * Wraps a single url String, so an image sits one more object level below its goods
             * entry.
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

        public static class ClothingCustOrderInfoBean {
            /**
             * id here is an int, while the order's own order_id is a String; comparing them needs
             * a conversion.
             */
            private int id;
            private String order_amount;
            /**
             * Each option holds only a name String, with no value or price attached.
             */
            private List<OptionsBean> options;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public static class OptionsBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

    public static class PaginatedBean {
        /**
         * An int, not a boolean; no meaning for 0 or other values is set here, so callers decide
         * how it ends paging.
         */
        private int more;

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }
}

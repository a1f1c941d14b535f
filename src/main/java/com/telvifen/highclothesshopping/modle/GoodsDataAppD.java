/*
 * Holds the full detail of one goods item under a single DataBean: scalar fields, one ImgBean, and
 * four lists of nested beans (rank_prices, product_number, pictures, specification). Each
 * SpecificationBean holds a list of ValueBean choices with an id, label and price, and each
 * ProductNumberBean pairs a goods_attr string with its own product_number and shop_price. Nothing
 * here links a ValueBean to a ProductNumberBean row, so any such matching is left to callers. All
 * classes only store values; unset objects and lists are null, ints 0 and booleans false.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class GoodsDataAppD {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is an int while seller_id is a string, so the two id types are not interchangeable;
         * an unset id reads 0.
         */
        private int id;
        private String goods_name;
        private String goods_sn;
        private String goods_texture;
        /**
         * All price fields are strings, including market_price, shop_price and goods_price, so
         * comparing them needs parsing first, since as text "9.00" sorts after "10.00".
         */
        private String market_price;
        private String shop_price;
        private String goods_price;
        private String sales_volume;
        /**
         * goods_number and sales_volume are strings too, so stock checks must parse them and
         * handle blank text.
         */
        private String goods_number;
        private String seller_name;
        private String seller_id;
        private String keywords;
        /**
         * This ImgBean exposes small rather than url, so it does not share the shape of the
         * ImgBean classes in the other goods holders.
         */
        private ImgBean img;
        /**
         * is_collect and collected are two separate fields of different types; setting one does
         * not update the other.
         */
        private boolean is_collect;
        private int collected;
        /**
         * Each list may be null when never set, so null-check before iterating.
         */
        private List<RankPricesBean> rank_prices;
        private List<ProductNumberBean> product_number;
        private List<PicturesBean> pictures;
        private List<SpecificationBean> specification;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_texture() {
            return goods_texture;
        }

        public void setGoods_texture(String goods_texture) {
            this.goods_texture = goods_texture;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public int getCollected() {
            return collected;
        }

        public void setCollected(int collected) {
            this.collected = collected;
        }

        public List<RankPricesBean> getRank_prices() {
            return rank_prices;
        }

        public void setRank_prices(List<RankPricesBean> rank_prices) {
            this.rank_prices = rank_prices;
        }

        public List<ProductNumberBean> getProduct_number() {
            return product_number;
        }

        public void setProduct_number(List<ProductNumberBean> product_number) {
            this.product_number = product_number;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.specification = specification;
        }

        public static class ImgBean {
            private String small;

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }
        }

        /**
         * Pairs a rank_name with an unformatted_price string; the list keeps these pairs in the
         * order they were set.
         */
        public static class RankPricesBean {
            private String rank_name;
            private String unformatted_price;

            public String getRank_name() {
                return rank_name;
            }

            public void setRank_name(String rank_name) {
                this.rank_name = rank_name;
            }

            public String getUnformatted_price() {
                return unformatted_price;
            }

            public void setUnformatted_price(String unformatted_price) {
                this.unformatted_price = unformatted_price;
            }
        }

        /**
         * Each row keeps its own shop_price, stored apart from the item-level shop_price above;
         * the two are never reconciled here.
         */
        public static class ProductNumberBean {
            private String goods_attr;
            private String product_number;
            private String shop_price;

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getProduct_number() {
                return product_number;
            }

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }

        public static class PicturesBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Carries only its list of values, with no name of its own, so a specification is told
         * apart only by its position in the outer list.
         */
        public static class SpecificationBean {
            private List<ValueBean> value;

            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            public static class ValueBean {
                private String id;
                private String label;
                /**
                 * price on a choice is a string and nothing here adds it to the item price, so any
                 * combined price is the caller's to compute, e.g. "100" plus "20" gives 120 after
                 * parsing.
                 */
                private String price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}

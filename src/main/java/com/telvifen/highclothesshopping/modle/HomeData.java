/*
 * Holds the content of a home screen response under one data object with five lists: slides, menu
 * entries, promoted goods, new goods and groups of ads. Each list uses its own nested entry class,
 * and nested image holders are separate classes even where they share a shape. Because of that, a
 * PromoteGoodsBean.ImgBean can't be passed where a NewGoodsBean.ImgBean is expected. Every member
 * is a stored value with a plain getter and setter and no checks, so any list or object not set
 * reads as null and an unset goods id as 0. Readers walk from getData() into a list and then into
 * each entry, checking for null at each step.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class HomeData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The five lists are independent; any one can be null or empty while the others are
         * filled.
         */
        private List<PlayerBean> player;
        private List<MobileMenuBean> mobile_menu;
        private List<PromoteGoodsBean> promote_goods;
        private List<NewGoodsBean> new_goods;
        private List<AdsenseGroupBean> adsense_group;

        public List<PlayerBean> getPlayer() {
            return player;
        }

        public void setPlayer(List<PlayerBean> player) {
            this.player = player;
        }

        public List<MobileMenuBean> getMobile_menu() {
            return mobile_menu;
        }

        public void setMobile_menu(List<MobileMenuBean> mobile_menu) {
            this.mobile_menu = mobile_menu;
        }

        public List<PromoteGoodsBean> getPromote_goods() {
            return promote_goods;
        }

        public void setPromote_goods(List<PromoteGoodsBean> promote_goods) {
            this.promote_goods = promote_goods;
        }

        public List<NewGoodsBean> getNew_goods() {
            return new_goods;
        }

        public void setNew_goods(List<NewGoodsBean> new_goods) {
            this.new_goods = new_goods;
        }

        public List<AdsenseGroupBean> getAdsense_group() {
            return adsense_group;
        }

        public void setAdsense_group(List<AdsenseGroupBean> adsense_group) {
            this.adsense_group = adsense_group;
        }

        public static class PlayerBean {
            /**
             * A slide keeps two separate urls, this one on the slide itself and one inside its
             * photo, and nothing keeps them in step.
             */
            private String url;
            private PhotoBean photo;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public PhotoBean getPhoto() {
                return photo;
            }

            public void setPhoto(PhotoBean photo) {
                this.photo = photo;
            }

            /**
             * Wraps a single url, so the photo sits one level deeper than the slide's own url:
             * reading it means getPhoto().getUrl(), with a null check on the photo first.
             */
            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * A menu entry pairs a label, an image and a link, all as text with no format check.
         */
        public static class MobileMenuBean {
            private String text;
            private String image;
            private String url;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class PromoteGoodsBean {
            /**
             * The goods id is an int here while the price is text, so the price needs parsing
             * before any arithmetic.
             */
            private int goods_id;
            private String name;
            /**
             * Only promoted goods carry a store brand; NewGoodsBean has no such field.
             */
            private String store_brand;
            private String shop_price;
            private ImgBean img;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStore_brand() {
                return store_brand;
            }

            public void setStore_brand(String store_brand) {
                this.store_brand = store_brand;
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

            /**
             * Declared separately from the ImgBean inside NewGoodsBean, so the two are distinct
             * types even though each holds one url.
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

        public static class NewGoodsBean {
            private int goods_id;
            private String name;
            private String shop_price;
            private ImgBean img;
            /**
             * A list of description images, each entry holding one img_url; it is null when never
             * set, independent of the single img above.
             */
            private List<GoodsDescBean> goods_desc;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public List<GoodsDescBean> getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(List<GoodsDescBean> goods_desc) {
                this.goods_desc = goods_desc;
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

            public static class GoodsDescBean {
                private String img_url;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }
            }
        }

        /**
         * Adds one level of grouping: the data holds a list of groups and each group holds its own
         * list of ads. Reaching one ad therefore takes two list indexes, for example
         * getAdsense_group().get(0).getAdsense().get(1).
         */
        public static class AdsenseGroupBean {
            private List<AdsenseBean> adsense;

            public List<AdsenseBean> getAdsense() {
                return adsense;
            }

            public void setAdsense(List<AdsenseBean> adsense) {
                this.adsense = adsense;
            }

            public static class AdsenseBean {
                /**
                 * An ad entry has the same three text fields as MobileMenuBean but is a separate
                 * type, so one can't be used as the other without copying the fields.
                 */
                private String image;
                private String url;
                private String text;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}

/*
 * Holds a recommendation payload split into six named sections, each a list of goods entries,
 * reached through getData().getRecommand(). The entry types share fields by inheritance:
 * ClothesBean holds id, image, name and shop price, and ResideBean adds a market price. FoodBean
 * adds one more text field on top of ResideBean, and the line, play and home_top entries reuse a
 * parent's fields without adding any. All values are text and all setters store them as given, so
 * any section or field left unset reads as null.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class GourmetData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private RecommandBean recommand;

        public RecommandBean getRecommand() {
            return recommand;
        }

        public void setRecommand(RecommandBean recommand) {
            this.recommand = recommand;
        }

        public static class RecommandBean {
            /**
             * Each section list is typed by its own entry class, so only related types can be
             * mixed: a FoodBean can be added to a List<ResideBean>, but a ResideBean can't go into
             * the food list.
             */
            private List<ClothesBean> clothes;
            private List<FoodBean> food;
            private List<ResideBean> reside;
            private List<LineBean> line;
            private List<PlayBean> play;
            private List<HomeTopBean> home_top;

            public List<ClothesBean> getClothes() {
                return clothes;
            }

            public void setClothes(List<ClothesBean> clothes) {
                this.clothes = clothes;
            }

            public List<FoodBean> getFood() {
                return food;
            }

            public void setFood(List<FoodBean> food) {
                this.food = food;
            }

            public List<ResideBean> getReside() {
                return reside;
            }

            public void setReside(List<ResideBean> reside) {
                this.reside = reside;
            }

            public List<LineBean> getLine() {
                return line;
            }

            public void setLine(List<LineBean> line) {
                this.line = line;
            }

            public List<PlayBean> getPlay() {
                return play;
            }

            public void setPlay(List<PlayBean> play) {
                this.play = play;
            }

            public List<HomeTopBean> getHome_top() {
                return home_top;
            }

            public void setHome_top(List<HomeTopBean> home_top) {
                this.home_top = home_top;
            }

            public static class ClothesBean {
                /**
                 * The id is text here, unlike the int id in GourmetAllData's records, so matching
                 * ids across the two needs a conversion.
                 */
                private String goods_id;
                private String goods_img;
                private String goods_name;
                private String shop_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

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
            }

            /**
             * Inherits every ResideBean and ClothesBean field, so a food entry has a market price
             * and a shop price as well as the added export field.
             */
            public static class FoodBean extends ResideBean {
                private String is_export;

                public String getIs_export() {
                    return is_export;
                }

                public void setIs_export(String is_export) {
                    this.is_export = is_export;
                }
            }

            /** A section's goods with a market price; the other sections' goods have the same fields. */
            public static class ResideBean extends ClothesBean {
                private String market_price;

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }
            }

            /**
             * Declares nothing of its own, so it is a distinct type with exactly ResideBean's
             * fields; PlayBean below is built the same way.
             */
            public static class LineBean extends ResideBean {
            }

            public static class PlayBean extends ResideBean {
            }

            /**
             * Extends ClothesBean directly, so unlike LineBean and PlayBean it has no market price
             * field.
             */
            public static class HomeTopBean extends ClothesBean {
            }
        }
    }
}

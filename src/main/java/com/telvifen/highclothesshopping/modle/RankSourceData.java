/*
 * Holds a list of DataBean records, each linking a point value and a time to an order. The order
 * carries an amount and a friend with an avatar and user name. Access runs data, then order, then
 * friend, and any step can be null because setters store whatever they are given and nothing fills
 * defaults.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class RankSourceData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; check it before reading its friend or amount.
         */
        private OrderBean order;
        /**
         * The point value is held as text, not as a number.
         */
        private String point;
        private String time;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class OrderBean {
            /**
             * Nested friend holder; it may be null even when the order is present.
             */
            private FriendBean friend;
            private String order_amount;

            public FriendBean getFriend() {
                return friend;
            }

            public void setFriend(FriendBean friend) {
                this.friend = friend;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public static class FriendBean {
                /**
                 * Image reference stored as a String, with no format check.
                 */
                private String avatar_img;
                private String user_name;

                public String getAvatar_img() {
                    return avatar_img;
                }

                public void setAvatar_img(String avatar_img) {
                    this.avatar_img = avatar_img;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}

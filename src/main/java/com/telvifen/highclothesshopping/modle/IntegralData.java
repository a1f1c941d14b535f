/*
 * Holds a list of points records under a data object, one entry per record with an avatar, a user
 * name, an order amount, a points value and a time. All five fields are text and the setters store
 * them without checks. An unset field therefore reads null, and the list itself is null until set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class IntegralData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PointsBean> points;

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public static class PointsBean {
            /**
             * The order amount and the points are strings, so a total over the list, for example
             * adding points of 10 and 5 to get 15, needs each one parsed first; time is likewise
             * kept as given with no date parsing.
             */
            private String avatar_img;
            private String user_name;
            private String order_amount;
            private String point;
            private String time;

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

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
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
        }
    }
}

/*
 * Holds one user's points and rank record under a single data object: a name, a points total, a
 * balance, a rank part with three int fields, and a part naming the next level's minimum. The
 * types are mixed: user_points is an int while balance_points and min_points are text, so
 * comparing them needs a parse first. Setters store values unchecked, so unset ints read 0 and
 * unset objects or strings read null.
 */
package com.telvifen.highclothesshopping.modle;

public class HYData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private int user_points;
        private String balance_points;
        private RankBean rank;
        private NextLevelBean next_level;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public String getBalance_points() {
            return balance_points;
        }

        public void setBalance_points(String balance_points) {
            this.balance_points = balance_points;
        }

        public RankBean getRank() {
            return rank;
        }

        public void setRank(RankBean rank) {
            this.rank = rank;
        }

        public NextLevelBean getNext_level() {
            return next_level;
        }

        public void setNext_level(NextLevelBean next_level) {
            this.next_level = next_level;
        }

        public static class RankBean {
            /**
             * is_special_rank is an int rather than a boolean, so any value, not only 0 or 1, is
             * stored as given; none of the three fields has a range check.
             */
            private int discount;
            private int is_special_rank;
            private int rank_id;

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getIs_special_rank() {
                return is_special_rank;
            }

            public void setIs_special_rank(int is_special_rank) {
                this.is_special_rank = is_special_rank;
            }

            public int getRank_id() {
                return rank_id;
            }

            public void setRank_id(int rank_id) {
                this.rank_id = rank_id;
            }
        }

        public static class NextLevelBean {
            /**
             * Kept as text even though it is a points amount, so checking a user_points value
             * against it means parsing this string, and Integer.parseInt throws if it is null or
             * not a number.
             */
            private String min_points;

            public String getMin_points() {
                return min_points;
            }

            public void setMin_points(String min_points) {
                this.min_points = min_points;
            }
        }
    }
}

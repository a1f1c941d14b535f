/*
 * Wraps one DataBean for a user profile summary: name, avatar, rank name, bonus count and two
 * points figures as Strings, plus two nested count groups. BonusNumBean holds three bonus tallies
 * as Strings, while OrderNumBean holds three order tallies as ints, so the two groups need
 * different handling when shown or compared. Accessors only read or write fields; unset nested
 * groups are null, and unset order counts read 0.
 */
package com.telvifen.highclothesshopping.modle;

public class UserInfoDataNew {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String avatar_img;
        /**
         * Rank is kept by name only; no rank id is held here.
         */
        private String user_rank_name;
        /**
         * A single count as text, kept alongside the fuller bonus_num breakdown; nothing here
         * checks that the two agree.
         */
        private String user_bonus_count;
        private String user_points;
        /**
         * A second points figure next to user_points; the code holds both as unrelated Strings.
         */
        private String balance_points;
        /**
         * Null until set; read allow_use, is_used and wait only after checking it.
         */
        private BonusNumBean bonus_num;
        /**
         * Null until set, like bonus_num; check it before reading any order count.
         */
        private OrderNumBean order_num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public void setAvatar_img(String avatar_img) {
            this.avatar_img = avatar_img;
        }

        public String getUser_rank_name() {
            return user_rank_name;
        }

        public void setUser_rank_name(String user_rank_name) {
            this.user_rank_name = user_rank_name;
        }

        public String getUser_bonus_count() {
            return user_bonus_count;
        }

        public void setUser_bonus_count(String user_bonus_count) {
            this.user_bonus_count = user_bonus_count;
        }

        public String getUser_points() {
            return user_points;
        }

        public void setUser_points(String user_points) {
            this.user_points = user_points;
        }

        public String getBalance_points() {
            return balance_points;
        }

        public void setBalance_points(String balance_points) {
            this.balance_points = balance_points;
        }

        public BonusNumBean getBonus_num() {
            return bonus_num;
        }

        public void setBonus_num(BonusNumBean bonus_num) {
            this.bonus_num = bonus_num;
        }

        public OrderNumBean getOrder_num() {
            return order_num;
        }

        public void setOrder_num(OrderNumBean order_num) {
            this.order_num = order_num;
        }

        /**
         * Three bonus tallies kept as Strings, so summing them means parsing each one.
         */
        public static class BonusNumBean {
            private String allow_use;
            private String is_used;
            private String wait;

            public String getAllow_use() {
                return allow_use;
            }

            public void setAllow_use(String allow_use) {
                this.allow_use = allow_use;
            }

            public String getIs_used() {
                return is_used;
            }

            public void setIs_used(String is_used) {
                this.is_used = is_used;
            }

            public String getWait() {
                return wait;
            }

            public void setWait(String wait) {
                this.wait = wait;
            }
        }

        /**
         * Three order tallies as ints; a missing field reads 0, the same as a real zero count.
         */
        public static class OrderNumBean {
            private int await_pay;
            private int await_ship;
            private int shipped;

            public int getAwait_pay() {
                return await_pay;
            }

            public void setAwait_pay(int await_pay) {
                this.await_pay = await_pay;
            }

            public int getAwait_ship() {
                return await_ship;
            }

            public void setAwait_ship(int await_ship) {
                this.await_ship = await_ship;
            }

            public int getShipped() {
                return shipped;
            }

            public void setShipped(int shipped) {
                this.shipped = shipped;
            }
        }
    }
}

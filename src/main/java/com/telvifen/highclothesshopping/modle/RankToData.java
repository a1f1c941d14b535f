/*
 * Holds a list of DataBean rows, each with a bonus money amount, a points figure and a creation
 * time, all as Strings with plain accessors. The list is null until setData is called.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class RankToData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both amounts stay text, so sorting or summing them needs numeric parsing.
         */
        private String bonus_money;
        private String rank_points;
        private String created_time;

        public String getBonus_money() {
            return bonus_money;
        }

        public void setBonus_money(String bonus_money) {
            this.bonus_money = bonus_money;
        }

        public String getRank_points() {
            return rank_points;
        }

        public void setRank_points(String rank_points) {
            this.rank_points = rank_points;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }
    }
}

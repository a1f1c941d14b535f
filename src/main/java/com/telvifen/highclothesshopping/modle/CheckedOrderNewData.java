/*
 * Holds a list of BonusBean entries under DataBean, each with two display strings and a choose
 * flag. Nothing here limits how many entries have choose set, so keeping one or many selected is
 * up to the caller.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class CheckedOrderNewData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BonusBean> bonus;

        public List<BonusBean> getBonus() {
            return bonus;
        }

        public void setBonus(List<BonusBean> bonus) {
            this.bonus = bonus;
        }

        public static class BonusBean {
            private String formatted_bonus_amount;
            private String formatted_end_date;
            /**
             * Defaults to false for every entry until set, and is stored only here, so flipping it
             * changes nothing else in this object.
             */
            private boolean choose;

            public String getFormatted_bonus_amount() {
                return formatted_bonus_amount;
            }

            public void setFormatted_bonus_amount(String formatted_bonus_amount) {
                this.formatted_bonus_amount = formatted_bonus_amount;
            }

            public String getFormatted_end_date() {
                return formatted_end_date;
            }

            public void setFormatted_end_date(String formatted_end_date) {
                this.formatted_end_date = formatted_end_date;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}

/*
 * Holds a list of DataBean entries, each describing one bonus type by id, name, money amount and
 * end date, all kept as plain Strings. Accessors only read or write fields, so data is null until
 * set and nothing is parsed or checked.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class RankBonusListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String type_id;
        private String type_name;
        /**
         * The amount stays text; parse it before any arithmetic.
         */
        private String type_money;
        /**
         * The end date is kept as unparsed text, so comparing it with the current time needs a
         * parse first.
         */
        private String use_end_date;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_money() {
            return type_money;
        }

        public void setType_money(String type_money) {
            this.type_money = type_money;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public void setUse_end_date(String use_end_date) {
            this.use_end_date = use_end_date;
        }
    }
}

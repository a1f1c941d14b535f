/*
 * Holds a list of measurement summaries, each with an id, a creation time, a user name and a sex,
 * all kept as text.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class MeasureData {
    /**
     * The list is the data itself and stays null until set; the id is text, so matching it against
     * a numeric id needs a conversion.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String data_id;
        private String create_time;
        private String user_name;
        private String sex;

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}

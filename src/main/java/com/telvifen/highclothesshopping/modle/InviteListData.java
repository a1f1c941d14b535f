/*
 * Holds a list of invited users, each entry a user name and a registration time kept as text.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class InviteListData {
    /**
     * The data is the list itself, so no entries can show up either as an empty list or as null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private String reg_time;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }
    }
}

/*
 * Holds a flat list of DataBean entries, each with a string id, name and memo and no nested
 * objects. The list stays null until set, and an entry's fields are null when never set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class ClothesReceiveTypeData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String memo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}

/*
 * Holds a two-level list under DataBean: OptionsBean groups, each holding ChildrenBean items with
 * a name and a price. Groups carry no label of their own, so a group is told apart only by its
 * position in the list.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class ClothesReviewOrderData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public static class OptionsBean {
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean {
                private String name;
                /**
                 * price is a string, so any total over the children must parse each one, e.g. "20"
                 * and "15.5" sum to 35.5.
                 */
                private String price;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}

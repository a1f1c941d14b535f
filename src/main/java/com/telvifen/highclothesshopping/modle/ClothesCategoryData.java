/*
 * Holds a three-level tree: a list of DataBean groups, each with a list of ChildsBean, each with a
 * list of OptionsBean carrying an id, name, price and choice flag. Every class in the tree
 * implements Serializable, which Java serialization needs for each object it reaches, so the whole
 * tree can be written out in one pass as long as the List implementations set into it are
 * themselves serializable.
 */
package com.telvifen.highclothesshopping.modle;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and copies serialized before the change will not read back.
 */
public class ClothesCategoryData implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private List<ChildsBean> childs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        public static class ChildsBean implements Serializable {
            private String name;
            private List<OptionsBean> options;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public static class OptionsBean implements Serializable {
                private int id;
                private String name;
                /**
                 * price is a float, so sums of several options can drift slightly, e.g. 0.1f +
                 * 0.2f is not exactly 0.3.
                 */
                private float price;
                /**
                 * Defaults to false; each option keeps its own flag and nothing here limits how
                 * many in a group are chosen.
                 */
                private boolean choice;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public boolean isChoice() {
                    return choice;
                }

                public void setChoice(boolean choice) {
                    this.choice = choice;
                }
            }
        }
    }
}

/*
 * Holds a three-level category tree. Each top DataBean has an id, a name and a list of
 * ChildrenBeanX. Each of those has an id, a name and a list of ChildrenBean leaves that add an
 * image string. Ids are Strings at every level and all accessors pass values straight through, so
 * any level's children list can be null. Walking the tree means two nested loops with a null check
 * on each list.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class SelectFlowTopData {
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
        /**
         * Second level of the tree; null until set.
         */
        private List<ChildrenBeanX> children;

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Middle node; it has the same id and name shape as its parent but holds leaf children.
         */
        public static class ChildrenBeanX {
            private String id;
            private String name;
            private List<ChildrenBean> children;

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf node; the only level with an image, and it has no children list.
             */
            public static class ChildrenBean {
                private String id;
                private String name;
                /**
                 * Image kept as a plain String with no format check.
                 */
                private String image;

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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}

/*
 * Holds one page of goods entries together with paging information: data is the page's entries,
 * and paginated sits beside it at the top level rather than inside an entry. Each DataBean carries
 * string ids and prices and an ImgBean with a single url.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class CollectNewData {
    private List<DataBean> data;
    /**
     * Null until set, so a caller reading getMore must check this first.
     */
    private PaginatedBean paginated;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public static class DataBean {
        /**
         * goods_id is a string here, unlike the int goods_id in CartListAppNewData, so comparisons
         * across the two need conversion.
         */
        private String goods_id;
        private String source;
        private String name;
        private String shop_price;
        private ImgBean img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class PaginatedBean {
        /**
         * An int that reads 0 when unset; the class gives no meaning to its values, so callers
         * decide how to read 0 versus other numbers.
         */
        private int more;

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }
}

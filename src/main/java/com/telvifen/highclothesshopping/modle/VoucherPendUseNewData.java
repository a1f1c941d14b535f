package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class VoucherPendUseNewData {
    private List<DataBean> data;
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
        private String bonus_id;
        private String bonus_name;
        private String formatted_bonus_amount;
        private String cn_end_date;
        private String request_amount;
        private List<DestineStoresBean> destine_stores;
        private List<DestineGoodsBean> destine_goods;
        private boolean choose;

        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getBonus_name() {
            return bonus_name;
        }

        public void setBonus_name(String bonus_name) {
            this.bonus_name = bonus_name;
        }

        public String getFormatted_bonus_amount() {
            return formatted_bonus_amount;
        }

        public void setFormatted_bonus_amount(String formatted_bonus_amount) {
            this.formatted_bonus_amount = formatted_bonus_amount;
        }

        public String getCn_end_date() {
            return cn_end_date;
        }

        public void setCn_end_date(String cn_end_date) {
            this.cn_end_date = cn_end_date;
        }

        public String getRequest_amount() {
            return request_amount;
        }

        public void setRequest_amount(String request_amount) {
            this.request_amount = request_amount;
        }

        public List<DestineStoresBean> getDestine_stores() {
            return destine_stores;
        }

        public void setDestine_stores(List<DestineStoresBean> destine_stores) {
            this.destine_stores = destine_stores;
        }

        public List<DestineGoodsBean> getDestine_goods() {
            return destine_goods;
        }

        public void setDestine_goods(List<DestineGoodsBean> destine_goods) {
            this.destine_goods = destine_goods;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public static class DestineStoresBean {
            private String merchants_name;

            public String getMerchants_name() {
                return merchants_name;
            }

            public void setMerchants_name(String merchants_name) {
                this.merchants_name = merchants_name;
            }
        }

        public static class DestineGoodsBean {
            private String goods_name;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }
        }
    }

    public static class PaginatedBean {
        private int more;

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }
}

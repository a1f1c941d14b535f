package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class VoucherExpiredData {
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
        private String formatted_bonus_amount;

        public String getFormatted_bonus_amount() {
            return formatted_bonus_amount;
        }

        public void setFormatted_bonus_amount(String formatted_bonus_amount) {
            this.formatted_bonus_amount = formatted_bonus_amount;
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

/*
 * Holds one page of vouchers. Each DataBean has an id, a formatted amount and a start date as
 * Strings, alongside a paginated object with one int. Its shape matches VoucherAlreadyUseData
 * except that a start date replaces the name. The types are still separate, so one cannot be
 * passed where the other is expected.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class VoucherConfirmationData {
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
        private String formatted_bonus_amount;
        /**
         * Start date kept as unparsed text.
         */
        private String cn_start_date;

        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getFormatted_bonus_amount() {
            return formatted_bonus_amount;
        }

        public void setFormatted_bonus_amount(String formatted_bonus_amount) {
            this.formatted_bonus_amount = formatted_bonus_amount;
        }

        public String getCn_start_date() {
            return cn_start_date;
        }

        public void setCn_start_date(String cn_start_date) {
            this.cn_start_date = cn_start_date;
        }
    }

    public static class PaginatedBean {
        /**
         * Reads 0 when never set; the meaning of other values is left to callers.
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

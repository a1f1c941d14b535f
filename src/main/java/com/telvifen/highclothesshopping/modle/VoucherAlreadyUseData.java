/*
 * Holds one page of vouchers. data lists DataBean entries with an id, a name and a formatted
 * amount, and paginated carries a single int named more. All fields are set and read through plain
 * accessors with no checks.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class VoucherAlreadyUseData {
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
        /**
         * The amount is already formatted as text, so it suits display but not arithmetic.
         */
        private String formatted_bonus_amount;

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
    }

    public static class PaginatedBean {
        /**
         * The only paging field; as an int it reads 0 when never set, and nothing here defines
         * which values mean further pages exist.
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

/*
 * Wraps one DataBean describing a user: name, avatar image, email, mobile phone, bonus count and
 * points, each a String with plain accessors. The outer data field is null until set, and nothing
 * here validates email or phone formats.
 */
package com.telvifen.highclothesshopping.modle;

public class UserInfoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Image reference kept as a String.
         */
        private String avatar_img;
        private String email;
        private String mobile_phone;
        /**
         * The count is stored as text, so numeric use needs parsing, and a null value must be
         * handled first.
         */
        private String user_bonus_count;
        /**
         * Points are also text and need the same parsing.
         */
        private String user_points;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public void setAvatar_img(String avatar_img) {
            this.avatar_img = avatar_img;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getUser_bonus_count() {
            return user_bonus_count;
        }

        public void setUser_bonus_count(String user_bonus_count) {
            this.user_bonus_count = user_bonus_count;
        }

        public String getUser_points() {
            return user_points;
        }

        public void setUser_points(String user_points) {
            this.user_points = user_points;
        }
    }
}

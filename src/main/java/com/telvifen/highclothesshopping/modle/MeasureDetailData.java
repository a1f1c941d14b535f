package com.telvifen.highclothesshopping.modle;

/**
 * Holds one person's full measurement record under a data object: name, sex, height and weight,
 * then three groups of body measurements whose field names start with s_, k_ and m_. Every value
 * is a string, so sizes must be parsed before any comparison or arithmetic, and parsing a null or
 * non-numeric value fails. Setters store their argument unchanged, so any field never set reads
 * back as null.
 */
public class MeasureDetailData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The first four fields describe the person as a whole and sit outside the prefixed
         * groups.
         */
        private String user_name;
        private String sex;
        private String user_height;
        private String user_weight;
        /**
         * The s_ group holds five values, including a waistline and a circumference that also
         * appear under other prefixes as separate fields.
         */
        private String s_clothes_length;
        private String s_sleeve_length;
        private String s_shoulder_breadth;
        private String s_circumference;
        private String s_waistline;
        /**
         * The k_ group has its own waistline, separate from the s_ and m_ ones, so setting one
         * never changes the others.
         */
        private String k_waistline;
        private String k_hipline;
        private String k_outside_length;
        private String k_leg_opening;
        /**
         * The m_ group repeats three suffixes used in the s_ group, clothes_length, circumference
         * and waistline, each a separate field with its own getter and setter.
         */
        private String m_clothes_length;
        private String m_circumference;
        private String m_waistline;

        /**
         * Getters return the stored string as is, with no unit added and no conversion applied.
         */
        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Height and weight are text as well, so a value such as "170" stays a string until a
         * caller parses it.
         */
        public String getUser_height() {
            return user_height;
        }

        public void setUser_height(String user_height) {
            this.user_height = user_height;
        }

        public String getUser_weight() {
            return user_weight;
        }

        public void setUser_weight(String user_weight) {
            this.user_weight = user_weight;
        }

        public String getS_clothes_length() {
            return s_clothes_length;
        }

        public void setS_clothes_length(String s_clothes_length) {
            this.s_clothes_length = s_clothes_length;
        }

        public String getS_sleeve_length() {
            return s_sleeve_length;
        }

        public void setS_sleeve_length(String s_sleeve_length) {
            this.s_sleeve_length = s_sleeve_length;
        }

        public String getS_shoulder_breadth() {
            return s_shoulder_breadth;
        }

        public void setS_shoulder_breadth(String s_shoulder_breadth) {
            this.s_shoulder_breadth = s_shoulder_breadth;
        }

        public String getS_circumference() {
            return s_circumference;
        }

        public void setS_circumference(String s_circumference) {
            this.s_circumference = s_circumference;
        }

        public String getS_waistline() {
            return s_waistline;
        }

        public void setS_waistline(String s_waistline) {
            this.s_waistline = s_waistline;
        }

        public String getK_waistline() {
            return k_waistline;
        }

        public void setK_waistline(String k_waistline) {
            this.k_waistline = k_waistline;
        }

        public String getK_hipline() {
            return k_hipline;
        }

        public void setK_hipline(String k_hipline) {
            this.k_hipline = k_hipline;
        }

        public String getK_outside_length() {
            return k_outside_length;
        }

        public void setK_outside_length(String k_outside_length) {
            this.k_outside_length = k_outside_length;
        }

        public String getK_leg_opening() {
            return k_leg_opening;
        }

        public void setK_leg_opening(String k_leg_opening) {
            this.k_leg_opening = k_leg_opening;
        }

        public String getM_clothes_length() {
            return m_clothes_length;
        }

        public void setM_clothes_length(String m_clothes_length) {
            this.m_clothes_length = m_clothes_length;
        }

        public String getM_circumference() {
            return m_circumference;
        }

        public void setM_circumference(String m_circumference) {
            this.m_circumference = m_circumference;
        }

        public String getM_waistline() {
            return m_waistline;
        }

        public void setM_waistline(String m_waistline) {
            this.m_waistline = m_waistline;
        }
    }
}

/*
 * Holds a list of address records, each a DataBean of plain fields with getters and setters.
 * Nothing validates, copies or converts values; each accessor stores or returns the reference or
 * number as given, and unset fields stay null for Strings and 0 for ints.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class AddressAllInfoNew {
    /**
     * Null until setData is called; getData returns this same list, so changes made through it
     * show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String consignee;
        private String mobile;
        private String tel;
        /**
         * address and address_info are separate free-text Strings; nothing here combines them into
         * one line.
         */
        private String address;
        private String address_info;
        /**
         * Region fields are int, unlike the String id, so an absent value reads as 0 rather than
         * null and cannot be told apart from an explicit 0.
         */
        private int province;
        private int city;
        private int district;
        private int street;
        /**
         * An int rather than a boolean; no value's meaning is fixed here, so callers choose what
         * counts as the default.
         */
        private int default_address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_info() {
            return address_info;
        }

        public void setAddress_info(String address_info) {
            this.address_info = address_info;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public int getStreet() {
            return street;
        }

        public void setStreet(int street) {
            this.street = street;
        }

        public int getDefault_address() {
            return default_address;
        }

        public void setDefault_address(int default_address) {
            this.default_address = default_address;
        }
    }
}

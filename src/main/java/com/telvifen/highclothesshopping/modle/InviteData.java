/*
 * Holds one invite record under a data object: a QR code image, a link, an explanation text, a
 * code and a template, all as text. Nothing ties the fields together, so a code and a link can be
 * set independently, and a field never set reads back as null.
 */
package com.telvifen.highclothesshopping.modle;

public class InviteData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String invite_qrcode_image;
        private String invite_url;
        private String invite_explain;
        private String invite_code;
        /**
         * The template is stored exactly as given; this class fills no values into it.
         */
        private String invite_template;

        public String getInvite_qrcode_image() {
            return invite_qrcode_image;
        }

        public void setInvite_qrcode_image(String invite_qrcode_image) {
            this.invite_qrcode_image = invite_qrcode_image;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getInvite_explain() {
            return invite_explain;
        }

        public void setInvite_explain(String invite_explain) {
            this.invite_explain = invite_explain;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getInvite_template() {
            return invite_template;
        }

        public void setInvite_template(String invite_template) {
            this.invite_template = invite_template;
        }
    }
}

/*
 * Carries invoice details as a set of strings: type, heading, company name, an identifying number,
 * a phone number and an email address. The two-argument constructor fills only the type and
 * heading, while the six-argument one fills every field. Getters and setters read and change each
 * field without any checks.
 */
package com.telvifen.highclothesshopping.modle;

/**
 * 描述: 发票信息返回
 */
public class InvoiceMessageEvent {

    String event_type;
    String event_head;
    String company_name;
    String discern_num;
    String phone_num;
    String email_get;

    /**
     * Leaves the company name, number, phone and email null, so a receiver must not assume those
     * four are present.
     */
    public InvoiceMessageEvent(String event_type, String event_head) {
        this.event_type = event_type;
        this.event_head = event_head;
    }

    /**
     * All six parameters are strings in a fixed order, so arguments passed in the wrong order
     * still compile.
     */
    public InvoiceMessageEvent(String event_type, String event_head, String company_name, String discern_num, String phone_num, String email_get) {
        this.event_type = event_type;
        this.event_head = event_head;
        this.company_name = company_name;
        this.discern_num = discern_num;
        this.phone_num = phone_num;
        this.email_get = email_get;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_head() {
        return event_head;
    }

    public void setEvent_head(String event_head) {
        this.event_head = event_head;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDiscern_num() {
        return discern_num;
    }

    public void setDiscern_num(String discern_num) {
        this.discern_num = discern_num;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getEmail_get() {
        return email_get;
    }

    public void setEmail_get(String email_get) {
        this.email_get = email_get;
    }
}

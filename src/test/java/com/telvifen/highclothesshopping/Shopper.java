package com.telvifen.highclothesshopping;

import com.telvifen.highclothesshopping.controller.activity.MainActivity;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertTrue;

/** Steps that many jobs begin with, taken on the phone as a user takes them. */
final class Shopper {
    private Shopper() {
    }

    /** Launches the app, skips the guide and logs in with this phone number and its SMS code, from the Mine tab. */
    static void signIn(Phone phone, String mobile) {
        phone.launch();
        phone.tap("tv_guide_skip");
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        phone.type("et_code_login_phone", mobile);
        phone.tap("tv_code_sms");
        phone.type("et_code_login_code", ShopLink.server.lastCode(mobile));
        phone.tap("btn_code_login_login");
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** On the address list: adds an address (新增) with these fields and the region picked level by level, and saves it. */
    static void addAddress(Phone phone, String name, String mobile, String info, String... region) {
        phone.tap("tv_title_save");
        phone.type("et_addaddress_name", name);
        phone.type("et_addaddress_phone", mobile);
        phone.type("et_addaddress_info", info);
        phone.tap("ll_address_add_area");
        for (String place : region) {
            phone.tap(place);
        }
        phone.tap("tv_title_save");
    }
}

/*
 * Checks the supermarket and the clothes-alteration screens by driving the app through a Phone
 * object and asserting on the top activity and on screen text lines of the form "[view id] text".
 * Most tests go through open(), which launches the app, skips the guide and taps a home menu entry
 * by its text. The booking test signs in first and reaches the same menu from the home tab. Sort
 * checks pass the screen text and the names in their expected order to AuctionTest.assertInOrder.
 */
package com.telvifen.highclothesshopping;

import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsClothesTypeActivity;
import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsNewActivity;
import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsTypeActivity;
import com.telvifen.highclothesshopping.controller.activity.GourmetActivity;
import com.telvifen.highclothesshopping.controller.activity.GourmetDetailActivity;
import com.telvifen.highclothesshopping.controller.activity.SelectPayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertTrue;

/** The supermarket (home, sections and their sorts) and clothes alterations (items, hand-over type, booking, information page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {
    static {
        // Runs once, when the class is initialised, before any test creates its Phone.
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    private void open(String menu) {
        phone.launch();
        phone.tap("tv_guide_skip");
        phone.tap(menu);
    }

    @Test
    public void supermarketHomeShowsItsSections() {
        open("精选超市");
        assertTrue(phone.top() instanceof GourmetActivity);
        String home = phone.screen();
        assertTrue(home.contains("饮食大全"));
        assertTrue(home.contains("[goods_name] 精选超市黑巧克力礼盒"));
        assertTrue(home.contains("[goods_price] ¥ 99.00"));
    }

    @Test
    public void sectionSortsByPriceUpThenDown() {
        open("精选超市");
        phone.tap("rl_choice_title_eat");
        assertTrue(phone.top() instanceof GourmetDetailActivity);
        assertTrue(phone.screen().contains("[tv_store_name] 饮食大全"));
        phone.tap("价格");
        // The first 价格 tap expects these four names in this order. The second tap expects the same
        // four exactly reversed, so the tab switches between two directions.
        AuctionTest.assertInOrder(phone.screen(), "黑巧克力礼盒", "进口咖啡豆", "有机坚果礼盒", "新西兰奶粉");
        phone.tap("价格");
        AuctionTest.assertInOrder(phone.screen(), "新西兰奶粉", "有机坚果礼盒", "进口咖啡豆", "黑巧克力礼盒");
    }

    @Test
    public void chooseAlterationItems() {
        open("易改衣");
        assertTrue(phone.top() instanceof ClothAlterationsNewActivity);
        phone.tap("tv_same");
        assertTrue(phone.top() instanceof ClothAlterationsClothesTypeActivity);
        // Two iv_address_default views, told apart by the second argument, are tapped and tv_down1
        // confirms them. The screen must then list both items, with totals of 70.0 and 80.0.
        phone.tap("iv_address_default", 1);
        phone.tap("iv_address_default", 2);
        phone.tap("tv_down1");
        String chosen = phone.screen();
        assertTrue(chosen.contains("[tv_clothesname] 改短衣长"));
        assertTrue(chosen.contains("[tv_clothesname] 放长衣长"));
        assertTrue(chosen.contains("[tv_alterations_price] ¥ 70.0"));
        assertTrue(chosen.contains("[tv_alterations_real_price] ¥ 80.0"));
    }

    @Test
    public void handOverTypeFromTheServerRowsAndTheFixedRows() {
        open("易改衣");
        phone.tap("ll_goods_color");
        assertTrue(phone.top() instanceof ClothAlterationsTypeActivity);
        assertTrue(phone.screen().contains("[tv_start_type_doc] 快递上门取件，改好后寄回"));
        // Tapping tv_start_type selects the row described above, and the page then shows 顺丰上门取衣.
        // Reopening the type page and tapping ll_clothes_type selects a different row.
        phone.tap("tv_start_type");
        assertTrue(phone.screen().contains("[tv_goods_select] 顺丰上门取衣"));
        phone.tap("ll_goods_color");
        phone.tap("ll_clothes_type");
        assertTrue(phone.screen().contains("[tv_goods_select] 预约量体师上门服务"));
    }

    @Test
    public void bookingWithAFixedHandOverRowReachesTheCashier() {
        Shopper.signIn(phone, "13300000011");
        phone.tap("rb_main_home");
        phone.tap("易改衣");
        phone.tap("ll_address_null");
        AuctionTest.addAddress(phone, "13300000011");
        phone.tap("tv_same");
        phone.tap("iv_address_default", 1);
        phone.tap("iv_address_default", 4);
        phone.tap("tv_down1");
        phone.tap("ll_goods_color");
        phone.tap("ll_clothes_type2");
        phone.tap("ll_service_time");
        // A date is picked by index and a time slot by its text. The slot must show on the booking
        // page before the booking is confirmed.
        phone.tap("tv_time_data", 2);
        phone.tap("10:00-12:00");
        phone.tap("tv_bottom_goods_confirm");
        assertTrue(phone.screen().contains("10:00-12:00"));
        phone.tap("btn_pend_confirm");
        assertTrue(phone.top() instanceof SelectPayWayActivity);
        assertTrue(phone.screen().contains("[tv_select_pay_way_amount] 70.00"));
        phone.back();
        phone.back();
        phone.tap("rb_main_mine");
        // After leaving the cashier, the booking must be listed under all orders. Its review page
        // must reopen the cashier with the same 70.00.
        phone.tap("ll_mine_allorder");
        phone.tap("tv_all_order_store_name");
        phone.tap("tv_review_order_confirm");
        assertTrue(phone.top() instanceof SelectPayWayActivity);
        assertTrue(phone.screen().contains("[tv_select_pay_way_amount] 70.00"));
    }

    @Test
    public void alterationInformationPageShows() {
        open("易改衣");
        phone.tap("查看详情");
        // The information entry opens a web page, which the screen text reads back as one "(web
        // page)" line.
        assertTrue(phone.screen().contains("(web page) 易改衣 易改衣服务说明"));
    }
}

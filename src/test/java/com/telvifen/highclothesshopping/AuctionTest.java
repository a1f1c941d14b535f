/*
 * Robolectric tests that drive the app through a Phone on a fixed-size screen and read its screen
 * text. They walk the auction list, one auction's page, paying its deposit through WeChat, and
 * bidding once the deposit is paid. The payment answer is a static on WeChat that one test sets to
 * success; the @After method puts it back after every test. The helpers are static and take the
 * Phone as an argument.
 */
package com.telvifen.highclothesshopping;

import com.telvifen.highclothesshopping.controller.activity.AuctionHistoryActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsAuctionListActivity;
import com.telvifen.highclothesshopping.controller.activity.PaymentSuccessfulActivity;
import com.telvifen.highclothesshopping.controller.activity.SelectPayWayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.phone.Phone;
import stub.phone.ShopLink;
import stub.wechat.WeChat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auctions: the list with its sorts and filters, the detail, the deposit, and bidding behind a paid deposit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuctionTest {
    static {
        // Runs once when the class loads, before any Phone field is created.
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    @After
    public void paymentAnswersUnpaidAgain() {
        // The unpaid-deposit test never sets payAnswer, so it depends on this reset after the paid
        // test.
        WeChat.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    /** From the home tab's auction strip (更多) to one auction's page. */
    private void openAuction(String name) {
        phone.tap("rb_main_home");
        phone.tap("re_auction_more");
        assertTrue(phone.top() instanceof GoodsAuctionListActivity);
        phone.tap(name);
        assertTrue(phone.top() instanceof GoodsAuctionActivity);
    }

    /** On the address list opened to choose one (type confirm): adds an address with this phone and chooses it. */
    static void addAddress(Phone phone, String mobile) {
        Shopper.addAddress(phone, "王五", mobile, "香港中路1号", "山东", "青岛市", "崂山区", "沙子口街道");
        phone.tap("tv_address_name");
    }

    /** The texts are all on the screen, in this order. */
    static void assertInOrder(String screen, String... texts) {
        for (int i = 1; i < texts.length; i++) {
            // Compares first occurrences of each neighboring pair, so a missing later text (index
            // -1) also fails; for A, B, C it checks A before B and B before C.
            assertTrue(texts[i - 1] + " before " + texts[i], screen.indexOf(texts[i - 1]) >= 0 && screen.indexOf(texts[i - 1]) < screen.indexOf(texts[i]));
        }
    }

    @Test
    public void auctionListSortsAndFilters() {
        phone.launch();
        // No sign-in here; the list is reached right after skipping the guide.
        phone.tap("tv_guide_skip");
        phone.tap("re_auction_more");
        // The first tap on 价格 puts the cheapest first, and the second tap reverses the order.
        phone.tap("价格");
        assertInOrder(phone.screen(), "限量版登山背包", "真丝旗袍（孤品）", "手工定制羊绒大衣");
        phone.tap("价格");
        assertInOrder(phone.screen(), "手工定制羊绒大衣", "真丝旗袍（孤品）", "限量版登山背包");
        // Each filter is picked in the im_single panel and applied with processed_commit. The
        // lower band keeps the backpack and drops the qipao; the 5000-10000 band drops the
        // backpack.
        phone.tap("im_single");
        phone.tap("500元以下");
        phone.tap("processed_commit");
        String cheap = phone.screen();
        assertTrue(cheap.contains("限量版登山背包"));
        assertFalse(cheap.contains("真丝旗袍（孤品）"));
        phone.tap("im_single");
        phone.tap("5000-10000元");
        phone.tap("processed_commit");
        assertFalse(phone.screen().contains("限量版登山背包"));
        phone.tap("im_single");
        // After a reset, opening a detail and coming back must still show the unfiltered list.
        phone.tap("processed_reset");
        phone.tap("手工定制羊绒大衣");
        phone.back();
        assertTrue("the reset filter stays off", phone.screen().contains("限量版登山背包"));
    }

    @Test
    public void auctionDetailShowsPricesAndTheDepositButton() {
        phone.launch();
        phone.tap("tv_guide_skip");
        openAuction("手工定制羊绒大衣");
        String detail = phone.screen();
        // Checks are written as [view id] text, tying each value to one view.
        assertTrue(detail.contains("[tv_status] 正在拍卖"));
        assertTrue(detail.contains("[tv_goods_shopprice] 800.00"));
        assertTrue(detail.contains("[tv_goods_endprice] 3000.00"));
        assertTrue(detail.contains("[tv_bail_price] 100.00"));
        assertTrue(detail.contains("[tv_auction_play] 缴纳保证金"));
        // Without a paid deposit there is no bid button.
        assertFalse(detail.contains("立即竞拍"));
    }

    @Test
    public void unpaidDepositCarriesTheAddressPhoneAndKeepsBiddingClosed() {
        Shopper.signIn(phone, "13300000001");
        openAuction("真丝旗袍（孤品）");
        phone.tap("tv_auction_play");
        // The deposit page starts with no address, so one is added and chosen, then the page is
        // reopened to see the phone filled in.
        assertTrue(phone.screen().contains("[tv_goods_address] 请点击此处添加地址"));
        phone.tap("ll_confirmorder_address");
        addAddress(phone, "13300000001");
        phone.back();
        phone.tap("tv_auction_play");
        assertTrue(phone.screen().contains("[tv_goods_phone] 13300000001"));
        phone.tap("tv_goods_cart");
        assertTrue(phone.top() instanceof SelectPayWayActivity);
        // This auction's deposit is 50.00, unlike the 100.00 shown for the coat.
        assertTrue(phone.screen().contains("[tv_select_pay_way_amount] 50.00"));
        phone.tap("ll_payway_wechat");
        String after = phone.screen();
        // With the cancelled answer, the app returns to the auction page and keeps the deposit
        // button.
        assertTrue(after.contains("WeChat: payment not made"));
        assertTrue(phone.top() instanceof GoodsAuctionActivity);
        assertTrue(after.contains("[tv_auction_play] 缴纳保证金"));
        assertFalse(after.contains("立即竞拍"));
    }

    @Test
    public void paidDepositOpensBiddingHistoryAndTheFixedPriceBuy() {
        Shopper.signIn(phone, "13300000002");
        openAuction("复古牛津皮鞋");
        phone.tap("tv_auction_play");
        phone.tap("ll_confirmorder_address");
        addAddress(phone, "13300000002");
        // Set before paying so the WeChat answer is success.
        WeChat.payAnswer = BaseResp.ErrCode.ERR_OK;
        phone.tap("tv_goods_cart");
        phone.tap("ll_payway_wechat");
        assertTrue(phone.top() instanceof PaymentSuccessfulActivity);
        phone.back();
        assertTrue(phone.screen().contains("[go_pay_goods] 立即竞拍"));

        phone.tap("go_pay_goods");
        // The bid page proposes 320.0; the first bid is accepted, and the same bid again is
        // refused with 340.00 as the floor.
        assertTrue(phone.screen().contains("[tv_up_price] 320.0"));
        phone.tap("tv_up_p");
        assertTrue(phone.screen().contains("toast: 出价成功"));
        phone.tap("tv_up_p");
        assertTrue(phone.screen().contains("toast: 出价不能低于340.00元"));
        phone.back();
        phone.back();
        phone.tap("复古牛津皮鞋");
        // The accepted bid becomes the auction's current price and appears in its history.
        assertTrue(phone.screen().contains("[tv_goods_shopprice] 320.00"));
        phone.tap("ll_auction_history");
        assertTrue(phone.top() instanceof AuctionHistoryActivity);
        assertTrue(phone.screen().contains("320.00"));
        phone.back();

        phone.tap("go_pay_goods");
        phone.tap("tv_fixed_buy");
        // The fixed-price buy goes to payment for 999.00.
        phone.tap("一锤定音");
        assertTrue(phone.top() instanceof SelectPayWayActivity);
        assertTrue(phone.screen().contains("[tv_select_pay_way_amount] 999.00"));
    }
}

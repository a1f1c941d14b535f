/*
 * Checks the cart, checkout, cashier and order lists by driving the app through a Phone object,
 * with a newly signed-in account in each test. WeChat's answer to a payment comes from the static
 * WeChat.payAnswer. Tests that need a paid or failed payment set it, and the @After method
 * restores the cancel answer that payUnpaid expects. The helpers build on each other:
 * signInWithAddress gives the account an address, openGoods reaches a T恤 from search, addToCart
 * and buyNow start from there, and backToTheTabs returns to the main tabs so the next helper can
 * tap a tab again.
 */
package com.telvifen.highclothesshopping;

import android.support.v4.view.ViewPager;

import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.activity.MineOrderActivity;
import com.telvifen.highclothesshopping.controller.activity.PaymentSuccessfulActivity;
import com.telvifen.highclothesshopping.controller.activity.ReviewOrderActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cart, checkout, payment and the order lists, as a new user takes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersTest {
    static {
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    @After
    public void payingStaysUnpaid() {
        // payAnswer is static, so without this reset an ERR_OK or ERR_COMM set by one test would
        // answer the payments of the next.
        WeChat.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    private void signInWithAddress(String mobile) {
        Shopper.signIn(phone, mobile);
        phone.tap("rb_main_mine");
        phone.tap("rl_mine_address");
        // Every order-placing test needs this address; it shows on the order page as
        // 北京北京市朝阳区三里屯街道人民路1号.
        Shopper.addAddress(phone, "张三", mobile, "人民路1号", "北京", "北京市", "朝阳区", "三里屯街道");
        phone.back();
    }

    /** Opens the goods from a search for T恤 (two sellers' T-shirts: 129 and 89 yuan). */
    private void openGoods(String goods) {
        phone.tap("rb_main_home");
        phone.tap("ll_home_search");
        phone.type("et_title_search", "T恤");
        phone.tap("tv_title_save");
        phone.tap(goods);
    }

    private void addToCart(String goods) {
        openGoods(goods);
        phone.tap("tv_goods_cart");
        phone.tap("tv_bottom_goods_color_confirm");
        assertTrue(phone.screen().contains("toast: 添加成功"));
        phone.back();
        phone.back();
    }

    /** Buys the goods now, up to the cashier. */
    private void buyNow(String goods) {
        openGoods(goods);
        phone.tap("go_pay_goods");
        phone.tap("tv_bottom_goods_color_confirm");
        phone.tap("btn_confirmorder_confirm");
        assertTrue(phone.top() instanceof SelectPayWayActivity);
    }

    /** Pays with WeChat, which answers not paid. */
    private void payUnpaid() {
        phone.tap("ll_payway_wechat");
        String screen = phone.screen();
        assertTrue(screen.contains("toast: 支付取消"));
        // The WeChat line reports -2, the value of ERR_USER_CANCEL, so this helper only passes
        // while payAnswer holds that answer.
        assertTrue(screen.contains("WeChat: payment not made (-2)"));
    }

    private void backToTheTabs() {
        // The number of screens above the tabs differs from flow to flow, so back is pressed until
        // MainActivity is on top. If the tabs are already there, no back is pressed.
        while (!(phone.top() instanceof MainActivity)) {
            phone.back();
        }
    }

    private void twoUnpaidOrders(String mobile) {
        signInWithAddress(mobile);
        for (String goods : new String[]{"情侣款印花T恤", "纯棉圆领T恤 女款"}) {
            buyNow(goods);
            payUnpaid();
            // Returning to the tabs between orders lets openGoods tap rb_main_home again for the
            // second goods.
            backToTheTabs();
        }
    }

    private static int count(String screen, String line) {
        // Pattern.quote makes the brackets literal, and the -1 limit keeps a trailing empty piece.
        // For screen "a[x]b[x]" and line "[x]" the split gives "a", "b" and "", so the count is 3
        // - 1 = 2; the default split would drop the last piece and count 1.
        return screen.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void addToCart() {
        Shopper.signIn(phone, "13600000001");
        addToCart("情侣款印花T恤");
        phone.tap("rb_main_wardrobe");
        String cart = phone.screen();
        assertTrue(cart.contains("[tv_wardrobe_item_name] 情侣款印花T恤"));
        assertTrue(cart.contains("[tv_nosotre_price] 合计: ￥129.00"));
    }

    @Test
    public void cartCheckQuantityAndDelete() {
        Shopper.signIn(phone, "13600000002");
        addToCart("情侣款印花T恤");
        addToCart("纯棉圆领T恤 女款");
        phone.tap("rb_main_wardrobe");
        phone.tap("cb_wardrobenostore_product");
        // Checking the first product box totals 89.00, the price of the other seller's T-shirt.
        assertTrue(phone.screen().contains("合计: ￥89.00"));
        phone.tap("tv_wardrobenostore_edit");
        phone.tap("iv_wardrobenostore_add");
        assertTrue(phone.screen().contains("[tv_wardrobenostore_number] 2"));
        phone.tap("tv_wardrobe_nosotre_result");
        phone.tap("确定");
        String cart = phone.screen();
        assertTrue(cart.contains("toast: 删除成功"));
        assertFalse(cart.contains("纯棉圆领T恤 女款"));
        phone.tap("tv_wardrobenostore_edit");
        // The second tap on tv_wardrobenostore_edit must show no toast at all.
        assertFalse(phone.screen().contains("toast:"));
        phone.tap("cb_wardrobenostore_product");
        // 258.00 equals 2 × 129.00, so the remaining T-shirt is counted at quantity two.
        assertTrue(phone.screen().contains("合计: ￥258.00"));
    }

    @Test
    public void checkoutTwoSellersWithAddressInvoiceAndVoucher() {
        signInWithAddress("13600000003");
        addToCart("情侣款印花T恤");
        addToCart("纯棉圆领T恤 女款");
        phone.tap("rb_main_wardrobe");
        phone.tap("tv_wardrobe_nosotre_result");
        String order = phone.screen();
        assertTrue(order.contains("[tv_headview_confirm_order_address] 北京北京市朝阳区三里屯街道人民路1号"));
        assertTrue(order.contains("[tv_confirm_order_real_price] ￥:228.0"));
        phone.tap("ll_confirmorder_invoice");
        phone.tap("rb_type_electronic");
        phone.tap("tx_invoice_sure");
        assertTrue(phone.screen().contains("[tv_headview_confirm_order_invoice] 电子发票"));
        phone.tap("cb_item_penduse");
        // The voucher takes 20 off, so 228.0 becomes 208.0. The cashier's remark repeats the 20.00
        // discount and the 208.00 left to pay.
        assertTrue(phone.screen().contains("[tv_confirm_order_real_price] ￥:208.0"));
        phone.tap("btn_confirmorder_confirm");
        assertTrue(phone.screen().contains("[tv_select_pay_way_remark] 卡券折扣20.00元，您还需支付208.00元"));
    }

    @Test
    public void voucherDroppedByTheReloadIsNotSent() {
        signInWithAddress("13600000008");
        openGoods("纯棉圆领T恤 女款");
        phone.tap("go_pay_goods");
        phone.tap("tv_bottom_goods_color_confirm");
        phone.tap("cb_item_penduse");
        assertTrue(phone.screen().contains("[tv_confirm_order_real_price] ￥:79.0"));
        phone.tap("ll_confirmorder_invoice");
        phone.back();
        // Opening the invoice page and coming back drops the 20-yuan voucher, so the total goes
        // from 79.0 back to 99.0.
        assertTrue(phone.screen().contains("[tv_confirm_order_real_price] ￥:99.0"));
        phone.tap("btn_confirmorder_confirm");
        // The order sent must match the page as reloaded, with a 0.00 discount rather than the
        // dropped voucher.
        assertTrue(phone.screen().contains("[tv_select_pay_way_remark] 卡券折扣0.00元，您还需支付99.00元"));
    }

    @Test
    public void payUnpaidThenPayAgainFromTheList() {
        signInWithAddress("13600000004");
        buyNow("纯棉圆领T恤 女款");
        payUnpaid();
        backToTheTabs();
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_pendpay");
        phone.tap("tv_pend_payment_confirm");
        assertTrue(phone.screen().contains("[tv_select_pay_way_amount] 99.00"));
        // Cancelling from a cashier reached through the pending list leaves that list on top,
        // since its confirm button is tapped next.
        payUnpaid();
        WeChat.payAnswer = BaseResp.ErrCode.ERR_COMM;
        phone.tap("tv_pend_payment_confirm");
        phone.tap("ll_payway_wechat");
        // With the ERR_COMM answer, the app ends on the order list activity rather than on a
        // success page.
        assertTrue(phone.top() instanceof MineOrderActivity);
    }

    @Test
    public void listsByStateAndTheMineTabEntries() {
        twoUnpaidOrders("13600000005");
        phone.tap("rb_main_mine");
        assertTrue(phone.screen().contains("[tx_await_pay] 2"));
        phone.tap("ll_mine_allorder");
        // Both orders from twoUnpaidOrders must show as 待付款, both in the all-orders list and in
        // the pending list.
        assertEquals(2, count(phone.screen(), "[tv_all_order_status] 待付款"));
        phone.tap("iv_title_iamgeview");
        phone.tap("ll_mine_pendpay");
        assertEquals(2, count(phone.screen(), "[tv_pend_payment_status] 待付款"));
        phone.tap("iv_title_iamgeview");
        String[][] entries = {{"ll_mine_allorder", "全部"}, {"rl_mine_allorder", "全部"}, {"ll_mine_pendpay", "待付款"},
                {"ll_mine_pendship", "待发货"}, {"ll_mine_pendreceive", "待收货"}};
        for (String[] entry : entries) {
            phone.tap(entry[0]);
            ViewPager pager = (ViewPager) phone.find("vp_mineorder");
            // Every entry opens the same six-page pager, selected on the entry's own tab; both
            // allorder ids lead to 全部.
            assertEquals(6, pager.getAdapter().getCount());
            assertEquals(entry[1], pager.getAdapter().getPageTitle(pager.getCurrentItem()));
            phone.tap("iv_title_iamgeview");
        }
    }

    @Test
    public void cancelFromTheListsThenDeleteFromCancelled() {
        twoUnpaidOrders("13600000006");
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_allorder");
        phone.tap("tv_all_order_cancel");
        assertTrue(phone.screen().contains("toast: 取消订单成功"));
        phone.tap("iv_title_iamgeview");
        phone.tap("ll_mine_pendpay");
        phone.tap("tv_pend_payment_cacal");
        // After the second cancel, no pending order is left with a cancel button.
        assertEquals(0, count(phone.screen(), "[tv_pend_payment_cacal]"));
        phone.tap("iv_title_iamgeview");
        phone.tap("ll_mine_allorder");
        phone.tap("已取消");
        assertEquals(2, count(phone.screen(), "[tv_cancle_delete_order] 删除订单"));
        phone.tap("tv_cancle_delete_order");
        phone.tap("删除");
        String cancelled = phone.screen();
        assertTrue(cancelled.contains("toast: 删除订单成功"));
        // Deleting one of the two cancelled orders leaves one delete button.
        assertEquals(1, count(cancelled, "[tv_cancle_delete_order] 删除订单"));
    }

    @Test
    public void paidByTestCodeThenShippedThenReceived() {
        signInWithAddress("13600000007");
        buyNow("情侣款印花T恤");
        WeChat.payAnswer = BaseResp.ErrCode.ERR_OK;
        phone.tap("ll_payway_wechat");
        assertTrue(phone.top() instanceof PaymentSuccessfulActivity);
        // The paid total of 139.00 is 10 more than the T-shirt's 129.00.
        assertTrue(phone.screen().contains("[tv_orderprice] 139.00元"));
        phone.tap("tv_headview_backmain");
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_pendship");
        assertTrue(phone.screen().contains("[tv_pend_shipment_status] 待发货"));
        phone.tap("tv_pend_shipment_confirm");
        assertTrue(phone.top() instanceof ReviewOrderActivity);
        phone.back();
        // By the time this tab opens, the order is expected to have moved from 待发货 to 待收货.
        phone.tap("待收货");
        assertTrue(phone.screen().contains("[tv_pend_receive_status] 待收货"));
        phone.tap("tv_pend_receive_confirm");
        String received = phone.screen();
        assertTrue(received.contains("toast: 确认收货成功"));
        // Confirming receipt removes the order from 待收货. The 已完成 tab then offers deletion, and the
        // all-orders list shows the order completed with no confirm or cancel button.
        assertFalse(received.contains("[tv_pend_receive_status]"));
        phone.tap("已完成");
        assertTrue(phone.screen().contains("[tv_pend_payment_del] 删除订单"));
        phone.tap("iv_title_iamgeview");
        phone.tap("ll_mine_allorder");
        String all = phone.screen();
        assertTrue(all.contains("[tv_all_order_status] 已完成"));
        assertFalse(all.contains("[tv_all_order_confirm]") || all.contains("[tv_all_order_cancel]"));
    }
}

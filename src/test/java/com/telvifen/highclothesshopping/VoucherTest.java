/*
 * Tests invitations and vouchers for a signed-in user. Friends register through the web invite
 * page with the user's code, and the test checks the invite list and the bean balance that follow.
 * It also exchanges beans for a voucher and gifts and withdraws vouchers across the state tabs.
 * friendJoins talks HTTP directly to the ShopLink server, as a browser would, while the Phone
 * drives the app.
 */
package com.telvifen.highclothesshopping;

import android.widget.TextView;

import com.telvifen.highclothesshopping.controller.activity.BalancePointActivity;
import com.telvifen.highclothesshopping.controller.activity.BeansSuccessActivity;
import com.telvifen.highclothesshopping.controller.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * screen() lists only views that have a visible rectangle, so this screen size decides which rows
 * and texts the assertions can see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoucherTest {
    static {
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    /** The signed-in user's invite code, as the invite page shows it (from the Mine tab). */
    private String inviteCode() {
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_friend");
        assertTrue(phone.top() instanceof InviteActivity);
        // Read from the view itself and not through screen(), so no pending toast is used up;
        // back() then returns to MainActivity.
        String code = ((TextView) phone.find("tv_invitecode")).getText().toString();
        phone.back();
        return code;
    }

    /** A friend opens the shared invite page in a browser and registers there with an SMS code. */
    private static String friendJoins(String inviteCode, String mobile) throws IOException {
        // The page is fetched twice: first with the mobile alone, then with the SMS code the
        // server last issued for that number; the second response is returned.
        String page = ShopLink.start() + "/sites/m/index.php?m=invite&a=register&invite_code=" + inviteCode + "&mobile=" + mobile;
        browse(page);
        return browse(page + "&code=" + ShopLink.server.lastCode(mobile));
    }

    private static String browse(String url) throws IOException {
        // The \A delimiter makes the whole body a single token, so next() returns all of it.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void inviteListShowsAFriendWhoJoinedWithTheCode() throws IOException {
        Shopper.signIn(phone, "13400000101");
        String code = inviteCode();
        assertTrue(friendJoins(code, "13400000102").contains("注册成功"));
        phone.tap("ll_mine_friend");
        phone.tap("tv_invite_list");
        assertTrue(phone.top() instanceof BalancePointActivity);
        assertTrue(phone.screen().contains("[tv_name] 用户0102"));
    }

    /** Four friends join with the signed-in user's code: 50 beans each, 300 with the 100 of signing up. */
    private void fourFriendsJoin(String mobilePrefix) throws IOException {
        String code = inviteCode();
        // Friends 2 to 5 join; with prefix 1340000011 these are 13400000112 to 13400000115, none
        // of them the signed-in 13400000111.
        for (int friend = 2; friend <= 5; friend++) {
            friendJoins(code, mobilePrefix + friend);
        }
    }

    @Test
    public void aRefusedBeansExchangeThenAValidOne() throws IOException {
        Shopper.signIn(phone, "13400000111");
        fourFriendsJoin("1340000011");
        phone.tap("ll_integral");
        phone.tap("tv_use");
        // With 300 beans, ¥80 must be refused with the 800-bean toast; ¥30 is then accepted and
        // must leave 0, so it spends all 300.
        phone.tap("¥ 80");
        phone.tap("tv_ok");
        assertTrue(phone.screen().contains("toast: 云豆不足，需要800云豆"));
        phone.tap("¥ 30");
        phone.tap("tv_ok");
        assertTrue(phone.top() instanceof BeansSuccessActivity);
        assertTrue(phone.screen().contains("[tv_beans_num] 0"));
    }

    @Test
    public void giftTwoVouchersAtOnceThenWithdrawOne() throws IOException {
        Shopper.signIn(phone, "13400000131");
        fourFriendsJoin("1340000013");
        phone.tap("ll_integral");
        phone.tap("tv_use");
        phone.tap("¥ 30");
        phone.tap("tv_ok");
        phone.tap("tv_tomain");
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_coupon_tosure");
        // Ticks the first and second shown rows; the drag below refreshes the list before row 1 is
        // ticked again.
        phone.tap("cb_item_penduse", 1);
        phone.tap("cb_item_penduse", 2);
        phone.drag("rv_penduse", "down");
        phone.tap("cb_item_penduse", 1);
        phone.tap("tv_headview_penduse_manager");
        phone.tap("iv_title_iamgeview");
        assertTrue("the checks before the reload gave nothing", phone.screen().contains("[tx_allow_use] 2"));
        phone.tap("ll_mine_coupon_tosure");
        phone.tap("cb_item_penduse", 1);
        phone.tap("cb_item_penduse", 2);
        phone.tap("tv_headview_penduse_manager");
        phone.tap("赠送中");
        String shared = phone.screen();
        assertTrue(shared, shared.contains("[tv_confirmation_price] ¥30.00") && shared.contains("[tv_confirmation_price] ¥20.00"));
        // The first withdraw button belongs to the ¥30 row: afterwards only ¥20 is left gifting,
        // and Mine counts one usable voucher.
        phone.tap("tv_confirmation_back", 1);
        String withdrawn = phone.screen();
        assertTrue(withdrawn, withdrawn.contains("toast: 撤回成功") && !withdrawn.contains("¥30.00") && withdrawn.contains("¥20.00"));
        phone.tap("iv_title_iamgeview");
        assertTrue(phone.screen().contains("[tx_allow_use] 1"));
    }

    @Test
    public void vouchersByStateAndAFailedGiftIsWithdrawn() {
        Shopper.signIn(phone, "13400000121");
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_coupon_tosure");
        assertTrue(phone.screen().contains("[tv_usescope_name] 新人服装券"));
        // A gift of the new user's 新人服装券 that fails is expected to be withdrawn at once, which
        // leaves the voucher in the list.
        phone.tap("tv_pend_use_share");
        assertTrue(phone.screen().contains("toast: 撤回成功"));
        assertTrue(phone.screen().contains("[tv_usescope_name] 新人服装券"));
        for (String state : new String[]{"赠送中", "已使用", "已过期"}) {
            phone.tap(state);
            // The tab name is the failure message, so a failure names the tab where the voucher
            // showed up.
            assertFalse(state, phone.screen().contains("新人服装券"));
        }
    }
}

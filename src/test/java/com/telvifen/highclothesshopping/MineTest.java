/*
 * Checks the mine tab and the personal pages reached from it. Each test signs in its own account,
 * drives the app through a Phone object and asserts on the top activity and on screen text lines
 * such as "[view id] text". Where the screen alone cannot show a change, ask() posts to a shop
 * route through OkGo's own OkHttpClient and the test reads the returned body, as it does for the
 * stored avatar and address fields. Verification codes for email and phone changes are read from
 * ShopLink.server.lastCode and typed in as a user would.
 */
package com.telvifen.highclothesshopping;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.BalancePointActivity;
import com.telvifen.highclothesshopping.controller.activity.ClothesVoucherActivity;
import com.telvifen.highclothesshopping.controller.activity.CollectActivity;
import com.telvifen.highclothesshopping.controller.activity.HyActivity;
import com.telvifen.highclothesshopping.controller.activity.IntegralActivity;
import com.telvifen.highclothesshopping.controller.activity.MineAddressActivity;
import com.telvifen.highclothesshopping.controller.activity.ModifyPhoneActivity;
import com.telvifen.highclothesshopping.controller.activity.MyDataActivity;
import com.telvifen.highclothesshopping.controller.activity.OneOfDataActivity;
import com.telvifen.highclothesshopping.controller.activity.PersonCenterActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs in with a different mobile number, so points, addresses, measurements and
 * avatars are not shared between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    static {
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        Shopper.signIn(phone, "13400000001");
        phone.tap("rb_main_mine");
        String mine = phone.screen();
        assertTrue(mine.contains("[tv_mine_name] 用户0001"));
        assertTrue(mine.contains("[tv_class] 注册会员"));
        assertTrue(mine.contains("[tx_user_points] 100"));
        assertTrue(mine.contains("[tv_mine_bonus_count] 1"));
        // Each row pairs the id tapped on the mine tab with the activity class that tap must open.
        Object[][] entries = {{"ll_integral", IntegralActivity.class}, {"tv_class", HyActivity.class},
                {"ll_mine_coupon", ClothesVoucherActivity.class},
                {"rl_mine_address", MineAddressActivity.class}, {"rl_mine_collection", CollectActivity.class},
                {"ll_mine_data", MyDataActivity.class}};
        for (Object[] entry : entries) {
            phone.tap((String) entry[0]);
            // The id is the assertion message, so a failure names the entry that opened the wrong
            // screen.
            assertEquals((String) entry[0], entry[1], phone.top().getClass());
            // The title bar's image view must lead back to the mine tab, because the next row's id
            // is tapped there.
            phone.tap("iv_title_iamgeview");
        }
    }

    @Test
    public void changeNameEmailAndPhone() throws InterruptedException {
        Shopper.signIn(phone, "13400000002");
        // Taken right after signing in. The sleep further down measures its 10 s from this moment.
        long loginCodeSent = System.currentTimeMillis();
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        assertTrue(phone.top() instanceof PersonCenterActivity);
        phone.tap("ll_person_center_username");
        phone.type("et_modify_name", "小林");
        phone.tap("tv_title_save");
        assertTrue(phone.screen().contains("[tv_person_name] 小林"));

        phone.tap("ll_person_center_email");
        phone.type("et_modify_email", "lin@example.com");
        phone.tap("tv_modify_email_send");
        phone.type("et_modify_email_code", ShopLink.server.lastCode("lin@example.com"));
        phone.tap("tv_title_save");
        assertTrue(phone.screen().contains("[tv_person_email] lin@example.com"));

        phone.tap("ll_person_center_phone");
        phone.tap("ll_phone_still");
        // For example, if 3 s have passed since signing in, the sleep is 7000 ms. After more than
        // 10 s the sum is negative and Math.max clamps it to 0, because Thread.sleep throws
        // IllegalArgumentException for a negative time.
        Thread.sleep(Math.max(0, loginCodeSent + 10_000 - System.currentTimeMillis())); // the shop sends one code in 10 s
        phone.tap("tv_get_code");
        // The code for the current number is read from ShopLink.server. The new number then gets a
        // code of its own.
        phone.type("et_Phone_Code", ShopLink.server.lastCode("13400000002"));
        phone.tap("tv_next");
        assertTrue(phone.top() instanceof ModifyPhoneActivity);
        phone.type("et_modify_phone", "13400000012");
        phone.tap("tv_modify_phone_code");
        phone.type("et_modify_phone_code", ShopLink.server.lastCode("13400000012"));
        phone.tap("tv_modify_phone");
        assertTrue(phone.screen().contains("[tv_person_phone] 13400000012"));
    }

    @Test
    public void changeTheAvatarByAlbumAndByCamera() throws IOException {
        Shopper.signIn(phone, "13400000006");
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        String[] avatars = new String[2];
        for (int i = 0; i < 2; i++) {
            phone.tap("ll_person_headsculpture");
            phone.tap(i == 0 ? "相册" : "相机");
            assertTrue(phone.screen().contains("toast: 更改成功"));
            // replaceAll keeps only the avatar_img value: a one-line body containing
            // "avatar_img":"/uploads/avatar-a.png" becomes /uploads/avatar-a.png. The dots do not
            // cross line breaks, and when nothing matches the whole body is kept, so the next
            // assertion fails and prints it.
            avatars[i] = ask(Constants.API.Modify.INSTANCE.getUSER_INFO_Q()).replaceAll(".*\"avatar_img\":\"([^\"]*)\".*", "$1");
            assertTrue(avatars[i], avatars[i].contains("/uploads/avatar-"));
        }
        // The album upload and the camera upload must leave different avatar paths.
        assertNotEquals(avatars[0], avatars[1]);
        phone.tap("iv_title_iamgeview");
        Drawable avatar = ((ImageView) phone.find("iv_mine_headsculpture")).getDrawable();
        // Back on the mine tab, the header image must no longer be built from the lunchericon
        // resource, which Robolectric's drawable shadow records as its source id.
        assertNotEquals(R.drawable.lunchericon, shadowOf(avatar).getCreatedFromResId());
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws IOException {
        Shopper.signIn(phone, "13400000003");
        phone.tap("rb_main_mine");
        phone.tap("rl_mine_address");
        addAddress("张三", "海尔路1号", "山东", "青岛市", "崂山区", "沙子口街道");
        addAddress("李四", "中关村1号", "北京", "北京市", "海淀区", "中关村街道");
        // The address line joins province, city, district, street and the detail text with no
        // separators.
        assertTrue(phone.screen().contains("[tv_address_address] 北京北京市海淀区中关村街道中关村1号"));

        phone.tap("ll_address_edit");
        phone.type("et_addaddress_name", "张三丰");
        phone.tap("tv_title_save");
        assertTrue(phone.top() instanceof MineAddressActivity);
        assertTrue(phone.screen().contains("[tv_address_name] 张三丰"));
        String stored = addressList();
        assertTrue(stored, stored.contains("\"consignee\":\"张三丰\""));
        // The region is stored as numeric codes and compared exactly as the server returns them.
        // They must be unchanged after an edit that only changed the consignee.
        assertTrue(stored, stored.contains("\"province\":15,\"city\":1501,\"district\":150101,\"street\":15010101"));

        phone.tap("ll_address_default", 2);
        // (?s) lets . match line breaks, so the pattern spans the whole screen and only checks
        // that 李四 now comes before 张三丰.
        assertTrue(phone.screen().matches("(?s).*李四.*张三丰.*"));
        // The delete at index 2, once 确定 confirms it, must remove 张三丰 and leave 李四.
        phone.tap("ll_address_delete", 2);
        phone.tap("确定");
        assertFalse(phone.screen().contains("张三丰"));
        assertTrue(phone.screen().contains("[tv_address_name] 李四"));
    }

    private void addAddress(String name, String info, String... region) {
        // Every address uses this test's account number, and each save must end back on the
        // address list.
        Shopper.addAddress(phone, name, "13400000003", info, region);
        assertTrue(phone.top() instanceof MineAddressActivity);
    }

    /** What the shop holds for the signed-in user, asked with the app's own session. */
    private static String addressList() throws IOException {
        return ask(Constants.API.Address.INSTANCE.getADDRESS_ALL());
    }

    private static String ask(String route) throws IOException {
        // The empty FormBody makes this a POST with no fields. execute() is synchronous, so the
        // body is read before the caller's assertions run.
        Request request = new Request.Builder().url(route).post(new FormBody.Builder().build()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void addEditAndDeleteMeasurements() {
        Shopper.signIn(phone, "13400000004");
        phone.tap("rb_main_mine");
        phone.tap("ll_mine_data");
        phone.tap("tv_add_mydata");
        assertTrue(phone.top() instanceof OneOfDataActivity);
        phone.type("et_user_height", "175");
        phone.tap("confirm");
        assertTrue("refused without a name", phone.top() instanceof OneOfDataActivity);
        assertTrue(phone.screen().contains("toast: 请求失败，请稍后再试"));
        phone.type("et_user_name", "小林");
        phone.tap("confirm");
        assertTrue(phone.top() instanceof MyDataActivity);
        assertTrue(phone.screen().contains("[tv_mydata_name] 小林"));

        phone.tap("tv_mydata_name");
        // Tapping the saved name reopens its form, filled with the stored height.
        assertTrue(phone.screen().contains("[et_user_height] 175"));
        phone.type("et_user_height", "176");
        phone.tap("confirm");
        phone.tap("tv_mydata_name");
        assertTrue(phone.screen().contains("[et_user_height] 176"));
        phone.back();

        // Tapping right removes the measurement, since 小林 no longer appears afterwards.
        phone.tap("right");
        assertFalse(phone.screen().contains("小林"));
    }

    @Test
    public void pointsRulesAndMembership() {
        Shopper.signIn(phone, "13400000005");
        phone.tap("rb_main_mine");
        phone.tap("ll_integral");
        String points = phone.screen();
        assertTrue(points.contains("[tv_yun] 100"));
        assertTrue(points.contains("[tv_integral_num] 100"));
        phone.tap("tv_integral_rule");
        assertTrue(phone.screen().contains("满299减30：300 云豆兑换"));
        phone.back();
        phone.tap("ll_integtal_buytitle");
        assertTrue(phone.top() instanceof BalancePointActivity);
        phone.back();
        // Two backs leave the balance page and the points page, so tv_class is tapped on the mine
        // tab.
        phone.back();
        phone.tap("tv_class");
        String membership = phone.screen();
        assertTrue(membership.contains("[tv_name] 用户名:用户0005"));
        assertTrue(membership.contains("[tv_next] 距离下一个等级还差1000积分"));
    }
}

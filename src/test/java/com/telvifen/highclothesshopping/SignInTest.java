/*
 * Drives the app's account flows end to end on a Phone: SMS-code login, password login,
 * registration, password reset, the user agreement page, WeChat login with a bound phone, and
 * logout. Each test begins with openLogin, and logInWithCode and logOutFromMineTab only work from
 * the screens the step before them left. No SMS code is guessed: after the code button is tapped,
 * the test reads the code last issued for that number from ShopLink.server.
 */
package com.telvifen.highclothesshopping;

import com.telvifen.highclothesshopping.controller.activity.AgreementWebActivity;
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.ForgetPasswordActivity;
import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.activity.PassWordLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.PersonCenterActivity;
import com.telvifen.highclothesshopping.controller.activity.RegisterActivity;
import com.telvifen.highclothesshopping.controller.activity.WeChatBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    static {
        // Runs once, when the class loads, so ShopLink is started before the first Phone is built
        // and before any code is read.
        ShopLink.start();
    }

    /**
     * JUnit builds a new instance for every test method, so each test gets its own Phone, whose
     * constructor empties utilcode's SPUtils cache and EventBus's sticky events.
     */
    private final Phone phone = new Phone();

    /** From the launcher to the login screen, as a logged-out user gets there from the Mine tab. */
    private void openLogin() {
        phone.launch();
        phone.tap("tv_guide_skip");
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        // The avatar leads here only while logged out; once logged in, the same tap opens
        // PersonCenterActivity, which logOutFromMineTab relies on.
        assertTrue(phone.top() instanceof CodeLoginActivity);
    }

    /**
     * Must start on CodeLoginActivity. The code is read only after the SMS tap, whose settle waits
     * for the app's HTTP calls to finish, so lastCode sees the code just requested.
     */
    private void logInWithCode(String mobile) {
        phone.type("et_code_login_phone", mobile);
        phone.tap("tv_code_sms");
        phone.type("et_code_login_code", ShopLink.server.lastCode(mobile));
        phone.tap("btn_code_login_login");
        assertTrue(phone.top() instanceof MainActivity);
    }

    /**
     * screen() reports a toast only once and clears what the phone said, so read any toast the
     * test still needs before calling this.
     */
    private String mineTab() {
        phone.tap("rb_main_mine");
        return phone.screen();
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        openLogin();
        // Submitting empty fields must be refused with a toast and must leave CodeLoginActivity on
        // top, so logInWithCode can go on from the same screen.
        phone.tap("btn_code_login_login");
        assertTrue(phone.screen().contains("toast: 您输入的信息不全"));
        logInWithCode("13700000001");
        String mine = mineTab();
        assertFalse(mine.contains("未登录"));
        assertTrue(mine.contains("[tv_class] 注册会员"));
    }

    @Test
    public void logInWithPassword() {
        openLogin();
        // On the code-login screen, the title bar's right action opens the password login.
        phone.tap("tv_title_save");
        assertTrue(phone.top() instanceof PassWordLoginActivity);
        phone.type("et_pass_login_phone", "13900000000");
        phone.type("et_pass_login_password", "shop123456");
        phone.tap("btn_pass_login_login");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(mineTab().contains("[tv_mine_name] 演示用户"));
    }

    @Test
    public void registerWithPhoneCodeAndPassword() {
        openLogin();
        phone.tap("tv_title_save");
        phone.tap("tv_pass_login_register");
        assertTrue(phone.top() instanceof RegisterActivity);
        // The agreement box starts unchecked, so this first attempt must be refused before
        // cb_resister_user is ticked.
        phone.tap("btn_register_register");
        assertTrue(phone.screen().contains("toast: 您还尚未同意用户协议"));
        phone.tap("cb_resister_user");
        phone.type("et_register_phone", "13700000003");
        phone.tap("tv_register_sms");
        phone.type("et_register_code", ShopLink.server.lastCode("13700000003"));
        phone.type("et_register_password", "newpass1");
        phone.tap("btn_register_register");
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(mineTab().contains("未登录"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        openLogin();
        logInWithCode("13700000004");
        logOutFromMineTab();
        phone.tap("iv_mine_headsculpture");
        phone.tap("tv_title_save");
        phone.tap("tv_pass_login_forget");
        assertTrue(phone.top() instanceof ForgetPasswordActivity);
        phone.type("et_forget_phone", "13700000004");
        phone.tap("tv_forget_sms");
        phone.type("et_forget_code", ShopLink.server.lastCode("13700000004"));
        phone.type("et_forget_password", "newpass99");
        phone.tap("btn_forget_push");
        assertTrue(phone.screen().contains("toast: 重置成功"));
        // Back from ForgetPasswordActivity must land on the password login screen, where the new
        // password is tried.
        phone.back();
        phone.type("et_pass_login_phone", "13700000004");
        phone.type("et_pass_login_password", "newpass99");
        phone.tap("btn_pass_login_login");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void readTheUserAgreement() {
        openLogin();
        phone.tap("user_agreement");
        assertTrue(phone.top() instanceof AgreementWebActivity);
        // screen() fetches the WebView's URL and strips the markup, so this checks the page's text
        // and not only its address.
        assertTrue(phone.screen().contains("(web page) 用户协议"));
    }

    @Test
    public void logInWithWeChatAndBindAPhone() {
        openLogin();
        // The intent aimed at WeChat's package opens no activity: Phone.open hands it to
        // WeChat.answer, and the app then asks for a phone to bind.
        phone.tap("ll_login_by_wechat");
        assertTrue(phone.top() instanceof WeChatBindActivity);
        phone.type("et_bind_phone", "13700000002");
        phone.tap("tv_bind_sms");
        phone.type("et_bind_code", ShopLink.server.lastCode("13700000002"));
        phone.tap("btn_bind_bind");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(mineTab().contains("[tv_mine_name] 微信用户"));
    }

    @Test
    public void logOut() {
        openLogin();
        logInWithCode("13700000005");
        logOutFromMineTab();
        assertTrue(mineTab().contains("[tv_mine_name] 未登录"));
    }

    /**
     * Needs a logged-in user on MainActivity. 确定 is found by its exact text in the confirm dialog,
     * whose window Phone searches before the activity's; confirming must return to MainActivity.
     */
    private void logOutFromMineTab() {
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        assertTrue(phone.top() instanceof PersonCenterActivity);
        phone.tap("tv_title_save");
        phone.tap("确定");
        assertTrue(phone.top() instanceof MainActivity);
    }
}

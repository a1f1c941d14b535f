/*
 * Checks what a launch shows: the guide on the first launch, the splash on later ones, and the
 * fragment that each bottom tab brings up on MainActivity. shownFragment reads the top activity's
 * support fragments and returns the class of the single visible one.
 */
package com.telvifen.highclothesshopping;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.telvifen.highclothesshopping.controller.activity.MainActivity;
import com.telvifen.highclothesshopping.controller.activity.SplashActivity;
import com.telvifen.highclothesshopping.controller.activity.WelcomeActivity;
import com.telvifen.highclothesshopping.controller.fragment.HomeNoTabFragment;
import com.telvifen.highclothesshopping.controller.fragment.MineFragment;
import com.telvifen.highclothesshopping.controller.fragment.SelectClassifyFragment;
import com.telvifen.highclothesshopping.controller.fragment.WardrobeNoStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        ShopLink.start();
    }

    private final Phone phone = new Phone();

    @Test
    public void firstLaunchShowsTheGuideAndSkipOpensTheMainTabs() {
        assertTrue(phone.launch() instanceof WelcomeActivity);
        assertTrue(phone.screen().contains("[tv_guide_skip] 跳过"));
        phone.tap("tv_guide_skip");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(HomeNoTabFragment.class, shownFragment());
    }

    @Test
    public void laterLaunchesGoThroughTheSplashToTheMainTabs() {
        phone.launch();
        phone.tap("tv_guide_skip");
        // launch() closes every open activity first; clearing opened here leaves only the second
        // launch's activities to compare.
        phone.opened.clear();
        phone.launch();
        // WelcomeActivity is the launcher target every time; once the guide has been skipped, it
        // must pass on to SplashActivity and then to MainActivity.
        assertEquals(Arrays.asList(WelcomeActivity.class, SplashActivity.class, MainActivity.class), phone.opened);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        phone.launch();
        phone.tap("tv_guide_skip");
        phone.tap("rb_main_select");
        assertEquals(SelectClassifyFragment.class, shownFragment());
        assertTrue(phone.screen().contains("[item_main_left_type] 女装"));
        phone.tap("rb_main_wardrobe");
        assertEquals(WardrobeNoStoreFragment.class, shownFragment());
        phone.tap("rb_main_mine");
        assertEquals(MineFragment.class, shownFragment());
        // On a fresh Phone nobody is logged in, so the name field reads 未登录.
        assertTrue(phone.screen().contains("[tv_mine_name] 未登录"));
        phone.tap("rb_main_home");
        assertEquals(HomeNoTabFragment.class, shownFragment());
    }

    /**
     * Returns null when no fragment is visible. The inner assertion fails when two are visible,
     * for example if a tab switch left HomeNoTabFragment shown beside MineFragment.
     */
    private Class<?> shownFragment() {
        Class<?> shown = null;
        for (Fragment fragment : ((AppCompatActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}

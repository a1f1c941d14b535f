/*
 * Checks browsing in the shop app by driving it through a Phone object. Each test launches the app
 * or signs in, taps views by id or by their shown text, and asserts on the top activity and on
 * screen text lines of the form "[view id] text". Every helper works on the one phone: home() gets
 * past the guide, search() and opens() walk to result and goods pages, and goods() with sortedBy()
 * turn the screen text into lists of goods names that can be compared exactly. Each step depends
 * on the screen left by the tap before it.
 */
package com.telvifen.highclothesshopping;

import com.telvifen.highclothesshopping.controller.activity.CollectActivity;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.controller.activity.SearchResultActivity;
import com.telvifen.highclothesshopping.controller.activity.TWOtherActivity;
import com.telvifen.highclothesshopping.controller.activity.TriesActivity;
import com.telvifen.highclothesshopping.controller.activity.WomenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.phone.Phone;
import stub.phone.ShopLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing: home sections, categories, search and its sorts, store pages, landing pages, goods, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's phone: a store page's list shows below its header
public class BrowseTest {
    static {
        // Runs once, when the class is initialised, so the link is started before any test builds
        // its Phone.
        ShopLink.start();
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh phone.
     */
    private final Phone phone = new Phone();

    private void home() {
        phone.launch();
        phone.tap("tv_guide_skip");
    }

    /** From the home tab's search box: types the keyword and taps 搜索. */
    private void search(String keyword) {
        phone.tap("ll_home_search");
        phone.type("et_title_search", keyword);
        phone.tap("tv_title_save");
        assertTrue(phone.top() instanceof SearchResultActivity);
    }

    /** The names of the goods that the screen shows, top to bottom. */
    private List<String> goods() {
        List<String> names = new ArrayList<>();
        // The capture runs to the end of a line, because . stops at a line break. One name is
        // taken per tv_home_notab_name line, in the order the screen lists them.
        Matcher m = Pattern.compile("\\[tv_home_notab_name] (.+)").matcher(phone.screen());
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** The first two goods shown after the sort tab with this title is tapped. */
    private List<String> sortedBy(String tab) {
        phone.tap(tab);
        List<String> names = goods();
        // Math.min keeps short lists from throwing: a screen with one goods gives a one-element
        // list and an empty screen gives an empty list, instead of subList raising
        // IndexOutOfBoundsException.
        return names.subList(0, Math.min(2, names.size()));
    }

    private void opens(String goods) {
        phone.tap(goods);
        assertTrue(phone.top() instanceof GoodsDetailsActivity);
        assertTrue(phone.screen().contains("[tv_goods_goodsname] " + goods));
    }

    @Test
    public void homeSectionsLeadToTheirLists() {
        home();
        phone.tap("童装");
        assertTrue(phone.screen().contains("[tv_store_name] 童装馆"));
        // assertEquals on the whole list requires exactly these two goods, in this order, and no
        // other tv_home_notab_name line on the screen.
        assertEquals(Arrays.asList("儿童连帽外套", "儿童小西装"), goods());
        phone.back();
        phone.tap("rl_choice_title");
        String fresh = phone.screen();
        assertTrue(fresh.contains("[tv_title_name] 当季新品"));
        assertTrue(fresh.contains("[tv_home_notab_name] 羊绒围巾"));
        phone.back();
        phone.tap("ll_choice_title");
        assertTrue(phone.screen().contains("[tv_title_name] 精选推荐"));
        opens("法式收腰连衣裙");
    }

    @Test
    public void categoriesListTheirGoodsAndStores() {
        home();
        phone.tap("rb_main_select");
        phone.tap("女装");
        phone.tap("连衣裙");
        assertEquals(Arrays.asList("法式收腰连衣裙"), goods());
        phone.back();
        phone.tap("店铺");
        phone.tap("童装馆");
        assertTrue(phone.screen().contains("[tv_store_name] 童装馆"));
        assertEquals(Arrays.asList("儿童连帽外套", "儿童小西装"), goods());
    }

    @Test
    public void keywordSearchWithEachSort() {
        home();
        search("外套");
        // The sort tabs are tapped in turn on the same results page, so each expected pair belongs
        // to the tab just tapped.
        assertEquals(Arrays.asList("商务休闲夹克外套", "防晒冰丝外套"), sortedBy("精选"));
        assertEquals(Arrays.asList("三合一冲锋衣", "商务休闲夹克外套"), sortedBy("人气"));
        assertEquals(Arrays.asList("防晒冰丝外套", "三合一冲锋衣"), sortedBy("销量"));
        assertEquals(Arrays.asList("防晒冰丝外套", "儿童连帽外套"), sortedBy("价格"));
        // A second tap on 价格 expects a different first pair from the first tap, so the tab keeps
        // state between taps.
        assertEquals(Arrays.asList("三合一冲锋衣", "轻薄防风风衣 男款"), sortedBy("价格"));
    }

    @Test
    public void aStoreListsItsGoodsUnderEachSortAndOpensThem() {
        home();
        phone.tap("雅致女装");
        assertTrue(phone.screen().contains("[tv_store_name] 雅致女装"));
        assertEquals(Arrays.asList("法式收腰连衣裙", "高腰A字半身裙"), sortedBy("精选"));
        assertEquals(Arrays.asList("纯棉圆领T恤 女款", "百搭小白鞋"), sortedBy("人气"));
        assertEquals(Arrays.asList("纯棉圆领T恤 女款", "百搭小白鞋"), sortedBy("销量"));
        opens("百搭小白鞋");
        phone.back();
        assertEquals(Arrays.asList("纯棉圆领T恤 女款", "修身铅笔裤"), sortedBy("价格"));
        // This is the store's second 价格 tap, and its order differs from the one checked just
        // above; only the first goods is compared.
        assertEquals("改良真丝旗袍", sortedBy("价格").get(0));
        opens("改良真丝旗袍");
        phone.back();
        phone.tap("iv_seller_search");
        phone.type("et_title_search", "风衣");
        phone.tap("tv_title_save");
        // The store's own search for 风衣 is left with back. The following taps check that the
        // store's sort tabs still open their goods afterwards.
        phone.back();
        phone.tap("精选");
        opens("法式收腰连衣裙");
        phone.back();
        phone.tap("人气");
        opens("纯棉圆领T恤 女款");
        phone.back();
        phone.back();
        // Two backs have returned to the home tab, and the same keyword searched from there must
        // list exactly these two goods.
        search("风衣");
        assertEquals(Arrays.asList("中长款双排扣风衣", "轻薄防风风衣 男款"), goods());
    }

    @Test
    public void landingPagesListTheirGoods() {
        home();
        phone.tap("ll_home_head_view_woman");
        assertTrue(phone.top() instanceof WomenActivity);
        assertTrue(goods().contains("法式收腰连衣裙"));
        opens("法式收腰连衣裙");
        phone.back();
        phone.back();
        phone.tap("ll_home_head_view_man");
        assertTrue(phone.top() instanceof TriesActivity);
        assertTrue(goods().contains("商务休闲夹克外套"));
        phone.back();
        phone.tap("ll_home_head_view_suit");
        assertTrue(phone.top() instanceof TWOtherActivity);
        assertTrue(goods().contains("羊毛二件套西装"));
    }

    @Test
    public void goodsDetailShowsTheMemberPriceSpecsAndStock() {
        home();
        phone.tap("rb_main_mine");
        phone.tap("iv_mine_headsculpture");
        phone.tap("tv_title_save");
        phone.type("et_pass_login_phone", "13900000000");
        phone.type("et_pass_login_password", "shop123456");
        phone.tap("btn_pass_login_login");
        phone.tap("rb_main_home");
        search("连衣裙");
        opens("法式收腰连衣裙");
        String page = phone.screen();
        // With this login the price shown is the member price, checked together with the label
        // naming the member level.
        assertTrue(page.contains("[tv_goods_shopprice] 391.02"));
        assertTrue(page.contains("[tv_type] 您当前尊享黄金会员价"));
        phone.tap("ll_goods_color");
        // Before a colour and size are picked the sheet shows a stock of 7. After 白色 and M are
        // picked it shows 12.
        assertTrue(phone.screen().contains("[tv_goods_number_dialog] 库存7件"));
        phone.tap("白色");
        phone.tap("M");
        String chosen = phone.screen();
        assertTrue(chosen.contains("[tv_bottom_goods_color_selecct] 已选择：白色 M"));
        assertTrue(chosen.contains("[tv_goods_number_dialog] 库存12件"));
    }

    @Test
    public void favourites() {
        Shopper.signIn(phone, "13500000001");
        phone.tap("rb_main_home");
        search("风衣");
        opens("中长款双排扣风衣");
        phone.tap("iv_goods_star");
        // Starring gives the 收藏成功 toast. The goods must then appear in the mine tab's collection
        // and open from there.
        assertTrue(phone.screen().contains("toast: 收藏成功"));
        phone.back();
        phone.back();
        phone.tap("rb_main_mine");
        phone.tap("rl_mine_collection");
        assertTrue(phone.top() instanceof CollectActivity);
        assertTrue(phone.screen().contains("[tv_collect_name] 中长款双排扣风衣"));
        opens("中长款双排扣风衣");
    }

    @Test
    public void promotedListLoadsItsNextPageAndStopsAtTheLast() {
        home();
        phone.tap("ll_choice_title");
        for (int i = 0; i < 4; i++) {
            // Four upward drags on the promoted list. The exact three-name list afterwards means
            // the screen shows only these goods, in this order, once the last page is reached.
            phone.drag("rv_search_result_select", "up");
        }
        assertEquals(Arrays.asList("智能电动晾衣架", "修身铅笔裤", "百搭小白鞋"), goods());
    }
}

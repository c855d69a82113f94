package com.nordetra.fsapplication.mvp.ui.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.widget.TabStripView;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAnchorFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchCardFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Search: a keyword typed into the search screen lists the matching news, or live, in the 综合 tab;
 * a heading's 更多 opens its tab; the screen opens on the 热门醒目号 accounts, and a media account's name lists it
 * on the 醒目号 tab. 直播's search box, on the tab's first visit, opens the search on its 直播 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityXTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /** Types the keyword into the search screen and answers the screen. */
    private static SearchActivityX search(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivityX.start(caller, 0);
        return search(shadowOf(caller).getNextStartedActivity(), keyword);
    }

    /** Opens the search screen the intent starts and types the keyword into it. */
    private static SearchActivityX search(Intent open, String keyword) {
        return type(Robolectric.buildActivity(SearchActivityX.class, open).setup().get(), keyword);
    }

    /** Types the keyword into the open search screen. */
    private static SearchActivityX type(SearchActivityX search, String keyword) {
        EditText field = search.findViewById(R.id.searchEt);
        // the layout is shared with the shortcut screen's search: only this screen's row shows
        Screens.layOut(search.getWindow().getDecorView());
        assertTrue(Screens.reachable(field));
        assertFalse(search.findViewById(R.id.et_key).isShown());
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** The screen's tab page of that class. */
    private static View page(SearchActivityX search, Class<?> type) {
        return search.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().requireView();
    }

    @Test
    public void keywordListsMatchingNews() throws Exception {
        SearchActivityX search = search("地铁");
        View all = page(search, SearchAllFragment.class);
        assertTrue(idleUntil(() -> shows(all, "地铁新线路今日开通试运营")));
        assertFalse(shows(all, "图书馆推出夜间阅读服务"));

        // the 资讯 heading's 更多 opens the 资讯 tab, which lists the news
        View heading = (View) Screens.first(all, v -> v.getId() == R.id.card_title
                && "资讯".equals(String.valueOf(((TextView) v).getText()))).getParent();
        assertTrue(Screens.find(heading, "更多").performClick());
        assertEquals(3, ((ViewPager) search.findViewById(R.id.homeTabViewPager)).getCurrentItem());
        View news = page(search, SearchCardFragment.class);
        assertTrue(idleUntil(() -> shows(news, "地铁新线路今日开通试运营")));
    }

    @Test
    public void aSubscribedArticleShowsItsAccountsAvatar() throws Exception {
        // a 订阅号's article (tips 19) found by its keyword shows the account's avatar
        JsonObject user = new JsonObject();
        user.addProperty("userid", "301");
        user.addProperty("name", "城市发布");
        user.addProperty("image", "{base}static/media301.png");
        JsonObject card = new JsonObject();
        card.addProperty("title", "城市发布出行指南");
        card.addProperty("modelid", "1");
        card.addProperty("tips", 19);
        card.add("user", user);
        Store store = BackendServer.shared().store();
        store.insert("cards", card);
        try {
            View all = page(search("出行指南"), SearchAllFragment.class);
            assertTrue(idleUntil(() -> shows(all, "城市发布出行指南") && Screens.first(all, v -> v.getId() == R.id.inter_icon
                    && ((ImageView) v).getDrawable() instanceof BitmapDrawable) != null));
        } finally {
            store.delete("cards", card);
        }
    }

    @Test
    public void aMediaAccountsNameListsItOnItsTab() throws Exception {
        // the screen opens on the 热门醒目号, the heading above its accounts
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivityX.start(caller, 0);
        SearchActivityX search = Robolectric.buildActivity(SearchActivityX.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View start = search.getWindow().getDecorView();
        RecyclerView accounts = search.findViewById(R.id.rc_content);
        assertTrue(idleUntil(() -> Screens.inSight(start, "热门醒目号") && accounts.getChildCount() > 0));
        TextView account = accounts.getChildAt(0).findViewById(R.id.tvName);
        assertTrue(Screens.inSight(start, "热门醒目号", account.getText().toString()));
        int[] heading = new int[2];
        int[] name = new int[2];
        Screens.find(start, "热门醒目号").getLocationInWindow(heading);
        account.getLocationInWindow(name);
        assertTrue(heading[1] < name[1]);
        // several accounts side by side in the screen's width, each with its avatar, name, fans and 关注 in sight
        assertTrue(accounts.getChildCount() > 1);
        for (int i = 0; i < 2; i++) {
            View cell = accounts.getChildAt(i);
            assertEquals("关注", ((TextView) cell.findViewById(R.id.tvFollow)).getText().toString());
            for (int part : new int[]{R.id.ivAvatar, R.id.tvName, R.id.tvFansCount, R.id.tvFollow}) {
                int[] at = new int[2];
                View v = cell.findViewById(part);
                v.getLocationInWindow(at);
                assertTrue(Screens.reachable(v) && at[0] >= 0 && at[0] + v.getWidth() <= Screens.WIDTH);
            }
        }
        type(search, "交通广播");
        View tab = Screens.first(search.getWindow().getDecorView(), v -> v instanceof TextView
                && "醒目号".contentEquals(((TextView) v).getText()) && Screens.reachable(v));
        assertTrue(tab.performClick());
        assertEquals(5, ((ViewPager) search.findViewById(R.id.homeTabViewPager)).getCurrentItem());
        View media = page(search, SearchAnchorFragment.class);
        assertTrue(idleUntil(() -> Screens.inSight(media, "交通广播", "粉丝:")));
        assertFalse(shows(media, "城市发布"));
    }

    @Test
    public void keywordListsMatchingLive() throws Exception {
        // 直播's search box, tapped on the tab's first visit, opens the search on its 直播 tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> tabs.findFragment("直播") != null && tabs.findFragment("直播").getView() != null));
        assertTrue(Screens.tap(tabs.findFragment("直播").getView(), "搜索"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivityX.class.getName(), open.getComponent().getClassName());
        SearchActivityX search = search(open, "音乐会");
        ViewPager tabsPager = search.findViewById(R.id.homeTabViewPager);
        assertEquals(2, tabsPager.getCurrentItem());
        // 综合 lists the matching live.
        assertTrue(Screens.tap(search.getWindow().getDecorView(), "综合"));
        assertTrue(idleUntil(() -> tabsPager.getCurrentItem() == 0));
        View all = page(search, SearchAllFragment.class);
        assertTrue(idleUntil(() -> shows(all, "新年音乐会")));

        // the 直播 heading's 更多 opens the 直播 tab, whose card shows the host's name beside its thumbnail
        View heading = (View) Screens.first(all, v -> v.getId() == R.id.card_title
                && "直播".equals(String.valueOf(((TextView) v).getText()))).getParent();
        assertTrue(Screens.find(heading, "更多").performClick());
        View live = page(search, LiveSearchFragment.class);
        assertTrue(idleUntil(() -> Screens.first(live, v -> v.getId() == R.id.iv_thumb && ((ImageView) v).getDrawable() != null) != null
                && Screens.inSight(live, "新年音乐会", "主持人甲")));
    }
}

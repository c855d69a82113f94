package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;

import me.jessyan.art.utils.SharedPrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * From the app's start: the home feed lays out its banners and groups, and an article tapped
 * further down opens that article (its own class: the app's statics would carry another test's
 * screens into it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /**
     * The home feed as a user opens the app (its banners and groups laid out), scrolled down to the
     * card showing the title, which is tapped: the screen it opens.
     */
    public static Intent tapInFeed(String title) throws Exception {
        MainActivity main = openHome();
        View home = channelPage(main.getSupportFragmentManager());
        androidx.recyclerview.widget.RecyclerView feed = firstList(home);
        for (int i = 0; i < 20 && !Screens.shows(home, title); i++) {
            feed.scrollBy(0, 600);
        }
        // The page drops a tap made within 400 ms of its showing (onVisible stamps the clock that
        // beFastClick reads): the reader looks that long before tapping.
        Thread.sleep(400);
        assertTrue(Screens.tap(home, title));
        Intent[] opened = new Intent[1];
        Screens.idleUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        return opened[0];
    }

    /** The main screen as a user opens the app, its home feed laid out (its banners and groups). */
    public static MainActivity openHome() throws Exception {
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        ActivityController<SplanActivityX> splashScreen = Robolectric.buildActivity(SplanActivityX.class).setup();
        SplanActivityX splash = splashScreen.get();
        View skip = splash.findViewById(R.id.tv_jump_ad);
        Intent[] next = new Intent[1];
        assertTrue(Screens.idleUntil(() -> skip.getVisibility() == View.VISIBLE
                || (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        if (next[0] == null) {
            skip.performClick();
            next[0] = shadowOf(splash).getNextStartedActivity();
        }
        splashScreen.pause().stop().destroy(); // the splash is gone once the main screen shows
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View[] home = new View[1];
        assertTrue(Screens.idleUntil(() -> (home[0] = channelPage(main.getSupportFragmentManager())) != null
                && Screens.shows(home[0], "焦点新闻1") && Screens.shows(home[0], "要闻")));
        return main;
    }

    @Test
    public void feedArticleOpensThatArticle() throws Exception {
        Intent intent = tapInFeed("地铁新线路今日开通试运营");
        assertEquals(NewsPageActivity.class.getName(), intent.getComponent().getClassName());
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        NewsPageActivityTest.await(() -> page.detail != null);
        assertEquals(2002, page.detail.id);
        assertEquals("地铁新线路今日开通试运营", page.detail.title);
    }

    /** The page of the channel shown first (推荐). */
    static View channelPage(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.nordetra.fsapplication.mvp.ui.fragment.home.ChannelHomeFragment && f.getView() != null) {
                return f.getView();
            }
            View inner = f.isAdded() ? channelPage(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static androidx.recyclerview.widget.RecyclerView firstList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = firstList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

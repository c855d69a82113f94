/*
 * Enters the main screen and walks the home channel tabs in order, pressing each by its label and
 * checking through shown which fragment the view pager now holds. The featured, news and video
 * pages are checked against content served by the shared backend. Items that open a page are
 * matched to the URL the next screen loads.
 */
package com.telvalix.shrmt.android.ui.home;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedContentFragment;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeContentFragment;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoChannelFragment;
import com.telvalix.shrmt.android.ui.home.widget.HomeChannelTabLayout;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * The home's tabs, one page for each kind of template the site gives: 精选 shows its banner and
 * headlines and a banner opens its article; 订阅 opens; the sub-channel page 新闻 shows a tab per
 * channel; 视频 (the 短视频 page) lists the channel's videos and a video opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class HomeTabsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void eachTabShowsItsPageAndOpensItsItems() throws Exception {
        MainActivity main = SubApp.enter();
        View home = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(home, "视频")));
        HomeChannelTabLayout tabs = SubApp.first(home, HomeChannelTabLayout.class);
        // The pager is looked up beside the tab layout, in its parent, because shown needs both to
        // resolve the current page.
        ViewPager pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);

        assertTrue(SubApp.press(home, "精选"));
        assertTrue(shown(tabs, pager) instanceof HomeFeaturedContentFragment);
        View featured = shown(tabs, pager).getView();
        assertTrue(idleUntil(() -> shows(featured, "菜价保持平稳")));
        // its rows' 分享 is a picture in sight
        View share = SubApp.picture(featured, "分享");
        // The share icon must have a real laid-out width of at least 24 pixels, not just exist in
        // the tree.
        assertTrue(share != null && share.getWidth() >= 24);
        ViewPager banners = SubApp.first(featured, CommonBannerView.class).getViewPager();
        // The featured page's banner holds three slides, and clicking the first opens article s1.
        assertEquals(3, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/s1", SubApp.loaded(SubApp.next(main)));

        assertTrue(SubApp.press(home, "订阅"));
        assertTrue(shown(tabs, pager) instanceof HomeSubscribeContentFragment);
        // For 订阅 only the fragment's type and that it is resumed are checked; no content is
        // awaited.
        assertTrue(shown(tabs, pager).isResumed());

        assertTrue(SubApp.press(home, "新闻"));
        View news = shown(tabs, pager).getView();
        assertTrue(idleUntil(() -> shows(news, "国内新闻联播精选")));
        // The spaces around 民生 are part of the tab text being matched; pressing it makes channel
        // index 1 current, as checked next.
        assertTrue(SubApp.press(news, "  民生  "));
        ViewPager channels = news.findViewById(R.id.viewPager);
        assertEquals(1, channels.getCurrentItem());
        assertTrue(idleUntil(() -> shows(news, "社区养老服务中心开放")));

        assertTrue(SubApp.press(home, "视频"));
        assertTrue(shown(tabs, pager) instanceof HomeVideoChannelFragment);
        View videos = shown(tabs, pager).getView();
        assertTrue(idleUntil(() -> shows(videos, "国内经济半小时")));
        assertTrue(tap(videos, "国内经济半小时"));
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/s12", SubApp.loaded(SubApp.next(main)));
    }

    /** The page of the tab shown now. */
    private static Fragment shown(HomeChannelTabLayout tabs, ViewPager pager) {
        // Maps the pager's current index into the tab layout's fragment list, so it relies on that
        // list being in the same order as the pager's pages.
        return tabs.getListFragment().get(pager.getCurrentItem());
    }
}

package com.telvalix.shrmt.android.ui.main;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;
import com.telvalix.shrmt.databinding.ActivityMainSplashBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * The sub-app's first screen, under its host: the first start shows the guide pages, 立即体验 on the last; entering
 * opens the main screen, whose home lists the site's templates and the first one's news; the bottom
 * menu's 互动 lists its items by title and picture, and an item opens its page. A later start's ad is skipped with 跳过.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class MainSplashActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void guidePagesLeadToTheHomeTemplate() throws Exception {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        ActivityMainSplashBinding binding = SubApp.binding(splash);
        assertEquals(View.VISIBLE, binding.viewGuidePages.getVisibility());
        // 立即体验 waits for the last of the five guide pages, swiped through one by one
        View guide = splash.getWindow().getDecorView();
        assertFalse(shows(guide, "立即体验"));
        for (int next = 1; next < 5; next++) {
            binding.viewPager.setCurrentItem(next);
        }
        Screens.touch(guide, "立即体验");
        assertTrue(splash.isFinishing());

        MainActivity main = SubApp.next(splash);
        View page = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "全市重点项目集中开工")));
        assertTrue(shows(page, "视频"));
        // 首页's 焦点图 stands in sight, a picture high
        View banner = Screens.first(page, v -> v instanceof CommonBannerView && Screens.reachable(v));
        assertTrue(banner != null && banner.getHeight() > Screens.HEIGHT / 5);
        // its picture fills its page: no empty title box under it
        View picture = Screens.first(banner, v -> v.getId() == R.id.iv_picture && Screens.reachable(v));
        assertTrue(picture != null && picture.getHeight() == ((View) picture.getParent()).getHeight());
        // its bottom menu stands in the window below its pages, which fill the rest
        assertTrue(shows(page, "视听") && shows(page, "互动"));
        View pager = main.findViewById(R.id.viewpager);
        assertTrue(Screens.reachable(pager) && pager.getHeight() > Screens.HEIGHT / 2);
        assertFalse(main.findViewById(R.id.layout_content).isShown());

        assertTrue(SubApp.press(page, "互动"));
        assertTrue(idleUntil(() -> shows(page, "菜价保持平稳")));
        assertTrue(Screens.tap(page, "菜价保持平稳"));
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/s5", SubApp.loaded(SubApp.next(main)));

        // a later start shows the server's ad: a finger on 跳过, above it, opens the main screen at once
        MainSplashActivity later = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        View ad = later.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(ad, "跳过")));
        assertFalse(shows(ad, "立即体验"));
        Screens.touch(ad, "跳过");
        assertTrue(later.isFinishing());
        assertTrue(SubApp.next(later) instanceof MainActivity);
    }
}

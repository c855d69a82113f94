/*
 * Runs the app's start in Robolectric against BackendServer. Each test builds the splash or the
 * main activity, pumps the main looper with real sleeps so work on other threads can post back,
 * and polls until a screen condition holds. A default uncaught-exception handler is set before
 * each test and restored after it, and every test ends by asserting that it caught nothing.
 */
package com.nordetra.fsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TabStripView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import me.jessyan.art.utils.SharedPrefsHelper;
import stubs.backend.BackendServer;

/**
 * The app's start as the launcher runs it: BaseApp (Hilt and MVPArt), the splash's first-start
 * agreement, then the main screen with its tabs and the home page's channels from the backend
 * stand-in; selecting each tab opens its page, and the 视频 channel lists its videos. On a later start, the splash ad opens the article it names. An exception left uncaught on the main thread fails
 * the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any test, so every activity the tests build reaches the
        // same server and baseUrl.
        BackendServer.shared();
    }

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<Throwable> uncaught = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void recordUncaught() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions that reach the default handler are recorded rather than passed on, and the
        // final assertion of each test checks them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void restoreHandler() {
        // Restoring the handler after each test gives later test classes in the same JVM their
        // previous handler back.
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * Each round runs the main looper's due tasks and then sleeps 50 ms of real time, so results
     * from other threads can be posted. idle(20) therefore sleeps about one second.
     */
    private void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void firstStartAgreementOpensHomeWithChannels() throws Exception {
        SplanActivityX splash = Robolectric.buildActivity(SplanActivityX.class).setup().get();
        assertTrue(splash.getApplication() instanceof BaseApp);
        shadowOf(Looper.getMainLooper()).idle();
        // Analytics stays off until the agreement is answered.
        assertTrue(KeyboardUtils.isAnalyticsDisabled());

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        // btn_cancel is the button this flow accepts with: after its click, analytics is on and
        // the splash has started MainActivity.
        agreement.findViewById(R.id.btn_cancel).performClick();
        assertFalse(KeyboardUtils.isAnalyticsDisabled());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the splash's own intent, so any extras that intent carries
        // reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        assertEquals(5, tabs.getChildCount());
        ViewPager channels = main.findViewById(R.id.vp_content);
        // Polls for up to 100 rounds of idle plus 50 ms, about 5 s, until the backend's channel
        // list fills the adapter.
        for (int i = 0; i < 100 && (channels.getAdapter() == null || channels.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(channels.getAdapter().getCount() > 0);

        // the first start's guide lies over 首页: its page's words stand under the left ad it
        // lights up, and a tap on the layer goes on
        View window = main.getWindow().getDecorView();
        String guide = "点左上角图标，查看活动";
        assertTrue(Screens.idleUntil(() -> Screens.inSight(window, guide)));
        int[] words = new int[2], ad = new int[2];
        Screens.find(window, guide).getLocationInWindow(words);
        View leftAd = main.findViewById(R.id.img_study);
        leftAd.getLocationInWindow(ad);
        // For example, an ad at x 0, y 100 with width 80 and height 60 needs the words at y 160 or
        // more and at an x below 80.
        assertTrue(words[1] >= ad[1] + leftAd.getHeight() && words[0] < ad[0] + leftAd.getWidth());
        assertTrue(Screens.tap(window, "点击任意处继续"));
        assertFalse(Screens.shows(window, guide));
        idle(20);

        // Titles are listed by tab index, and "-" is the name findFragment knows the middle tab
        // by.
        String[] titles = {"首页", "直播", "-", "节目", "我的"};
        // The tabs are clicked from last to first, so 首页, selected at start, is re-entered last.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle(10);
            Fragment page = tabs.findFragment(titles[i]);
            assertNotNull(titles[i], page);
            assertTrue(titles[i], page.isVisible());
            // laid out at a phone's size, the page fills the window above the tabs
            Screens.layOut(main.getWindow().getDecorView());
            // The bound is half of Screens.HEIGHT: a page shorter than half the laid-out window
            // fails.
            assertTrue(titles[i], Screens.reachable(page.getView()) && page.getView().getHeight() > Screens.HEIGHT / 2);
        }
        assertTrue(Screens.reachable(tabs));
        for (int id : new int[] {R.id.viewpager, R.id.no_scroll_viewpager, R.id.drawerLayout}) {
            assertFalse(main.findViewById(id).isShown());
        }
        // Comparing with an empty list makes a failure print the exceptions that were caught.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void firstStartWaitsForTheAgreement() throws Exception {
        SplanActivityX splash = Robolectric.buildActivity(SplanActivityX.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // past the splash's 3 s, the agreement still waits for an answer
        Thread.sleep(3500);
        idle(2);
        assertTrue(agreement.isShowing());
        // A null intent means the splash has started nothing while the agreement stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 不同意 leaves the splash on screen
        assertTrue(Screens.tap(agreement.getWindow().getDecorView(), "不同意"));
        Thread.sleep(3500);
        idle(2);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining neither moves on nor finishes the splash.
        assertFalse(splash.isFinishing());
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void laterStartLoadsSplashDataFromTheBackend() throws Exception {
        // The helper outlives a test's application: the flag it keeps is put back afterwards.
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        // The field is cleared first so the loop below waits for this start's load, not for a
        // value left by an earlier test.
        AppConstants.agreement = null;
        try {
            Robolectric.buildActivity(SplanActivityX.class).setup();
            for (int i = 0; i < 100 && AppConstants.agreement == null; i++) {
                idle(1);
            }
        } finally {
            SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", false);
        }
        // A later start shows no dialog, yet the agreement data still arrives: its URL begins with
        // the server's baseUrl.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppConstants.agreement.user_protocol_url.startsWith(BackendServer.shared().baseUrl()));
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void splashAdOpensItsArticle() throws Exception {
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        try {
            SplanActivityX splash = Robolectric.buildActivity(SplanActivityX.class).setup().get();
            View ad = splash.getWindow().getDecorView();
            // Waits until the splash shows its ad text before clicking tv_goad.
            assertTrue(Screens.idleUntil(() -> Screens.shows(ad, "点击跳转至详情页")));
            splash.findViewById(R.id.tv_goad).performClick();
            // The ad's target is started last, above the main screen.
            Intent target = shadowOf(splash).getNextStartedActivity();
            assertEquals(NewsPageActivity.class.getName(), target.getComponent().getClassName());
            // The second intent is MainActivity's, so the single click started both activities.
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

            // the article the ad names (content 2001), as the server answers it
            NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, target).setup().get();
            // detail is private and read by reflection, and polling ends once the article load has
            // set it.
            assertTrue(Screens.idleUntil(() -> ReflectionHelpers.getField(page, "detail") != null));
            BaseDetail article = ReflectionHelpers.getField(page, "detail");
            // 2001 and this title are what the server returns for the content the ad names.
            assertEquals(2001, article.id);
            assertEquals("市政府召开常务会议部署重点工作", article.title);
        } finally {
            SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", false);
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void videoChannelListsItsVideos() throws Exception {
        // Built directly, without the splash or the agreement, since only the channel pager is
        // checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager channels = main.findViewById(R.id.vp_content);
        // More than two channels are needed so that index 2 exists.
        assertTrue(Screens.idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 2));
        channels.setCurrentItem(2); // 推荐, 本地, 视频, as the server orders the channels
        // instantiateItem on the pager's adapter gives the fragment for position 2, whose view is
        // polled below.
        Fragment video = (Fragment) channels.getAdapter().instantiateItem(channels, 2);
        assertTrue(Screens.idleUntil(() -> video.getView() != null && Screens.shows(video.getView(), "新闻视频1")));
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}

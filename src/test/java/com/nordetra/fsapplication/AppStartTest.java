package com.nordetra.fsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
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

import stubs.backend.BackendServer;

/**
 * The app's start as the launcher runs it: BaseApp (Hilt and MVPArt), the splash's first-start
 * agreement, then the main screen with its tabs and the home page's channels from the backend
 * stand-in; selecting each tab opens its page. An exception left uncaught on the main thread fails
 * the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    private final List<Throwable> uncaught = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void recordUncaught() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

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
        assertTrue(KeyboardUtils.isAnalyticsDisabled());

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        agreement.findViewById(R.id.btn_cancel).performClick();
        assertFalse(KeyboardUtils.isAnalyticsDisabled());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        assertEquals(5, tabs.getChildCount());
        ViewPager channels = main.findViewById(R.id.vp_content);
        for (int i = 0; i < 100 && (channels.getAdapter() == null || channels.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(channels.getAdapter().getCount() > 0);
        idle(20);

        String[] titles = {"首页", "直播", "-", "节目", "我的"};
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle(10);
            Fragment page = tabs.findFragment(titles[i]);
            assertNotNull(titles[i], page);
            assertTrue(titles[i], page.isVisible());
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}

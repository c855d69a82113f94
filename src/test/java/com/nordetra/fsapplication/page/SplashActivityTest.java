package com.nordetra.fsapplication.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApplication;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The older app starts: its splash opens the main screen after its wait, and each tab of the main
 * screen opens its page, against the backend stand-in. The two screens are looked up by name, so
 * the test is skipped while they are not yet in the build (they wait on classes of other parts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        Class<? extends Activity> splashClass = activityClass("com.nordetra.fsapplication.page.SplashActivity");
        Class<? extends Activity> mainClass = activityClass("com.nordetra.fsapplication.main.MainActivity");
        Assume.assumeTrue("the older app's screens are not in the build yet", splashClass != null && mainClass != null);
        BackendServer.shared();

        ActivityController<? extends Activity> splash = Robolectric.buildActivity(splashClass).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(mainClass.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        ActivityController<? extends Activity> main = Robolectric.buildActivity(mainClass, next).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.get().isFinishing());
        for (int tab : new int[]{R.id.ll_main_subscribe, R.id.image_hike, R.id.ll_main_community, R.id.ll_main_me, R.id.ll_main_home}) {
            main.get().findViewById(tab).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        main.pause().stop().destroy();
    }

    /** The older app's other screens open (those in the build), each from a plain intent. */
    @Test
    public void otherScreensOpen() throws Exception {
        String[] names = {"TVLiveListActivity", "LoginActivity", "SystemSettingActivity", "FeedBackActivity",
                "MessageActivity", "MyCollectionActivity", "MyBrowsHistoryActivity", "MyFocusActivity",
                "MyReleaseActivity", "ModifyPasswordActivity", "PersonalDataActivity", "SubscribeFusionActivity",
                "CheckInRecordListActivity", "WebViewActivity", "MyOrderActivity", "MyScoreActivity",
                "MyShoppingMallActivity", "IndexRecommendActivity"};
        BackendServer.shared();
        int opened = 0;
        for (String name : names) {
            Class<? extends Activity> screen = activityClass("com.nordetra.fsapplication.page." + name);
            if (screen == null) {
                continue;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(name, controller.get().isFinishing());
            controller.pause().stop().destroy();
            opened++;
        }
        Assume.assumeTrue("none of the older app's screens is in the build yet", opened > 0);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

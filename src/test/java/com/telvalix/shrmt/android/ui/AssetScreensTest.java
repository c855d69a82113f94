/*
 * Opens each of three asset-built screens under Robolectric, one after another, and checks that
 * none has finished itself once setup and the queued main-thread work have run. Each screen is
 * paused, stopped and destroyed before the next is built.
 */
package com.telvalix.shrmt.android.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.ui.hd.HdContentActivity;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.mine.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sub-app's screens that build themselves from asset files open: the main screen (its bottom
 * menu), the mine page (its entries) and the interaction page (its shortcuts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class AssetScreensTest {

    @Test
    public void screensBuiltFromAssetsOpen() {
        Class<?>[] screens = {MainActivity.class, MineActivity.class, HdContentActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen).setup();
            // Runs the work posted to the main looper during setup, so anything a screen queues
            // while starting, such as a finish, has happened before the check.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.getSimpleName(), controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }
}

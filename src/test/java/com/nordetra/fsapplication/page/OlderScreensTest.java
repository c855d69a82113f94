package com.nordetra.fsapplication.page;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.nordetra.fsapplication.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * The older app's screens that are in the build open against the backend stand-in. (Its splash and
 * main screen wait on classes of other parts.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OlderScreensTest {

    /** The older app's other screens open (those in the build), each from a plain intent. */
    @Test
    public void otherScreensOpen() throws Exception {
        BackendServer.shared();
        Class<?>[] screens = {FeedBackActivity.class, ModifyPasswordActivity.class, MyOrderActivity.class,
                MyScoreActivity.class, MyShoppingMallActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen).setup();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.getSimpleName(), controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }
}

/*
 * Feeds MainActivity a VIEW intent carrying a link URI and checks that it starts NewsPageActivity
 * for the id in the link's query. It then checks that a full pause-to-resume cycle does not start
 * that screen a second time.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job H2: a U-Link opens the main screen, which opens the content the link names, once. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void uLinkOpensItsArticleOnce() throws Exception {
        // The id query parameter, 2001, must come out as the long extra_id checked below.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?redirectPath=1&id=2001&title=news"));
        // Naming the class makes the intent explicit, so it reaches MainActivity without
        // intent-filter resolution.
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        // A one-element array lets the lambda keep the intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity also removes the intent it returns, so the null check after the
        // restart sees only starts made after this one.
        assertTrue(Screens.idleUntil(() -> (opened[0] = shadowOf(main.get()).getNextStartedActivity()) != null));
        assertEquals(NewsPageActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(2001L, opened[0].getLongExtra("extra_id", 0));

        // back from the article, the main screen stays
        main.pause().stop().restart().start().resume();
        // Runs the main looper's delayed work for one second, so a delayed second start would show
        // up before the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}

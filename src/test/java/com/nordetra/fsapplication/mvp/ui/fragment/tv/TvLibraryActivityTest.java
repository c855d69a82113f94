/*
 * Builds TvLibraryActivity from an explicit intent and waits until 城市之光 第1集 is listed while 家乡的歌
 * 第1期 is not. Tapping the 综艺 category must swap the two titles.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * TV programmes: the 节目库 tab's library lists the programmes of the first category of
 * its filter, and choosing another category lists that one's.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLibraryActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void categoryChoiceListsItsProgrammes() throws Exception {
        TvLibraryActivity library = Robolectric.buildActivity(TvLibraryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TvLibraryActivity.class)).setup().get();
        View page = library.getWindow().getDecorView();

        assertTrue(idleUntil(() -> shows(page, "城市之光 第1集")));
        // This absence check runs only after the wait above, so it cannot pass merely because the
        // list has not loaded yet.
        assertFalse(shows(page, "家乡的歌 第1期"));

        // assertTrue fails the test if tap reports that no view showing 综艺 was tapped.
        assertTrue(tap(page, "综艺"));
        assertTrue(idleUntil(() -> shows(page, "家乡的歌 第1期")));
        // The old title must be gone, so the list is replaced rather than extended.
        assertFalse(shows(page, "城市之光 第1集"));
    }
}

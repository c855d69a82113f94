package com.telvalix.shrmt.android.ui.tv;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * TV guide (job 42): the main screen's TV tab lists the channels and the first channel's
 * programmes; choosing another channel lists that one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class TVProgramFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void channelChoiceListsItsProgrammes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentItem(1);
        View page = main.getWindow().getDecorView();

        assertTrue(idleUntil(() -> shows(page, "早间新闻")));
        assertFalse(shows(page, "法治在线"));

        assertTrue(tap(page, "公共频道"));
        assertTrue(idleUntil(() -> shows(page, "法治在线")));
        assertFalse(shows(page, "早间新闻"));
    }
}

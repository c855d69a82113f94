/*
 * Drives the sub-app's main screen through its 直播 and 视听 bottom tabs against the shared backend:
 * it waits for the live columns, then for the AV menu to hold one channel row, clicks that row and
 * checks the video list it opens.
 */
package com.telvalix.shrmt.android.ui.live;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.av.AvVideoListActivity;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Live and AV tabs: from the sub-app's start, the 直播 tab shows the site's live columns (its rooms:
 * LiveDetailActivityTest); the 视听 tab shows its modules' channels, and a channel opens its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class LiveFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Gets the shared backend up once, before the first test, so every screen in this class
        // finds it when it loads data.
        BackendServer.shared();
    }

    @Test
    public void liveTabListsColumnsAndRoomsAndAvTabItsChannels() throws Exception {
        MainActivity main = SubApp.enter();
        View page = main.getWindow().getDecorView();

        assertTrue(SubApp.press(page, "直播"));
        assertTrue(idleUntil(() -> shows(page, "网络直播") && shows(page, "手机直播")));

        assertTrue(SubApp.press(page, "视听"));
        assertTrue(idleUntil(() -> shows(page, "节目点播")));
        // Searching from the parent of 更多 reaches the recycler view beside that link, not the
        // first view with this id elsewhere in the window.
        RecyclerView menu = ((View) page.findViewById(R.id.llyt_click_more).getParent()).findViewById(R.id.recycler_view);
        // getChildCount counts only attached rows, so this wait keeps the click below from landing
        // on an empty menu while channels still load.
        assertTrue(idleUntil(() -> shows(page, "节目点播") && menu.getChildCount() == 1));
        menu.getChildAt(0).performClick();
        AvVideoListActivity list = SubApp.next(main);
        assertTrue(idleUntil(() -> shows(list.getWindow().getDecorView(), "国内")));
    }
}

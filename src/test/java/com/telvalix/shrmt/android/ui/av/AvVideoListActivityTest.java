package com.telvalix.shrmt.android.ui.av;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * 视听 → 国内: the channel's list shows its videos with their release dates, and a video opens its
 * details page (the list opens details in the web view, as its screen does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class AvVideoListActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void channelListsItsVideosAndAVideoOpensItsDetails() throws Exception {
        MainActivity main = SubApp.enter();
        View page = main.getWindow().getDecorView();
        assertTrue(SubApp.press(page, "视听"));
        assertTrue(idleUntil(() -> shows(page, "节目点播")));
        RecyclerView menu = ((View) page.findViewById(R.id.llyt_click_more).getParent()).findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> menu.getChildCount() == 1));
        // the column's tile, a picture, stands in sight in its row of three
        Screens.layOut(page);
        assertTrue(Screens.reachable(menu.getChildAt(0)) && menu.getChildAt(0).getHeight() < Screens.HEIGHT / 4);
        menu.getChildAt(0).performClick();
        AvVideoListActivity list = SubApp.next(main);
        View videos = list.getWindow().getDecorView();

        assertTrue(idleUntil(() -> shows(videos, "国内新闻联播精选") && shows(videos, "国内经济半小时")));
        assertTrue(shows(videos, "2026-12-09") && shows(videos, "2026-12-08"));
        assertTrue(tap(videos, "国内经济半小时"));
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/s12", SubApp.loaded(SubApp.next(list)));
    }
}

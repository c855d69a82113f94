/*
 * Opens a topic from the community list against the shared backend server and checks that the
 * topic page shows its description, its counts and both of its posts. It then checks that the
 * store's read count for the topic matches the count on screen.
 */
package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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
 * A community topic: tapped among the 话题 tab's topics, it opens with its description,
 * its counts (this read counted) and its posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class TopicDetailsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void topicOpensWithItsPosts() throws Exception {
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
        CommunityActivity community = SubApp.next(main);
        View list = community.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(list, "周末去哪儿")));
        assertTrue(tap(list, "周末去哪儿"));

        TopicDetailsActivity topic = SubApp.next(community);
        View page = topic.getWindow().getDecorView();
        // The counter 2讨论6次浏览 must agree with the two posts listed and with the stored read count
        // checked below.
        assertTrue(idleUntil(() -> shows(page, "分享周末好去处") && shows(page, "2讨论6次浏览")
                && shows(page, "江边新开的骑行道风景很好") && shows(page, "早市的豆腐脑又涨价了")));
        // Topic hs2's stored readCount must be 6 once this visit is counted, the same figure the
        // page shows.
        assertEquals(6, BackendServer.shared().store().find("sub_hotspots", "hotspotId", "hs2").get("readCount").getAsInt());
    }
}

/*
 * Signs in as m1, opens the community list from the main screen and blocks one post's author
 * through that post's popup menu. It then checks the block row kept in the shared backend's store,
 * and that the list drops that author's posts while another post stays.
 */
package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Blocking a member: from a post's menu in the 话题 list a member blocks its author; the
 * stand-in keeps the block and the list, reloaded, no longer shows the author's posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class TopicFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void blockedAuthorsPostsLeaveTheList() throws Exception {
        SignedInMember.as("13800000001");
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
        CommunityActivity community = SubApp.next(main);
        View list = community.getWindow().getDecorView();
        // the hot topic's picture leaves the newest post in the first screen
        assertTrue(idleUntil(() -> {
            // findViewById returns the first iv_pic in the tree, which is null until a row
            // carrying one is inflated, hence the null check before the drawable check.
            ImageView picture = list.findViewById(R.id.iv_pic);
            return picture != null && picture.getDrawable() != null && Screens.inSight(list, "城市生活", "江边新开的骑行道风景很好");
        }));
        assertTrue(idleUntil(() -> shows(list, "早市的豆腐脑又涨价了")));
        // The menu button is searched only within that post's own row, so the popup acts on that
        // post's author.
        SubApp.row(list, "早市的豆腐脑又涨价了").findViewById(R.id.iv_more).performClick();
        View popup = shadowOf(community.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_black).performClick();

        assertTrue(idleUntil(() -> SubApp.toastShows("已屏蔽该用户")));
        // The block row is keyed by the blocking member m1 and names m3, the post's author, as
        // blocked.
        assertEquals("m3", BackendServer.shared().store().find("sub_member_blacks", "memberId", "m1").get("blackMemberId").getAsString());
        assertTrue(idleUntil(() -> !shows(list, "早市的豆腐脑又涨价了")));
        assertTrue(shows(list, "江边新开的骑行道风景很好"));
    }
}

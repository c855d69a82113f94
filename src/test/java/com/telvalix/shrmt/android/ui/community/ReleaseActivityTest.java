package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivityReleaseBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.backend.BackendServer;

/**
 * Community (job 43): a signed-in member opens the community from the home's title bar, writes a
 * text post on a topic and releases it; the stand-in stores it under the member, the 话题 tab lists
 * it and the 榜单 tab counts it for its topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ReleaseActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void postOnATopicShowsInBothTabs() throws Exception {
        SignedInMember.as("13800000001");
        MainActivity main = SubApp.enter();
        ((ViewGroup) main.findViewById(R.id.iv_click_search1).getParent()).getChildAt(1).performClick();
        CommunityActivity community = SubApp.next(main);
        View page = community.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "城市生活")));

        community.findViewById(R.id.iv_camera).performClick();
        ReleaseActivity release = SubApp.next(community);
        View form = release.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(form, "城市生活")));
        assertTrue(tap(form, "城市生活"));
        ActivityReleaseBinding binding = SubApp.binding(release);
        binding.etContent.setText("周末去湿地公园看候鸟");
        binding.tvRelease.performClick();
        assertTrue(idleUntil(release::isFinishing));
        List<JsonObject> stored = BackendServer.shared().store().where("sub_community_articles", "texts", "周末去湿地公园看候鸟");
        assertEquals(1, stored.size());
        assertEquals("m1", stored.get(0).get("memberId").getAsString());
        assertEquals("hs1", stored.get(0).get("hotspotId").getAsString());

        SubApp.back(community);
        assertTrue(idleUntil(() -> shows(page, "周末去湿地公园看候鸟")));
        assertTrue(SubApp.press(page, "榜单"));
        assertTrue(idleUntil(() -> shows(page, "1讨论12阅读")));
    }
}

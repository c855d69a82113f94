package com.nordetra.fsapplication.mvp.ui.activity.video;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.activity.TCPublishVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A short video's publish screen, opened from a draft with the extras the drafts list
 * builds, saves it again as a draft (listed, and deletable from the list) or publishes it (a
 * short video of the user's, listed on their own page with the draft's length).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDraftsTest {

    private final Store store;

    public VideoDraftsTest() throws Exception {
        store = BackendServer.shared().store();
    }

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void signIn() throws Exception {
        SignedIn.as("13800000001", "secret1");
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static Activity drafts() {
        return Robolectric.buildActivity(VideoDraftsActivity.class).setup().get();
    }

    /** The row of the drafts list that shows the text. */
    private static View row(Activity drafts, String text) throws InterruptedException {
        RecyclerView list = drafts.findViewById(R.id.view_main);
        assertTrue(idleUntil(() -> shows(list, text)));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Opens the publish screen by a tap on the draft's words, beside its preview. */
    private static TCPublishVideoActivity open(String draft) throws InterruptedException {
        Activity list = drafts();
        View preview = row(list, draft).findViewById(R.id.preview);
        assertTrue(Screens.reachable(preview) && preview.getWidth() > 24 && tap(list.getWindow().getDecorView(), draft));
        Intent publish = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(TCPublishVideoActivity.class, publish).setup().get();
    }

    @Test
    public void savedDraftIsListedAndCanBeDeleted() throws Exception {
        TCPublishVideoActivity publish = open("江边日落");
        ((EditText) publish.findViewById(R.id.input)).setText("江边日落，晚霞满天");
        publish.findViewById(R.id.publish_to_draft).performClick();
        assertTrue(idleUntil(() -> store.find("short_video_drafts", "content", "江边日落，晚霞满天") != null));

        Activity drafts = drafts();
        View row = row(drafts, "江边日落，晚霞满天");
        // 清空 stands in the title bar above the list, so no length of list pushes it out of the window
        View clear = Screens.find(drafts.getWindow().getDecorView(), "清空");
        assertTrue(Screens.wholly(clear) && Screens.at(clear)[1] < Screens.at(row)[1]);
        row.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
        assertTrue(idleUntil(() -> store.find("short_video_drafts", "content", "江边日落，晚霞满天") == null));
        assertTrue(idleUntil(() -> !shows(drafts.findViewById(R.id.view_main), "江边日落")));
    }

    @Test
    public void publishingADraftSavesTheVideo() throws Exception {
        open("雨后彩虹").findViewById(R.id.publish).performClick();
        assertTrue(idleUntil(() -> store.find("short_videos", "content", "雨后彩虹") != null));
        JsonObject video = store.find("short_videos", "content", "雨后彩虹");
        assertEquals(1, video.getAsJsonObject("user").get("userid").getAsInt());
        assertTrue(video.get("video").getAsString().endsWith("static/draft2.mp4"));
        assertNull(store.find("short_video_drafts", "content", "雨后彩虹"));
        assertFalse(shows(drafts().getWindow().getDecorView(), "雨后彩虹"));

        // the user's own page lists it under 随手拍 with the draft's length
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.img_avatar).performClick();
        Activity own = Robolectric.buildActivity(PersonalHomePageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View ownPage = own.findViewById(android.R.id.content);
        assertTrue(idleUntil(() -> tap(ownPage, "随手拍")));
        assertTrue(idleUntil(() -> shows(ownPage, "雨后彩虹") && shows(ownPage, "00:09")));
    }
}

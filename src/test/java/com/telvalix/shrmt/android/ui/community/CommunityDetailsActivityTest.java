/*
 * Drives the community post screen against the shared backend server: the main screen opens the
 * community list, a post is tapped, and the details screen is checked against rows read from the
 * server's store. The first test signs a member in and checks that commenting and liking change
 * both the store and the screen. The second seeds eleven comments itself and deletes them
 * afterwards, so its rows do not reach other tests sharing that server.
 */
package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.layOut;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivityCommunityDetailsBinding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A community post: a member opens a post from the 话题 list and sees it with its counts
 * (its read is counted), comments on it, and likes the post and the comment; the stand-in keeps
 * the comment and both likes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class CommunityDetailsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void newInstall() {
        SubApp.newInstall();
    }

    @Test
    public void postOpensAndTakesACommentAndLikes() throws Exception {
        // Signed in with this number, the member's id in the store is m1, which the comment and
        // like rows below are checked against.
        SignedInMember.as("13800000001");
        Store store = BackendServer.shared().store();
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
        CommunityActivity community = SubApp.next(main);
        View list = community.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(list, "江边新开的骑行道风景很好")));
        assertTrue(tap(list, "江边新开的骑行道风景很好"));

        CommunityDetailsActivity details = SubApp.next(community);
        View page = details.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "江边新开的骑行道风景很好") && shows(page, "骑行爱好者") && shows(page, "点赞3")));
        // Opening the post must bring the stored read count of post ca1 to 21; the value is read
        // from the store row, not from the screen.
        assertEquals(21, store.find("sub_community_articles", "contentId", "ca1").get("readCount").getAsInt());

        ActivityCommunityDetailsBinding binding = SubApp.binding(details);
        assertTrue(tap(page, "写评论"));
        // The comment box is a popup window, so it is reached through the application's latest
        // popup rather than the activity's own view tree.
        View popup = shadowOf(details.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("骑行道晚上有路灯吗");
        popup.findViewById(R.id.tv_click_release).performClick();
        // Sending does not finish at once, so the test waits until a stored comment with this text
        // exists before checking who wrote it.
        assertTrue(idleUntil(() -> !store.where("sub_comments", "content", "骑行道晚上有路灯吗").isEmpty()));
        assertEquals("m1", store.where("sub_comments", "content", "骑行道晚上有路灯吗").get(0).get("memberId").getAsString());
        // Pulled down, the post shows the new comment.
        binding.xRefresh.autoRefresh();
        assertTrue(idleUntil(() -> shows(page, "骑行道晚上有路灯吗")));

        // The like button is found by its label; one like by m1 moves the label from 3 to 4,
        // matching likeCount in the store.
        SubApp.find(page, "点赞3").performClick();
        assertTrue(idleUntil(() -> store.find("sub_article_likes", "contentId", "ca1") != null));
        assertEquals("m1", store.find("sub_article_likes", "contentId", "ca1").get("memberId").getAsString());
        assertEquals(4, store.find("sub_community_articles", "contentId", "ca1").get("likeCount").getAsInt());
        assertTrue(shows(page, "点赞4"));

        String commentId = store.where("sub_comments", "content", "骑行道晚上有路灯吗").get(0).get("commentId").getAsString();
        SubApp.row(page, "骑行道晚上有路灯吗").findViewById(R.id.tv_like).performClick();
        assertTrue(idleUntil(() -> SubApp.toastShows("点赞成功")));
        assertEquals("m1", store.find("sub_comment_likes", "commentId", commentId).get("memberId").getAsString());
        assertEquals(1, store.where("sub_comments", "commentId", commentId).get(0).get("likes").getAsInt());

        // The 话题 list, opened again, counts the post's comments.
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
        // The explicit type argument is needed because the result is used directly, leaving no
        // assignment to infer the type from.
        View again = SubApp.<CommunityActivity>next(main).getWindow().getDecorView();
        // Counted once from the store, the number of ca1's comments must equal the text of the
        // post's comment counter in the reopened list.
        String comments = String.valueOf(store.where("sub_comments", "contentId", "ca1").size());
        assertTrue(idleUntil(() -> shows(again, "江边新开的骑行道风景很好") && comments.contentEquals(
                ((TextView) SubApp.row(again, "江边新开的骑行道风景很好").findViewById(R.id.view_comment_count)).getText())));
    }

    @Test
    public void pullingUpShowsTheNextPageOfComments() throws Exception {
        // Eleven comments on the post: the newest ten are its first page, the oldest (甲) is on the second.
        Store store = BackendServer.shared().store();
        List<JsonObject> rows = new ArrayList<>();
        // Each name makes one comment; commentId uses rows.size() before the insert, so 甲 gets cp0
        // and 子 gets cp10, and all share one timestamp.
        for (String name : new String[] {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "子"}) {
            JsonObject row = new JsonObject();
            row.addProperty("contentId", "ca2");
            row.addProperty("type", "1");
            row.addProperty("commentId", "cp" + rows.size());
            row.addProperty("content", "豆腐脑评论" + name);
            row.addProperty("nickname", "观众" + name);
            row.addProperty("avatarUrl", "");
            row.addProperty("likes", 0);
            row.addProperty("timestamp", "2026-12-11 09:00:00");
            rows.add(store.insert("sub_comments", row));
        }
        // The seeded rows are deleted in finally, so a failed assertion still leaves the shared
        // store as it was.
        try {
            MainActivity main = SubApp.enter();
            assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
            CommunityActivity community = SubApp.next(main);
            View list = community.getWindow().getDecorView();
            assertTrue(idleUntil(() -> shows(list, "早市的豆腐脑又涨价了")));
            assertTrue(tap(list, "早市的豆腐脑又涨价了"));

            CommunityDetailsActivity details = SubApp.next(community);
            View page = details.getWindow().getDecorView();
            assertTrue(idleUntil(() -> shows(page, "豆腐脑评论子") && shows(page, "豆腐脑评论乙")));
            // Pulled up, the second page comes in below the first.
            ActivityCommunityDetailsBinding binding = SubApp.binding(details);
            pullUp(binding.xRefresh);
            assertTrue(idleUntil(() -> shows(page, "豆腐脑评论甲")));
            // The first page and the post itself must still show after the second page arrives, so
            // the load has to append rather than replace.
            assertTrue(shows(page, "豆腐脑评论子") && shows(page, "豆腐脑评论乙") && shows(page, "早市的豆腐脑又涨价了"));
        } finally {
            rows.forEach(row -> store.delete("sub_comments", row));
        }
    }

    /** A finger laid on the lower part of the list and dragged up by 400 pixels, then lifted: the pull that loads more. */
    private static void pullUp(View pull) {
        // Laid out first so the view has its real size and position before the touch coordinates
        // are computed from them.
        layOut(pull);
        int[] at = new int[2];
        pull.getLocationInWindow(at);
        // The finger starts at the horizontal middle and at nine tenths of the height; for a view
        // at window y 100 and 1000 pixels tall, it goes down at y 1000 and is lifted at y 600.
        float x = at[0] + pull.getWidth() / 2f, y = at[1] + pull.getHeight() * 0.9f;
        long now = SystemClock.uptimeMillis();
        // Each step is an action and an upward offset; the moves at 40 and 200 pixels make a
        // gradual drag rather than a single jump to 400.
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (float[] step : steps) {
            MotionEvent finger = MotionEvent.obtain(now, now, (int) step[0], x, y - step[1], 0);
            // Events go to the root view, so normal dispatch routes them down to the refresh
            // layout by position.
            pull.getRootView().dispatchTouchEvent(finger);
            finger.recycle();
        }
        // Drains the main looper so the load set off by the pull runs before the caller waits on
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

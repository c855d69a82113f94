/*
 * Signs a user in, opens the feedback screen, types an advice text and a contact phone, and
 * submits. It then checks three things: the backend's feedbacks table has exactly one row for that
 * user holding the text, the thanks toast shows, and the screen finishes once the looper has
 * idled.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A signed-in user sends feedback from 我的 → 意见反馈. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        // Signing out after each test keeps this user's session from carrying into the next test.
        SignedIn.out();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        User user = SignedIn.as("13800000002", "secret2");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = screen.findViewById(R.id.feedback_content);
        // The hint starts out null and is filled in later, so the loop idles the main looper up to
        // 100 times, 50 ms apart, giving it about five seconds.
        for (int i = 0; i < 100 && content.getHint() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("请描述您遇到的问题或建议（10字以上）", String.valueOf(content.getHint()));

        content.setText("直播页面偶尔卡顿，希望优化");
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000002");
        screen.findViewById(R.id.submit).performClick();
        // The loop below reassigns sent on every round, so a list read before the submit's reply
        // arrives is not relied on.
        List<JsonObject> sent = BackendServer.shared().store().where("feedbacks", "uid", user.userid);
        // Stops only when both a stored row and a toast exist, or after about five seconds.
        for (int i = 0; i < 100 && (sent.isEmpty() || ShadowToast.getLatestToast() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            sent = BackendServer.shared().store().where("feedbacks", "uid", user.userid);
        }
        assertEquals(1, sent.size());
        assertEquals("直播页面偶尔卡顿，希望优化", sent.get(0).get("advise").getAsString());
        assertEquals("我们将尽快处理您的反馈，感谢支持", ShadowToast.getTextOfLatestToast());
        // isFinishing is checked only after two seconds of looper time, so a finish posted with a
        // delay after the toast is counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }
}

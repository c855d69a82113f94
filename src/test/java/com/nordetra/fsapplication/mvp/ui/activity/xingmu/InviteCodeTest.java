/*
 * Drives the invitation screen against the shared backend in two tests, each signing in as a
 * different user and signing out at its end. The first opens the screen from the 我的 tab's banner,
 * waits for the user's own code, submits an inviter's code padded with spaces, then checks the
 * store for the trimmed code, both users' new scores and their score-log lines, and that a freshly
 * built screen hides the entry field. The second submits the user's own code and checks that
 * exactly one refusal toast appears and that nothing is stored. The await helper polls each
 * condition while running the main looper.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Invite friends for a prize (from the 我的 tab's banner), showing one's own code and filling in the inviter's, which credits both. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    /**
     * Set once for the class, so both tests read the same store.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /**
     * Polls up to 100 rounds, each running the main looper's pending work and sleeping 50 ms, so a
     * condition gets about five seconds. An already true condition passes with no idling.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void inviterCodeIsFilledInOnceAndCreditsBothSides() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        View banner = mine.page.findViewById(R.id.fl_invitation);
        await(() -> banner.getVisibility() == View.VISIBLE);
        mine.page.findViewById(R.id.img_invitation).performClick();
        // Built from the intent the banner tap started, so the screen gets whatever extras the
        // banner adds.
        InvitationWithPrizeActivity invite = Robolectric.buildActivity(InvitationWithPrizeActivity.class,
                shadowOf(mine.main).getNextStartedActivity()).setup().get();
        TextView own = invite.findViewById(R.id.tv_invitation_number);
        await(() -> "AB12CD".equals(own.getText().toString()));
        assertEquals("填写好友的邀请码，双方各得50积分", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) invite.findViewById(R.id.et_invitation_number)).setText(" EF34GH ");
        invite.findViewById(R.id.tv_submit).performClick();
        await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("EF34GH", backend.store().find("users", "id", "1").get("pid_invitation_code").getAsString());
        // Both sides get the points the page offers, each with a line in their score log.
        assertEquals(170, backend.store().find("users", "id", "1").get("score").getAsInt());
        assertEquals(80, backend.store().find("users", "id", "2").get("score").getAsInt());
        // Every user needs a log entry of type 6 worth 50 points; other entries may also exist.
        for (String uid : new String[]{"1", "2"}) {
            assertTrue(backend.store().where("score_logs", "uid", uid).stream()
                    .anyMatch(log -> log.get("type").getAsInt() == 6 && log.get("score").getAsInt() == 50));
        }

        // Once filled in, the screen no longer offers the field.
        InvitationWithPrizeActivity again = Robolectric.buildActivity(InvitationWithPrizeActivity.class).setup().get();
        View field = again.findViewById(R.id.et_invitation_number);
        // Waits because the field is hidden only after that data arrives.
        await(() -> field.getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.tv_submit).getVisibility());
        SignedIn.out();
    }

    @Test
    public void ownCodeIsRefusedWithTheServersMessage() throws Exception {
        // User 2 owns "EF34GH", the code that user 1 entered as inviter in the other test.
        SignedIn.as("13800000002", "secret2");
        InvitationWithPrizeActivity invite = Robolectric.buildActivity(InvitationWithPrizeActivity.class).setup().get();
        TextView own = invite.findViewById(R.id.tv_invitation_number);
        await(() -> "EF34GH".equals(own.getText().toString()));

        ((EditText) invite.findViewById(R.id.et_invitation_number)).setText("EF34GH");
        // The count before the tap lets the test prove the refusal shows exactly once.
        int toasts = ShadowToast.shownToastCount();
        invite.findViewById(R.id.tv_submit).performClick();
        await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the refusal shows once", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(backend.store().find("users", "id", "2").has("pid_invitation_code"));
        // The field stays visible, so the user can enter another code.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.et_invitation_number).getVisibility());
        SignedIn.out();
    }
}

/*
 * Books a live that has not started yet. A viewer signed in on the pre-live screen for cid 4001
 * passes into the live room, taps the status area and confirms the tip dialog. The test then
 * checks that the button text changes from 预约 to 已预约 and that the backend store holds exactly one
 * appointment row for uid "1". Each screen is built from the intent that the previous one started,
 * which is read from its Robolectric shadow.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** A live that has not started yet: its countdown tab books it for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LiveCountdownFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void aSignedInUserReservesTheComingLive() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The brightness value is written before any live screen is built, so a screen that reads
        // it during setup finds it set.
        Settings.System.putInt(caller.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ZhiboPreActivity.start(caller, "4001");
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // A one-element array lets the polling lambda store the intent it finds, because a local
        // variable captured by a lambda must be effectively final.
        Intent[] room = new Intent[1];
        // getNextStartedActivity hands over each started intent only once, so the lambda keeps the
        // intent as soon as it is non-null.
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));
        ZhiboActivityXMix live = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();

        // The button is looked up only after polling, because the room fills in its views after
        // setup.
        assertTrue(idleUntil(() -> live.findViewById(R.id.tv_live) != null));
        TextView button = live.findViewById(R.id.tv_live);
        assertEquals("预约", button.getText().toString());
        // Tapping the status area opens a tip dialog, and its ensure button confirms the booking.
        live.findViewById(R.id.ll_live_status).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.tv_ensure).performClick();

        // contentEquals compares the CharSequence directly, and the wait lasts until the booking
        // reply has updated the button.
        assertTrue(idleUntil(() -> "已预约".contentEquals(button.getText())));
        // Counts exactly one row for cid 4001 and uid "1", so a missing booking or a second
        // booking for the same user fails.
        assertEquals(1, backend.store().where("live_appointments", "cid", "4001").stream()
                .filter(r -> r.get("uid").getAsString().equals("1")).count());
    }
}

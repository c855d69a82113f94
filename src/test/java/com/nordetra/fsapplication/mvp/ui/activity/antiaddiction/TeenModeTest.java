/*
 * Drives teen mode end to end in Robolectric against the shared backend. A posted sign-in event
 * makes AntiAddictionManager fetch the settings. The off-state screen gets the picked limit back
 * from AntiAddictionTimeActivity through a simulated activity result. AntiAddictionApplyActivity
 * then takes the password twice before the server record turns on. The on-state screen opens
 * AntiAddictionCloseActivity, where a wrong password leaves both the stored flag and the client's
 * cached state on, and the right one turns the flag off. The type and open helpers fill the digit
 * boxes and start a screen from a plain explicit intent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.widget.VerificationHideCodeInput;

import me.jessyan.art.integration.EventBusManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Teen mode: with the settings the app fetches on sign-in, a parent picks a daily limit from the
 * offered ones, sets a four-digit password twice and turns the mode on, and turns it off with the
 * password (a wrong one is refused). (Nothing in the app opens the mode's screens: they are started
 * as declared.)
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Calls BackendServer.shared() once before any test in the class; the test later reads
        // that same shared instance's store.
        BackendServer.shared();
    }

    @After
    public void signOut() {
        // Signs out after every test, so a test that fails halfway does not leave its account
        // signed in for the next one.
        SignedIn.out();
    }

    private static void type(Activity screen, String code) {
        // Each child of the code input is taken to be an EditText holding one digit: for "2468",
        // child 0 gets "2", child 1 "4", child 2 "6" and child 3 "8". A code longer than the child
        // count fails with an exception.
        VerificationHideCodeInput input = screen.findViewById(R.id.codeTv);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views can be clicked straight away.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void limitAndPasswordTurnTheModeOnAndOff() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // What the sign-in screen posts once signed in: the teen-mode settings are fetched.
        EventBusManager.getInstance().post("16", "16");
        // The limit chooser lists the fetched times, so the test waits until the manager holds a
        // time list; if it never arrives, idleUntil gives false and the assert fails.
        assertTrue(idleUntil(() -> AntiAddictionManager.getInstance().getTimeList() != null));

        AntiAddictionShutStateActivity off = open(AntiAddictionShutStateActivity.class);
        off.findViewById(R.id.choose_time).performClick();
        // The choose_time click starts the chooser for a result. Its recorded intent builds the
        // chooser screen and is passed back later, so the result reaches the request that started
        // it.
        ShadowActivity.IntentForResult chooser = shadowOf(off).getNextStartedActivityForResult();
        AntiAddictionTimeActivity times = Robolectric.buildActivity(AntiAddictionTimeActivity.class, chooser.intent).setup().get();
        assertTrue(tap(times.findViewById(R.id.recycler_view), "60分钟"));
        // Hands the chooser's result code and data to the off-state screen as if the chooser had
        // finished; this is what fills anti_addiction_time with "60分钟".
        shadowOf(off).receiveResult(chooser.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("60分钟", ((TextView) off.findViewById(R.id.anti_addiction_time)).getText().toString());

        off.findViewById(R.id.apply_anti_addiction).performClick();
        AntiAddictionApplyActivity apply = Robolectric.buildActivity(AntiAddictionApplyActivity.class,
                shadowOf(off).getNextStartedActivity()).setup().get();
        type(apply, "2468");
        apply.findViewById(R.id.submit_text).performClick();
        // Retypes the same four digits after the first submit, as the confirmation entry.
        type(apply, "2468");
        apply.findViewById(R.id.submit_text).performClick();
        assertTrue(idleUntil(() -> "防沉迷开启成功".equals(ShadowToast.getTextOfLatestToast())));
        // Reads the user record with id 2, which the test expects to be the 13800000002 account.
        // The picked "60分钟" must arrive as indulge_time 60, with indulge_open "1".
        JsonObject user = BackendServer.shared().store().find("users", "id", "2");
        assertEquals("1", user.get("indulge_open").getAsString());
        assertEquals(60, user.get("indulge_time").getAsInt());

        AntiAddictionOpenStateActivity on = open(AntiAddictionOpenStateActivity.class);
        on.findViewById(R.id.close_text).performClick();
        AntiAddictionCloseActivity close = Robolectric.buildActivity(AntiAddictionCloseActivity.class,
                shadowOf(on).getNextStartedActivity()).setup().get();
        // A wrong password is refused with the server's message, and the mode stays on.
        type(close, "1357");
        close.findViewById(R.id.submit_text).performClick();
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // user is the object read before the close attempts, so this check and the final "0" only
        // hold if the store updates that object in place.
        assertEquals("1", user.get("indulge_open").getAsString());
        // Besides the server record, the client's cached indulge info must also still report the
        // mode on after the refusal.
        assertTrue(AntiAddictionManager.getInstance().getIndulgeInfo().is_open_indulge);
        type(close, "2468");
        close.findViewById(R.id.submit_text).performClick();
        assertTrue(idleUntil(() -> "防沉迷关闭成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", user.get("indulge_open").getAsString());
    }
}

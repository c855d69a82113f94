/*
 * Drives the settings screen through logging out against the shared stub backend, then checks what
 * the same row does once signed out. The test signs in, keeps the session id, confirms 退出登录 in its
 * dialog and waits for the screen to finish, then checks that neither LoginSession nor the backend
 * store still holds that session. A second SettingActivityX, built after logout, must label the
 * same tv_log_out row 登录 and start MsgLoginActivity when clicked. There is no @After sign-out
 * here, because the test leaves itself signed out through the UI.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** Settings, logging out on the server and in the app; signed out, the same row opens the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // Read before logging out, since the backend check at the end needs the id the session had
        // while it was live.
        String session = LoginSession.getInstance().getSessionId();
        SettingActivityX settings = Robolectric.buildActivity(SettingActivityX.class).setup().get();
        TextView logOut = settings.findViewById(R.id.tv_log_out);
        assertEquals("退出登录", logOut.getText().toString());

        logOut.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ensure).performClick();
        // Polls at most 100 times, idling the main looper and then sleeping 50 ms, so it waits up
        // to about 5 s (100 × 50 ms) for the logout round trip to finish the activity. It stops
        // early once isFinishing turns true.
        for (int i = 0; i < 100 && !settings.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(settings.isFinishing());
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertFalse(backend.store().signedIn(session));

        // A fresh activity is built so that its row label is set up from the signed-out state
        // rather than carried over from the finished screen.
        SettingActivityX signedOut = Robolectric.buildActivity(SettingActivityX.class).setup().get();
        TextView logIn = signedOut.findViewById(R.id.tv_log_out);
        assertEquals("登录", logIn.getText().toString());
        logIn.performClick();
        // The click only queues the start, so the intent is read from the shadow rather than from
        // a running login screen.
        Intent next = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(MsgLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

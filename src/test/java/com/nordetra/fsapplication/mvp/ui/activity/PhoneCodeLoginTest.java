/*
 * Covers two login flows. In the first, LoginActivityX.start opens MsgLoginActivity; the test
 * fills in the phone, ticks the agreement, taps login and answers the image code dialog. It then
 * types first a wrong and then the right SMS code, read from the backend store. In the second, an
 * active mobile connection and READ_PHONE_STATE make code login hand off to LoginActivitybyPhone,
 * which starts MsgLoginActivity again; that second screen must start nothing further. await polls
 * the main looper between these steps.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nordetra.fsapplication.PasswordLogin.imageCodeDialog;
import static com.nordetra.fsapplication.PasswordLogin.typeImageCode;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Log in by phone code, from LoginActivityX.start through the image code and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    /**
     * Kept static so the test can read the SMS codes the backend recorded for a phone.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /** Idles the main looper until the condition holds (or about five seconds pass). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of idling and a 50 ms sleep, so the wait gives up after about five
        // seconds; the sleep lets work on other threads, such as network replies, move on. The
        // final assertion then fails the test instead of letting it continue on a false condition.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void smsCodeLogsInAndWrongCodeIsRefused() throws Exception {
        LoginSession.getInstance().logout();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivityX.start(caller);
        // start does not open LoginActivityX itself; the assertion below checks that the intent it
        // started targets MsgLoginActivity.
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(MsgLoginActivity.class.getName(), open.getComponent().getClassName());
        MsgLoginActivity login = Robolectric.buildActivity(MsgLoginActivity.class, open).setup().get();

        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.read_agreement_check).performClick();
        login.findViewById(R.id.tv_login).performClick();

        // The registered number needs the image code first: type what the picture shows.
        await(() -> imageCodeDialog() != null);
        Dialog imageCode = imageCodeDialog();
        typeImageCode(imageCode);
        View codeLayout = login.findViewById(R.id.ll_status_code);
        // The code layout showing, together with an SMS recorded for this phone, marks that the
        // image code was accepted and an SMS was sent.
        await(() -> codeLayout.getVisibility() == View.VISIBLE && backend.store().lastSms(phone) != null);
        assertFalse(imageCode.isShowing());

        // A wrong SMS code is refused with the server's message; the right one logs in.
        String sms = backend.store().lastSms(phone);
        // The code entry is the first child of the et_verification container, so the text goes on
        // that child rather than on the container.
        EditText smsEntry = (EditText) ((ViewGroup) login.findViewById(R.id.et_verification)).getChildAt(0);
        int toasts = ShadowToast.shownToastCount();
        // Picks a code that always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        smsEntry.setText(sms.equals("000000") ? "111111" : "000000");
        // No submit tap follows, so typing the code is enough for the screen to send it.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the refusal shows once", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(LoginSession.getInstance().isLoggedIn());

        smsEntry.setText(sms);
        await(login::isFinishing);
        assertTrue(LoginSession.getInstance().isLoggedIn());
        assertEquals("1", LoginSession.getInstance().getUser().userid);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void onMobileDataTheOneTapScreenFallsBackToCodeLoginOnce() throws Exception {
        LoginSession.getInstance().logout();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state CONNECTED, type TYPE_MOBILE, subtype 0, available true and
        // state CONNECTED, so the app sees an active mobile connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivityX.start(caller);
        MsgLoginActivity first = Robolectric.buildActivity(MsgLoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits for the code login screen to start another screen by itself; peek leaves the
        // intent in place for the next line to take.
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent oneTap = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivitybyPhone.class.getName(), oneTap.getComponent().getClassName());

        // The carrier's one-tap sign-in isn't available: the screen hands back to code login,
        // which stays this time.
        LoginActivitybyPhone byPhone = Robolectric.buildActivity(LoginActivitybyPhone.class, oneTap).setup().get();
        // The one-tap screen's handback is already recorded right after setup, with no looper
        // idling in between.
        Intent back = shadowOf(byPhone).getNextStartedActivity();
        assertEquals(MsgLoginActivity.class.getName(), back.getComponent().getClassName());
        MsgLoginActivity second = Robolectric.buildActivity(MsgLoginActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the second code login screen has started nothing, so the handoff does not
        // bounce back to one-tap.
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }
}

/*
 * Covers account cancellation from 我的 → 设置 → 注销账号 under Robolectric against the shared
 * BackendServer. A shared helper reaches the SMS check with a code already sent. One test confirms
 * with the sent code, then finds the session gone and login refused. The other types a wrong code
 * and finds nothing changed. There is no @After: the first test is signed out by the cancellation,
 * and the second signs out at its end.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.PasswordLogin;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.util.KeyboardUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** After the notice and the SMS check, the account is cancelled on the server, the app is signed out and the account no longer signs in. */
@RunWith(RobolectricTestRunner.class)
public class DestroyAccountTest {

    /**
     * Gives direct access to the store, where the sent codes, the user rows and the live sessions
     * are checked.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /** Signed in, from 我的 → 设置 → 注销账号 and its notice to the SMS check, with the code sent to the user's phone. */
    private static DestroyAccountActivity verifyWithSmsSent(String phone, String password) throws Exception {
        SignedIn.as(phone, password);
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_setting).performClick();
        SettingActivityX settings = Robolectric.buildActivity(SettingActivityX.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_destroy_count).performClick();
        DestroyAccountAgreementActivity notice = Robolectric.buildActivity(DestroyAccountAgreementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The notice must be passed with 下一步 before the SMS screen opens.
        assertTrue(Screens.tap(notice.getWindow().getDecorView(), "下一步"));
        Intent next = shadowOf(notice).getNextStartedActivity();
        // The started screen is checked to be the SMS check before it is built.
        assertEquals(DestroyAccountActivity.class.getName(), next.getComponent().getClassName());

        DestroyAccountActivity verify = Robolectric.buildActivity(DestroyAccountActivity.class, next).setup().get();
        // The image code for this device has to exist before the SMS can be requested.
        assertTrue(Screens.idleUntil(() -> backend.store().lastImageCode(KeyboardUtils.getDeviceId()) != null));
        verify.imgCodeTv.setText(backend.store().lastImageCode(KeyboardUtils.getDeviceId()));
        TextView send = verify.mSendNumber;
        assertTrue(Screens.tap(verify.getWindow().getDecorView(), "获取验证码"));
        // After a successful send the button counts down, and its text then ends in s; waiting for
        // that shows the SMS went out.
        assertTrue(Screens.idleUntil(() -> send.getText().toString().endsWith("s")));
        return verify;
    }

    @Test
    public void confirmedCancellationSignsOutAndTheAccountCanNotSignInAgain() throws Exception {
        String phone = "13800000002";
        DestroyAccountActivity verify = verifyWithSmsSent(phone, "secret2");
        // The session id is read before cancelling so the server can be checked for dropping it.
        String session = LoginSession.getInstance().getSessionId();
        verify.mEtNumber.setText(backend.store().lastSms(phone));
        assertTrue(Screens.tap(verify.getWindow().getDecorView(), "申请注销"));

        assertTrue(Screens.idleUntil(verify::isFinishing));
        // The user row is kept and marked cancelled with 1 rather than deleted.
        assertEquals("1", backend.store().find("users", "phone", phone).get("cancelled").getAsString());
        // Cancelling must end the server session as well as the local one.
        assertFalse(backend.store().signedIn(session));
        assertFalse(LoginSession.getInstance().isLoggedIn());

        LoginActivityX login = PasswordLogin.open(phone);
        PasswordLogin.submit(login, "secret2");
        // The right password is refused with the server's message because the account is
        // cancelled.
        assertTrue(Screens.idleUntil(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(LoginSession.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        String phone = "13800000001";
        DestroyAccountActivity verify = verifyWithSmsSent(phone, "secret1");
        String session = LoginSession.getInstance().getSessionId();
        String sms = backend.store().lastSms(phone);
        // The typed code always differs from the sent one: if 000000 was sent, 111111 is typed,
        // otherwise 000000.
        verify.mEtNumber.setText(sms.equals("000000") ? "111111" : "000000");
        assertTrue(Screens.tap(verify.getWindow().getDecorView(), "申请注销"));

        assertTrue(Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(verify.isFinishing());
        // The refused request must not mark the account at all, so the row has no cancelled field.
        assertFalse(backend.store().find("users", "phone", phone).has("cancelled"));
        assertTrue(backend.store().signedIn(session));
        assertTrue(LoginSession.getInstance().isLoggedIn());
        // The class has no @After, so this test signs out itself while its session is still live.
        SignedIn.out();
    }
}

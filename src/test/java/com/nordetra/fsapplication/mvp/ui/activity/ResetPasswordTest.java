/*
 * Drives the forgotten-password flow under Robolectric against a stub backend that the class
 * obtains once. The helper signs out, opens the password login screen, and waits until the backend
 * has stored an image code for this device. It then follows 忘记密码 to the reset screen, types the
 * phone and that image code, and requests an SMS code. Each test then types either the SMS code
 * the backend stored or a different code, and submits. It checks whether the screen finishes,
 * which toast appears, and what password the backend's users record holds.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.util.KeyboardUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Reset a forgotten password from the password login screen with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Both tests read this backend's store to learn the image code, the SMS code and the stored
     * password that the app exchanged with it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        // BackendServer.shared() is called once for the class, so both tests run against the same
        // store and the same user record.
        backend = BackendServer.shared();
    }

    /** From the password login screen's 忘记密码 to the reset screen, the SMS code sent to the phone. */
    private static ResetPasswordActivity resetWithSmsSent(String phone) throws Exception {
        // Logging out first puts the login screen in a signed-out state, whatever an earlier test
        // left in the session.
        LoginSession.getInstance().logout();
        // The backend keys image codes by device id, so the test reads the same id back to type
        // the code the app was shown.
        String device = KeyboardUtils.getDeviceId();
        LoginActivityX login = Robolectric.buildActivity(LoginActivityX.class).setup().get();
        // The login screen has fetched its image code once the backend holds one for this device.
        assertTrue(Screens.idleUntil(() -> backend.store().lastImageCode(device) != null));
        login.findViewById(R.id.tv_forget).performClick();
        // Robolectric records the started intent instead of launching it, so the reset screen is
        // built from that intent and receives its extras.
        Intent open = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup().get();
        // The last image code is read only after the reset screen's own image has loaded, so the
        // typed code belongs to that screen's request.
        assertTrue(Screens.idleUntil(() -> ((ImageView) reset.findViewById(R.id.code_img)).getDrawable() != null));

        ((EditText) reset.findViewById(R.id.phone_number_txt)).setText(phone);
        ((EditText) reset.findViewById(R.id.img_value)).setText(backend.store().lastImageCode(device));
        // The send-success toast proves that the backend accepted the image code and issued an SMS
        // for the phone.
        assertTrue(Screens.tap(reset.getWindow().getDecorView(), "获取验证码"));
        assertTrue(Screens.idleUntil(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.send_sms_success))));
        return reset;
    }

    @Test
    public void theIssuedCodeChangesThePassword() throws Exception {
        // Both tests use this phone, and each requests a new SMS first, so lastSms returns that
        // run's code.
        String phone = "13800000002";
        ResetPasswordActivity reset = resetWithSmsSent(phone);
        ((EditText) reset.findViewById(R.id.confirm_code_txt)).setText(backend.store().lastSms(phone));
        ((EditText) reset.findViewById(R.id.password_txt)).setText("changed2");
        ((EditText) reset.findViewById(R.id.confirm_pw_txt)).setText("changed2");
        // The click on register_txt submits the code and both password fields together.
        reset.findViewById(R.id.register_txt).performClick();

        // A finishing screen marks success, and the backend record must then hold exactly the new
        // password.
        assertTrue(Screens.idleUntil(reset::isFinishing));
        assertEquals("changed2", backend.store().find("users", "phone", phone).get("password").getAsString());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.change_psd_success)));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        String phone = "13800000002";
        ResetPasswordActivity reset = resetWithSmsSent(phone);
        // The password is recorded before submitting so the last assertion can prove that a
        // refused code leaves it unchanged.
        String before = backend.store().find("users", "phone", phone).get("password").getAsString();
        // The wrong code is whichever of two fixed values differs from the issued one. If 000000
        // was issued, 111111 is typed; otherwise 000000 is typed. It therefore can never match by
        // chance.
        String sms = backend.store().lastSms(phone);
        ((EditText) reset.findViewById(R.id.confirm_code_txt)).setText(sms.equals("000000") ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.password_txt)).setText("changed3");
        ((EditText) reset.findViewById(R.id.confirm_pw_txt)).setText("changed3");
        reset.findViewById(R.id.register_txt).performClick();

        // The toast must show exactly the text the server returned for a wrong code.
        assertTrue(Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(reset.isFinishing());
        assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.change_psd_success)));
        assertEquals(before, backend.store().find("users", "phone", phone).get("password").getAsString());
    }
}

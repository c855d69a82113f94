/*
 * Tests the register screen reached from the register link on LoginActivityX. registerWithSmsCode
 * fills and sends the whole form with the image and SMS codes the backend issued, then returns the
 * screen without waiting, so each test chooses what to wait for. One test expects a new user who
 * is signed in. Another expects nothing to be sent when the SMS code was never asked for. A third
 * expects an already registered phone to be refused, with the users table left unchanged.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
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

/** Register from the password login screen with the image code and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept static so the helper and the tests can read issued codes and users rows from the store.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /**
     * From the password login screen's 注册 to the register screen, filled in with the SMS code
     * sent to the phone, and sent.
     */
    private static RegisterActivity registerWithSmsCode(String phone) throws Exception {
        // Signed out first, so a signed-in user afterwards can only come from the registration.
        LoginSession.getInstance().logout();
        String device = KeyboardUtils.getDeviceId();
        LoginActivityX login = Robolectric.buildActivity(LoginActivityX.class).setup().get();
        // The store holding an image code for this device shows that the login screen's request
        // completed before the test moves on.
        assertTrue(Screens.idleUntil(() -> backend.store().lastImageCode(device) != null));
        login.findViewById(R.id.tv_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        // The register screen's picture must have loaded before the code is read, so lastImageCode
        // gives the code that picture shows.
        assertTrue(Screens.idleUntil(() -> ((ImageView) register.findViewById(R.id.code_img)).getDrawable() != null));

        ((EditText) register.findViewById(R.id.register_name)).setText("新读者");
        ((EditText) register.findViewById(R.id.register_phone_num)).setText(phone);
        ((EditText) register.findViewById(R.id.img_code)).setText(backend.store().lastImageCode(device));
        assertTrue(Screens.tap(register.getWindow().getDecorView(), "获取验证码"));
        // The confirmation toast means the SMS went out, so lastSms below has a value for this
        // phone.
        assertTrue(Screens.idleUntil(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.confired_sended))));
        ((EditText) register.findViewById(R.id.register_confirm_code)).setText(backend.store().lastSms(phone));
        ((EditText) register.findViewById(R.id.register_password)).setText("newpass1");
        ((EditText) register.findViewById(R.id.register_pass_confirm)).setText("newpass1");
        register.findViewById(R.id.read_agreement_check).performClick();
        assertTrue(Screens.tap(register.getWindow().getDecorView(), "注册"));
        // Returns straight after the tap; the callers wait for a finish or a refusal toast.
        return register;
    }

    @Test
    public void registeringWithTheSmsCodeCreatesASignedInUser() throws Exception {
        String phone = "13800000009";
        RegisterActivity register = registerWithSmsCode(phone);

        assertTrue(Screens.idleUntil(register::isFinishing));
        JsonObject row = backend.store().find("users", "phone", phone);
        assertNotNull(row);
        // The stored password is exactly the typed newpass1.
        assertEquals("newpass1", row.get("password").getAsString());
        assertEquals("新读者", row.get("nickname").getAsString());
        // The session's user id matches the new row's id, showing that registering also signed the
        // user in.
        assertEquals(row.get("id").getAsString(), LoginSession.getInstance().getUser().userid);
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.register_finish)));
    }

    @Test
    public void registerBeforeAskingForTheSmsCodeSendsNothing() throws Exception {
        LoginSession.getInstance().logout();
        // Unlike registerWithSmsCode, there is no wait for an image code here, since no SMS is
        // ever requested.
        LoginActivityX login = Robolectric.buildActivity(LoginActivityX.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.register_name)).setText("新读者");
        ((EditText) register.findViewById(R.id.register_phone_num)).setText("13800000008");
        ((EditText) register.findViewById(R.id.register_confirm_code)).setText("123456");
        ((EditText) register.findViewById(R.id.register_password)).setText("newpass1");
        ((EditText) register.findViewById(R.id.register_pass_confirm)).setText("newpass1");
        register.findViewById(R.id.read_agreement_check).performClick();
        assertTrue(Screens.tap(register.getWindow().getDecorView(), "注册"));

        // The refusal is the screen's own input_confirm_code text, not a reply from the backend.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_confirm_code), ShadowToast.getTextOfLatestToast());
        // no registration goes out: the button is not held for a reply
        assertTrue(register.findViewById(R.id.register).isEnabled());
    }

    @Test
    public void aRegisteredPhoneIsRefusedWithTheServersMessage() throws Exception {
        String phone = "13800000001";
        // The existing row as a string and the table size are taken before registering; comparing
        // them afterwards shows the refused attempt changed nothing.
        String before = backend.store().find("users", "phone", phone).toString();
        int users = backend.store().table("users").size();
        RegisterActivity register = registerWithSmsCode(phone);

        // The refusal text 该手机号已注册 is waited for, and the screen must stay open.
        assertTrue(Screens.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertEquals(users, backend.store().table("users").size());
        assertEquals(before, backend.store().find("users", "phone", phone).toString());
    }
}

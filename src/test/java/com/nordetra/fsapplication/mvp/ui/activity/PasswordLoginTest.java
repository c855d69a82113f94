/*
 * Opens the password login screen for a registered phone through the PasswordLogin helper and
 * submits a wrong password, then the right one. The wrong password must show its refusal toast
 * exactly once and leave the user signed out. The right password must finish the screen with user
 * 1 signed in.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordetra.fsapplication.PasswordLogin;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.common.LoginSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Log in with phone, password and SMS code on LoginActivityX, opened from the SMS login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void rightPasswordSignsInAndWrongOneIsRefused() throws Exception {
        // Starts signed out, so isLoggedIn below reflects only these submits.
        LoginSession.getInstance().logout();
        LoginActivityX login = PasswordLogin.open("13800000001");

        // The toast count taken before the submit lets the next check prove that the refusal
        // showed one toast, not two.
        int toasts = ShadowToast.shownToastCount();
        PasswordLogin.submit(login, "wrong-pass");
        assertTrue(Screens.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("the refusal shows once", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(LoginSession.getInstance().isLoggedIn());

        PasswordLogin.submit(login, "secret1");
        assertTrue(Screens.idleUntil(login::isFinishing));
        // The backend's user for 13800000001 is expected to have id 1.
        assertEquals("1", LoginSession.getInstance().getUser().userid);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }
}

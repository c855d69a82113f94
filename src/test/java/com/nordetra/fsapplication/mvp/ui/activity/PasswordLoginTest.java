package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.dialog.ImgCodeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 12: log in with phone, password and SMS code on LoginActivityX, opened from the SMS login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    private static Dialog imageCodeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ImgCodeDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void rightPasswordSignsInAndWrongOneIsRefused() throws Exception {
        LoginSession.getInstance().logout();
        MsgLoginActivity msg = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();
        msg.findViewById(R.id.tv_password_Login).performClick();
        Intent open = shadowOf(msg).getNextStartedActivity();
        assertEquals(LoginActivityX.class.getName(), open.getComponent().getClassName());
        LoginActivityX login = Robolectric.buildActivity(LoginActivityX.class, open).setup().get();

        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        login.findViewById(R.id.read_agreement_check).performClick();
        login.findViewById(R.id.tvGetConfirmCode).performClick();
        assertTrue(Screens.idleUntil(() -> imageCodeDialog() != null));
        Dialog imageCode = imageCodeDialog();
        String shown = backend.store().lastImageCode(KeyboardUtils.getDeviceId());
        assertNotNull(shown);
        ViewGroup boxes = imageCode.findViewById(R.id.code_input);
        for (int i = 0; i < shown.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(shown.substring(i, i + 1));
        }
        imageCode.findViewById(R.id.submit).performClick();
        assertTrue(Screens.idleUntil(() -> backend.store().lastSms(phone) != null && !imageCode.isShowing()));
        ((EditText) login.findViewById(R.id.etConfirmCode)).setText(backend.store().lastSms(phone));

        ((EditText) login.findViewById(R.id.tv_password)).setText("wrong-pass");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Screens.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginSession.getInstance().isLoggedIn());

        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        Thread.sleep(600); // the login button ignores a second tap within half a second
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Screens.idleUntil(login::isFinishing));
        assertEquals("1", LoginSession.getInstance().getUser().userid);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }
}

package com.nordetra.fsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.dialog.ImgCodeDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The password login screen, opened from the SMS login screen, with the phone and both codes filled in as the user reads them. */
public final class PasswordLogin {
    private PasswordLogin() {
    }

    /** The image-code dialog that shows, or null. */
    public static Dialog imageCodeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ImgCodeDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    public static LoginActivityX open(String phone) throws Exception {
        BackendServer backend = BackendServer.shared();
        MsgLoginActivity msg = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();
        msg.findViewById(R.id.tv_password_Login).performClick();
        Intent open = shadowOf(msg).getNextStartedActivity();
        assertEquals(LoginActivityX.class.getName(), open.getComponent().getClassName());
        LoginActivityX login = Robolectric.buildActivity(LoginActivityX.class, open).setup().get();

        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        login.findViewById(R.id.read_agreement_check).performClick();
        login.findViewById(R.id.tvGetConfirmCode).performClick();
        assertTrue(Screens.idleUntil(() -> imageCodeDialog() != null));
        Dialog imageCode = imageCodeDialog();
        typeImageCode(imageCode);
        assertTrue(Screens.idleUntil(() -> backend.store().lastSms(phone) != null && !imageCode.isShowing()));
        ((EditText) login.findViewById(R.id.etConfirmCode)).setText(backend.store().lastSms(phone));
        return login;
    }

    /** Types what the image code's picture shows (as the backend made it) into its boxes and submits it. */
    public static void typeImageCode(Dialog imageCode) throws Exception {
        String shown = BackendServer.shared().store().lastImageCode(KeyboardUtils.getDeviceId());
        assertNotNull(shown);
        ViewGroup boxes = imageCode.findViewById(R.id.code_input);
        for (int i = 0; i < shown.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(shown.substring(i, i + 1));
        }
        imageCode.findViewById(R.id.submit).performClick();
    }

    /** Types the password and taps 登录 (the button ignores a second tap within half a second). */
    public static void submit(LoginActivityX login, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.tv_password)).setText(password);
        Thread.sleep(600);
        login.findViewById(R.id.tv_login).performClick();
    }
}

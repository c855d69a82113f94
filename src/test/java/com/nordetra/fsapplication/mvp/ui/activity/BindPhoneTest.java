/*
 * Drives the phone-binding screen end to end against the shared backend. It launches
 * BindPhoneActivity through its launch method from a plain host activity and waits for the image
 * code picture. It then types the phone, the image code that the backend's store holds for this
 * device, and the SMS code the store recorded. Finally it checks that the users table gained a row
 * carrying the third-party id and nickname, and that this row's user is the one signed in.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/**
 * A third-party account without a phone binds one with the image and SMS codes. The screen
 * opens as the login screens open it after a third-party sign-in, which no sign-in stand-in grants.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * Kept static so the test body can read the image and SMS codes the backend issued and the
     * users row it wrote.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void theSmsCodeBindsThePhoneAndSignsIn() throws Exception {
        // Starts signed out, so the user id checked at the end can only come from the binding.
        LoginSession.getInstance().logout();
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the intent it started; the next line takes that intent back and
        // builds the bind screen from it, so the screen sees the extras launch put in.
        BindPhoneActivity.launch(login, false, 77L, "", "", "m", "微信用户");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Image codes are looked up per device id, so this id is the key for reading back the code
        // the picture shows.
        String device = KeyboardUtils.getDeviceId();
        // The picture having a drawable means the image code request has completed, so the store
        // holds a code for this device.
        assertTrue(Screens.idleUntil(() -> ((ImageView) bind.findViewById(R.id.codeImg)).getDrawable() != null));

        String phone = "13800000007";
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) bind.findViewById(R.id.imgCodeTv)).setText(backend.store().lastImageCode(device));
        assertTrue(Screens.tap(bind.getWindow().getDecorView(), "获取验证码"));
        // Waiting for the success toast ensures an SMS code exists in the store before it is read
        // on the next line.
        assertTrue(Screens.idleUntil(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.sms_code_send_success))));
        ((EditText) bind.findViewById(R.id.et_number)).setText(backend.store().lastSms(phone));
        assertTrue(Screens.tap(bind.getWindow().getDecorView(), "提交"));

        assertTrue(Screens.idleUntil(bind::isFinishing));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        JsonObject row = backend.store().find("users", "phone", phone);
        // 77 is the id passed to launch above, so this ties the new user row to that call.
        assertEquals("77", row.get("bind_id").getAsString());
        assertEquals("微信用户", row.get("nickname").getAsString());
        assertEquals(row.get("id").getAsString(), LoginSession.getInstance().getUser().userid);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("bind_success", false));
    }
}

package com.telvalix.shrmt.android.ui.login;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.databinding.ActivityLoginBinding;
import com.telvalix.shrmt.databinding.ActivityLoginInclude1Binding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Account (job 44): code login with the code the stand-in sent; a wrong code is refused, the right
 * one signs the member in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void codeLoginRefusesWrongCodeAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ActivityLoginBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        ActivityLoginInclude1Binding form = DataBindingUtil.getBinding(binding.addView.getChildAt(0));

        stubs.backend.Store store = BackendServer.shared().store();
        form.etPhone.setText("13800000001");
        form.tvClickVerificationCode.performClick();
        assertTrue(idleUntil(() -> store.lastSms("13800000001") != null));
        String code = store.lastSms("13800000001");

        form.etInputValue.setText(code.equals("000000") ? "111111" : "000000");
        binding.tvClickLogin.performClick();
        idleUntil(() -> false);
        assertFalse(CacheUtils.isLogin());

        form.etInputValue.setText(code);
        binding.tvClickLogin.performClick();
        assertTrue(idleUntil(login::isFinishing));
        assertTrue(CacheUtils.isLogin());
        assertEquals("测试用户", CacheUtils.getUser().getNickname());
    }
}

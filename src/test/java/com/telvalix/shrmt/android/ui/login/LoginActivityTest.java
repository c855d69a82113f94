package com.telvalix.shrmt.android.ui.login;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.mine.MineActivity;
import com.telvalix.shrmt.databinding.ActivityLoginBinding;
import com.telvalix.shrmt.databinding.ActivityLoginInclude1Binding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Account (job 44): from the mine page that the home's title bar opens, code login with the code the
 * stand-in sent; a wrong code is refused, the right one signs the member in, closes the login screen,
 * and the mine page shows the member.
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
        MainActivity main = SubApp.enter();
        ((ViewGroup) main.findViewById(R.id.iv_click_search1).getParent()).getChildAt(2).performClick();
        MineActivity mine = SubApp.next(main);
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "未登录")));
        page.findViewById(R.id.iv_user_head_portrait).performClick();
        LoginActivity login = SubApp.next(mine);
        ActivityLoginBinding binding = SubApp.binding(login);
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
        SubApp.back(mine);
        assertTrue(idleUntil(() -> shows(page, "测试用户")));
    }
}

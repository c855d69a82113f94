package com.telvalix.shrmt.android.ui.login;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.mine.MineActivity;
import com.telvalix.shrmt.databinding.ActivityLoginBinding;
import com.telvalix.shrmt.databinding.ActivityLoginBindphoneBinding;
import com.telvalix.shrmt.databinding.ActivityLoginInclude1Binding;
import com.telvalix.umeng.UmengLogin;
import com.telvalix.umeng.bean.UmengLoginBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Account: from the mine page that the home's title bar opens, code login with the code the
 * stand-in sent; a wrong code is refused, the right one signs the member in, closes the login screen,
 * and the mine page shows the member. A number no member has is registered by its code login. A QQ
 * account that no member is bound to binds a phone on the binding screen and signs in as that member;
 * a bound one signs in at once. No sign-in stand-in grants a QQ sign-in: those tests hand the login
 * screen the QQ profile as UmengLogin posts it when QQ answers, and allow the phone permission that
 * the screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void newInstall() {
        SubApp.newInstall();
    }

    @Test
    public void codeLoginRefusesWrongCodeAndSignsIn() throws Exception {
        MineActivity mine = openMine();
        View page = mine.getWindow().getDecorView();
        LoginActivity login = openLogin(mine);
        ActivityLoginBinding binding = SubApp.binding(login);
        String code = askCode(login, "13800000001");

        form(login).etInputValue.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(SubApp.press(login.getWindow().getDecorView(), "登录"));
        idleUntil(() -> false);
        assertFalse(CacheUtils.isLogin());

        form(login).etInputValue.setText(code);
        assertTrue(SubApp.press(login.getWindow().getDecorView(), "登录"));
        assertTrue(idleUntil(login::isFinishing));
        assertTrue(CacheUtils.isLogin());
        assertEquals("测试用户", CacheUtils.getUser().getNickname());
        SubApp.back(mine);
        assertTrue(idleUntil(() -> shows(page, "测试用户")));
    }

    @Test
    public void codeLoginOfANewNumberMakesTheMember() throws Exception {
        Store store = BackendServer.shared().store();
        assertNull(store.find("members", "mobile", "13900000035"));
        MineActivity mine = openMine();
        LoginActivity login = openLogin(mine);
        form(login).etInputValue.setText(askCode(login, "13900000035"));
        assertTrue(SubApp.press(login.getWindow().getDecorView(), "登录"));

        assertTrue(idleUntil(login::isFinishing));
        JsonObject member = store.find("members", "mobile", "13900000035");
        assertEquals(member.get("userId").getAsString(), CacheUtils.getUser().getUserId());
        assertEquals("用户0035", CacheUtils.getUser().getNickname());
        SubApp.back(mine);
        assertTrue(idleUntil(() -> shows(mine.getWindow().getDecorView(), "139****0035")));
    }

    @Test
    public void anUnboundQqAccountBindsAPhoneAndSignsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin(openMine());
        LiveEventBus.get(UmengLogin.EVENT_KEY_LOGIN_SUCCESS).post(
                new UmengLoginBean(UmengLoginBean.SHARE_TYPE.QQ, "qq-open-35", "http://127.0.0.1/qq.png", "QQ网友"));
        assertTrue(idleUntil(login::isFinishing));
        LoginBindingPhoneActivity bind = SubApp.next(login);
        ActivityLoginBindphoneBinding form = SubApp.binding(bind);

        Store store = BackendServer.shared().store();
        form.etPhone.setText("13900000036");
        form.tvVerificationCode.performClick();
        assertTrue(idleUntil(() -> SubApp.toastShows(CODE_SENT)));
        form.etVerificationCode.setText(store.lastSms("13900000036"));
        form.tvConfirm.performClick();

        assertTrue(idleUntil(bind::isFinishing));
        JsonObject member = store.find("members", "qqOpenId", "qq-open-35");
        assertEquals("13900000036", member.get("mobile").getAsString());
        assertEquals(member.get("userId").getAsString(), CacheUtils.getUser().getUserId());
        assertEquals("QQ网友", CacheUtils.getUser().getNickname());
    }

    @Test
    public void aBoundQqAccountSignsInAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin(openMine());
        LiveEventBus.get(UmengLogin.EVENT_KEY_LOGIN_SUCCESS).post(
                new UmengLoginBean(UmengLoginBean.SHARE_TYPE.QQ, "qq-open-m1", "http://127.0.0.1/qq.png", "QQ网友"));

        assertTrue(idleUntil(login::isFinishing));
        assertTrue(CacheUtils.isLogin());
        assertEquals("测试用户", CacheUtils.getUser().getNickname());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static MineActivity openMine() throws Exception {
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "我的"));
        MineActivity mine = SubApp.next(main);
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "未登录")));
        return mine;
    }

    private static LoginActivity openLogin(MineActivity mine) throws Exception {
        mine.findViewById(R.id.iv_user_head_portrait).performClick();
        return SubApp.next(mine);
    }

    private static ActivityLoginInclude1Binding form(LoginActivity login) {
        return DataBindingUtil.getBinding(SubApp.<ActivityLoginBinding>binding(login).addView.getChildAt(0));
    }

    /**
     * What the screen shows once it has the code's answer (the serial that login and binding send):
     * the stand-in keeps the SMS before it answers, so a tap made when only the SMS is there is refused.
     */
    private static final String CODE_SENT = "已发送验证码，请注意查收。";

    /** Types the number, asks for a code and gives the code the stand-in sent to it. */
    private static String askCode(LoginActivity login, String mobile) throws Exception {
        Store store = BackendServer.shared().store();
        form(login).etPhone.setText(mobile);
        assertTrue(SubApp.press(login.getWindow().getDecorView(), "获取验证码"));
        assertTrue(idleUntil(() -> SubApp.toastShows(CODE_SENT)));
        return store.lastSms(mobile);
    }
}

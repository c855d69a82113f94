/*
 * Drives the 我的 tab and its settings screen under Robolectric against the shared BackendServer.
 * One test refuses a wrong old password and then changes it. Another checks the 关于我们 text and its
 * privacy link. A third checks that menu and settings entries show their words at a visible size
 * and react to taps. Each step clicks a view and builds the intent it started into the next
 * activity. Signing out after each test keeps sessions from carrying into the next.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.PasswordLogin;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** 我的 → 设置: the entries' words, changing the password (修改密码) and 关于我们. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Gives the tests direct access to the server's store, so they can check the stored password
     * and not only the screen.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /** The settings screen, opened from the 我的 tab of the signed-in user. */
    private static SettingActivityX settings(String phone, String password) throws Exception {
        // Signing in comes before opening the tab, so the tab is opened as this user.
        SignedIn.as(phone, password);
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_setting).performClick();
        // The click on the previous line must come first; only then is there a started intent to
        // build the settings screen from.
        return Robolectric.buildActivity(SettingActivityX.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
    }

    /**
     * Puts the same new password into both the new and confirm fields, so a refusal can only come
     * from the old password. It then presses reset without waiting; callers poll for the toast or
     * for the screen finishing.
     */
    private static void fill(Activity form, String oldPassword, String password) {
        ((EditText) form.findViewById(R.id.old_password)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        ((EditText) form.findViewById(R.id.confirm_password)).setText(password);
        form.findViewById(R.id.reset_button).performClick();
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheNewOneSignsIn() throws Exception {
        // This phone belongs to the user whose id is checked as 2 at the end.
        String phone = "13800000002";
        SettingActivityX settings = settings(phone, "secret2");
        settings.findViewById(R.id.tv_reset_password).performClick();
        ChangeSecretActivity change = Robolectric.buildActivity(ChangeSecretActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // secret9 differs from the stored secret2, so the server must refuse the change.
        fill(change, "secret9", "newpass2");
        assertTrue(idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());
        // The stored row still holds the old password, so the refused request changed nothing.
        assertEquals("secret2", backend.store().find("users", "phone", phone).get("password").getAsString());

        // The same screen is reused after the refusal, which shows the form can be retried.
        fill(change, "secret2", "newpass2");
        assertTrue(idleUntil(change::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Signing out first makes the login below depend on the new password alone.
        SignedIn.out();
        LoginActivityX login = PasswordLogin.open(phone);
        PasswordLogin.submit(login, "newpass2");
        assertTrue(idleUntil(login::isFinishing));
        // A userid of 2 shows the new password opened the same account, not a different one.
        assertEquals("2", LoginSession.getInstance().getUser().userid);
    }

    @Test
    public void aboutUsShowsTheServiceLineAndCopyrightAndOpensThePrivacyPolicy() throws Exception {
        SettingActivityX settings = settings("13800000001", "secret1");
        settings.findViewById(R.id.ll_about).performClick();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // All three texts are polled for together, so the wait ends only when the page shows every
        // one of them.
        assertTrue(idleUntil(() -> shows(about.getWindow().getDecorView(), "0757-12345678")
                && shows(about.getWindow().getDecorView(), "工作日 9:00-18:00")
                && shows(about.getWindow().getDecorView(), "城市新闻客户端 版权所有")));
        // 隐私政策 opens the privacy policy, not the user agreement
        assertTrue(Screens.tap(about.getWindow().getDecorView(), "隐私政策"));
        // A one-element array lets the lambda store the intent it finds, because lambdas can
        // capture only effectively final locals.
        Intent[] policy = new Intent[1];
        assertTrue(idleUntil(() -> (policy[0] = shadowOf(about).getNextStartedActivity()) != null));
        assertEquals(PrivacyActivity.class.getName(), policy[0].getComponent().getClassName());
        // The default is true, so a missing extra fails the check; only an explicit false passes.
        assertFalse(policy[0].getBooleanExtra("IS_USER_AGREEMENT", true));
    }

    /** The visible view showing the word, laid out with a size a finger can find. */
    private static View entry(View page, String word) {
        // The word is the assertion message, so a failure names the entry that is missing.
        assertTrue(word, shows(page, word));
        View v = Screens.find(page, word);
        // A zero width or height means the view was never laid out or is collapsed, and no finger
        // could hit it.
        assertTrue(word, v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    @Test
    public void menuAndSettingsEntriesShowTheirWords() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        for (String word : new String[] {"我的收藏", "我的钱包", "签到", "意见反馈", "常见问题", "用户协议"}) {
            entry(mine.page, word);
        }
        // the count rows hold their labels: a tap on 关注 opens the followed accounts
        assertTrue(Screens.tap(mine.page, "关注"));
        // The tap on the label must reach the count row's handler and start the followed-accounts
        // screen.
        assertEquals(MyAttentionActivity.class.getName(), shadowOf(mine.main).getNextStartedActivity().getComponent().getClassName());
        entry(mine.page, "设置").performClick();
        SettingActivityX settings = Robolectric.buildActivity(SettingActivityX.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View page = settings.getWindow().getDecorView();
        // Checking ids proves the word sits on the intended control, not on some other view with
        // the same text.
        assertEquals(R.id.smallCTv, entry(page, "小").getId());
        assertEquals(R.id.middleCTv, entry(page, "中").getId());
        assertEquals(R.id.tv_reset_password, entry(page, "修改密码").getId());
        assertEquals(R.id.tv_destroy_count, entry(page, "注销账号").getId());
        // the switch rows hold their words: a tap on one flips its switch
        View autoplay = settings.findViewById(R.id.allvideoSW);
        // The check compares against the state before the tap, so it holds whatever the switch's
        // default is.
        boolean was = autoplay.isSelected();
        assertTrue(Screens.tap(page, "非WiFi网络播放视频"));
        assertEquals(!was, autoplay.isSelected());
        CheckedTextView big = (CheckedTextView) entry(page, "大");
        // performClick on a CheckedTextView only reports the click; the check that follows proves
        // the screen's own handler ticks 大.
        big.performClick();
        assertTrue(big.isChecked());
    }
}

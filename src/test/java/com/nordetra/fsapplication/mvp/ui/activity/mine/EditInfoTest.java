/*
 * Drives the signed-in user's own pages under Robolectric against the shared backend. Each screen
 * is built from the intent the previous one started, so taps chain from the 我的 page to the
 * personal page, then to 编辑资料, then to the nickname field. The first test checks a new nickname in
 * three places at once: the backend store, the login session and the personal page that is still
 * open. The second test opens a rejected video's reason dialog. Every test signs in first and is
 * signed out afterwards, so tests share only the backend and its stored data.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** A nickname changed in 编辑资料 is stored and shown on the personal page; 绑定微信 stands in sight at its row's size. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Called so the shared backend is ready before any test; its return value is not needed
        // here.
        BackendServer.shared();
    }

    @After
    public void signOut() {
        // Runs after each test so the next one starts signed out, whatever this one left behind.
        SignedIn.out();
    }

    @Test
    public void newNicknameIsStoredAndShown() throws Exception {
        // The returned user is kept for its userid, which picks this user's row out of the store's
        // users table at the end.
        User user = SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.img_avatar).performClick();
        // The personal page exists only as the intent the main activity recorded on the avatar
        // tap; building it from that intent gives it the extras the app passed.
        Activity own = Robolectric.buildActivity(PersonalHomePageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View ownPage = own.findViewById(android.R.id.content);
        assertTrue(Screens.idleUntil(() -> Screens.shows(ownPage, "测试用户")));

        own.findViewById(R.id.tv_edit).performClick();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        TextView name = edit.findViewById(R.id.tv_user_name);
        assertTrue(Screens.idleUntil(() -> "测试用户".contentEquals(name.getText())));
        // the loaded avatar keeps its place: 昵称 stays in sight
        ImageView avatar = edit.findViewById(R.id.iv_user_img);
        // Waiting for the avatar first means the layout taken next measures the page with the
        // image in place.
        assertTrue(Screens.idleUntil(() -> avatar.getDrawable() != null));
        // 绑定微信 is a picture in sight as high as the rows' other controls
        Screens.layOut(edit.getWindow().getDecorView());
        View weixin = edit.findViewById(R.id.iv_bind_weixin);
        assertTrue(Screens.wholly(weixin) && weixin.getWidth() >= 24 && weixin.getHeight() >= 24);
        assertTrue(Screens.tap(edit.getWindow().getDecorView(), "昵称"));
        // The nickname screen is started for a result, and the recorded request carries the intent
        // needed both to build that screen and to hand its result back.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        Activity field = Robolectric.buildActivity(EditNicknameActivity.class, asked.intent).setup().get();
        ((EditText) field.findViewById(R.id.et_field)).setText("新昵称");
        field.findViewById(R.id.tv_field_save).performClick();
        // Delivers the field screen's result code and data to the edit screen as the answer to the
        // original request, as if the field screen had finished; without it the name row would not
        // change.
        shadowOf(edit).receiveResult(asked.intent, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());

        assertTrue(Screens.idleUntil(() -> "新昵称".contentEquals(name.getText())));
        // The final get() throws, failing the test, if no stored user row has this user's id.
        assertEquals("新昵称", BackendServer.shared().store().table("users").stream()
                .filter(u -> user.userid.equals(u.get("id").getAsString())).findFirst().get().get("nickname").getAsString());
        assertEquals("新昵称", LoginSession.getInstance().getUser().nickname);
        // The personal page opened before the edit is checked again, so it must pick up the new
        // name without being rebuilt.
        assertTrue(Screens.idleUntil(() -> Screens.shows(ownPage, "新昵称")));
    }

    @Test
    public void ownRejectedVideoTellsWhy() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.img_avatar).performClick();
        Activity own = Robolectric.buildActivity(PersonalHomePageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View ownPage = own.findViewById(android.R.id.content);
        assertTrue(Screens.idleUntil(() -> Screens.shows(ownPage, "随手拍")));
        assertTrue(Screens.tap(ownPage, "随手拍"));
        // the user's video the review turned down is listed, with its length, and 未通过, which tells why
        assertTrue(Screens.idleUntil(() -> Screens.shows(ownPage, "雨夜的站台") && Screens.shows(ownPage, "未通过")
                && Screens.shows(ownPage, "00:32")));
        Screens.find(ownPage, "未通过").performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "画面不清晰，请重新拍摄")));
    }
}

/*
 * Follows the 问吧 certification flow from the app's start under Robolectric against the shared
 * BackendServer. A person applies in two screens with photos and a chosen field; a unit is refused
 * a wrong SMS code and then accepted with the right one. Each step clicks a view and builds the
 * intent it started into the next activity. Picker and chooser results are fed back through
 * receiveResult. The server's stored application row is then read to check what was sent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static com.nordetra.fsapplication.mvp.ui.activity.ShortcutScreenTest.hosted;
import static com.nordetra.fsapplication.mvp.ui.activity.ShortcutScreenTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivityDper;
import com.nordetra.fsapplication.mvp.ui.activity.ShortcutScreenTest;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.CircleAskFragment;
import com.nordetra.fsapplication.mvp.ui.activity.index.ChannelSelectActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TabStripView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * 问吧 certified answerer: from 问吧's 认证 a person applies in two steps (name, ID number
 * and both ID photos; then a field and an introduction), a unit with the SMS code sent to its
 * phone; the server keeps the application and answers the status.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyAskTest {
    /**
     * Set by askPage and used by each test as the screen that starts ApplyAskActivity, so askPage
     * must run before it is read.
     */
    private MainActivityDper hub;

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void grant() {
        // Granted before every test so photo picking and the camera are not stopped by permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * 问吧 as the user reaches it from the app's start: 首页's channel button, 添加到桌面 pins 本地,
     * the launcher opens the shortcut's screen, and its 便民 tab shows 问吧.
     */
    private View askPage() throws Exception {
        MainActivity main = MinePage.open().main;
        TabStripView tabs = main.findViewById(R.id.tabBar);
        // The first tab is clicked so the home fragment is shown before its views are looked up.
        tabs.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> tabs.findFragment("首页").getView() != null));
        View home = tabs.findFragment("首页").getView();
        ViewPager channels = home.findViewById(R.id.vp_content);
        // The channel pager must have loaded at least one channel before its channel button is
        // used.
        assertTrue(idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0));
        home.findViewById(R.id.channelSelectImg).performClick();
        // pinLocal returns the screen reached from the pinned shortcut, and the rest of the flow
        // starts from it.
        hub = ShortcutScreenTest.pinLocal(next(main, ChannelSelectActivity.class));
        TabLayout bottom = hub.findViewById(R.id.tab_bottom);
        bottom.getTabAt(0).view.performClick();
        View[] service = new View[1];
        // The one-element array lets the polling lambda hand back the view it found.
        assertTrue(idleUntil(() -> (service[0] = find(hub.getWindow().getDecorView(), "问吧")) != null));
        service[0].performClick();
        Fragment[] ask = new Fragment[1];
        // The fragment is waited for until it is hosted and also has a view; askPage returns that
        // view, which must not be null.
        assertTrue(idleUntil(() -> (ask[0] = hosted(hub.getSupportFragmentManager(), CircleAskFragment.class)) != null
                && ask[0].getView() != null));
        // what was started on the way (the app's screens before the launcher) is behind the user now
        while (shadowOf(hub).getNextStartedActivity() != null) {
            continue;
        }
        return ask[0].getView();
    }

    /** Picks a photo from the gallery through the screen's picker sheet, as the user does. */
    private static void pickPhoto(Activity screen, View area, String name) throws Exception {
        // A real 8 by 8 PNG in the cache directory gives the returned path a file that can be
        // decoded and uploaded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Comparing by reference with the dialog seen before the click makes the wait end only
        // when a new sheet appears.
        Dialog before = ShadowDialog.getLatestDialog();
        area.performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from).performClick();
        // The picker is opened for a result, and that start is also queued among plain started
        // activities.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Removing the duplicate here keeps a later next(...) from reading the picker instead of
        // the following screen.
        shadowOf(screen).getNextStartedActivity();
        // The result lists exactly one image path under images, as the screen reads it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(List.of(photo.getPath()))));
    }

    /** The user's application as the server keeps it, or null. */
    private static JsonObject application(String uid) throws Exception {
        // Only the first row is returned when the uid has several applications.
        List<JsonObject> rows = BackendServer.shared().store().where("ask_auths", "uid", uid);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void personAppliesInTwoSteps() throws Exception {
        SignedIn.as("13800000001", "secret1");
        View ask = askPage();
        // The 认证 entry opens the status screen from which both kinds of application start.
        ask.findViewById(R.id.ask_info_view).performClick();
        ApplyAskActivity apply = next(hub, ApplyAskActivity.class);
        // 提交 on the status panel, with no application yet, puts the panel away.
        apply.findViewById(R.id.submitTv).performClick();
        assertTrue(idleUntil(() -> apply.findViewById(R.id.statusLayout).getVisibility() == View.GONE));
        apply.findViewById(R.id.personLayout).performClick();

        ApplyAskPersonFirstActivity first = next(apply, ApplyAskPersonFirstActivity.class);
        View firstPage = first.getWindow().getDecorView();
        // Fields are found by their hint text, as a user sees them on the empty form.
        Screens.field(firstPage, "请输入申请人姓名").setText("李明");
        Screens.field(firstPage, "请输入身份证号码").setText("440604199003071236");
        pickPhoto(first, first.findViewById(R.id.positiveLayout), "front.png");
        pickPhoto(first, first.findViewById(R.id.opposiveLayout), "back.png");
        first.findViewById(R.id.nextStep).performClick();

        ApplyAskPersonSecondActivity second = next(first, ApplyAskPersonSecondActivity.class);
        View secondPage = second.getWindow().getDecorView();
        Screens.layOut(secondPage);
        // String.valueOf turns a null hint into the text null, which does not contain the word, so
        // views without a hint are skipped instead of throwing.
        Screens.first(secondPage, v -> v instanceof TextView && String.valueOf(((TextView) v).getHint()).contains("擅长领域")
                && Screens.reachable(v)).performClick();
        // The chooser is opened for a result and also queued as a plain start, so both queues are
        // read.
        ShadowActivity.IntentForResult choosing = shadowOf(second).getNextStartedActivityForResult();
        shadowOf(second).getNextStartedActivity();
        // The chooser is built from the very intent the second screen started, so its result is
        // answered to that request.
        ChooseFiledActivity fields = Robolectric.buildActivity(ChooseFiledActivity.class, choosing.intent).setup().get();
        RecyclerView list = fields.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> shows(list, "法律咨询")));
        assertTrue(tap(list, "法律咨询"));
        find(list, "确定").performClick();
        // The chooser's own result code and intent are handed back, as the system would when it
        // finishes.
        shadowOf(second).receiveResult(choosing.intent, shadowOf(fields).getResultCode(), shadowOf(fields).getResultIntent());
        assertEquals("法律咨询", ((TextView) second.findViewById(R.id.goodTv)).getText().toString());
        Screens.field(secondPage, "请输入20个字以内的自我介绍").setText("十年律师执业经验");
        second.findViewById(R.id.submitTv).performClick();

        ApplyResultActivity result = next(second, ApplyResultActivity.class);
        assertTrue(shows(result.getWindow().getDecorView(), "审核已提交！"));
        // uid 1 is the user of the phone ending in 01 who signed in above.
        JsonObject kept = application("1");
        assertEquals("李明", kept.get("realname").getAsString());
        assertEquals("440604199003071236", kept.get("idcard").getAsString());
        assertEquals("法律咨询", kept.get("field_name").getAsString());
        assertEquals("十年律师执业经验", kept.get("desc").getAsString());
        // Both ID photos must have been uploaded, so the kept values point into the server's
        // upload path.
        assertTrue(kept.get("img1").getAsString().contains("/static/upload") && kept.get("img2").getAsString().contains("/static/upload"));
        // A person's application is kept with status 1; the unit test below expects 2.
        assertEquals(1, kept.get("status").getAsInt());

        // 认证 again: the server answers that this user is certified, and the screen says so
        ask.findViewById(R.id.ask_info_view).performClick();
        // The screen reports the server's answer in a toast, polled for because the reply is
        // asynchronous.
        assertTrue(idleUntil(() -> "您已认证成功请到 个人中心-个人主页查看".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void unitIsRefusedAWrongSmsCode() throws Exception {
        // User 2 has no application in this test, so a null row later means the refused request
        // stored nothing.
        SignedIn.as("13800000002", "secret2");
        Store store = BackendServer.shared().store();
        View ask = askPage();
        ask.findViewById(R.id.ask_info_view).performClick();
        ApplyAskActivity apply = next(hub, ApplyAskActivity.class);
        apply.findViewById(R.id.companyLayout).performClick();

        ApplyAskCompanyActivity unit = next(apply, ApplyAskCompanyActivity.class);
        // The image code is kept per device id, which is the key used to read it back.
        String device = KeyboardUtils.getDeviceId();
        // The unit screen asks for an image code on opening, and the SMS request below needs it
        // filled in.
        assertTrue(idleUntil(() -> store.lastImageCode(device) != null));
        ((EditText) unit.findViewById(R.id.des_et)).setText("城市法律服务中心");
        ((EditText) unit.findViewById(R.id.relName_et)).setText("王芳");
        ((EditText) unit.findViewById(R.id.phone_et)).setText("13900000009");
        ((EditText) unit.findViewById(R.id.img_code_tv)).setText(store.lastImageCode(device));
        unit.findViewById(R.id.tv_send_confirm).performClick();
        // The server records the SMS it sends to the contact phone, and the test reads the sent
        // code from there.
        assertTrue(idleUntil(() -> store.lastSms("13900000009") != null));
        String sent = store.lastSms("13900000009");
        pickPhoto(unit, unit.findViewById(R.id.choose_photo), "license.png");

        ((EditText) unit.findViewById(R.id.tv_confirm_code)).setText(sent.equals("000000") ? "111111" : "000000");
        // The typed code is always different from the sent one: if 000000 was sent, 111111 is
        // typed, otherwise 000000.
        unit.findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused request must not leave any application for user 2.
        assertEquals(null, application("2"));
        assertFalse(unit.isFinishing());

        ((EditText) unit.findViewById(R.id.tv_confirm_code)).setText(sent);
        // The right code is typed into the same screen, so the retry needs no new SMS.
        unit.findViewById(R.id.btn_send).performClick();
        ApplyResultActivity result = next(unit, ApplyResultActivity.class);
        assertTrue(shows(result.getWindow().getDecorView(), "审核已提交！"));
        assertEquals("城市法律服务中心", application("2").get("name").getAsString());
        // The unit's application is kept with status 2.
        assertEquals(2, application("2").get("status").getAsInt());
    }
}

/*
 * Robolectric tests walk the news-tip flow against the shared backend. form() signs in, grants
 * permissions, opens the tips list, taps 我要报料 and chooses an option in the sheet it raises. next()
 * then builds whichever activity the previous screen started, after checking its class. One test
 * submits text and checks the store's revelations table, the detail page and the list's layout;
 * the other opens the recorder from 录音 and checks that its clock starts. next and tipForm are
 * static and package-visible so DiscloseAddressTest can reuse them, and each test ends signed out
 * by the @After.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.telvalix.shrmt.android.SubApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Signed in, 我要报料 → 图文 → the tip's text → submit; it is stored, its page shows it and the
 * list holds it; 音频报料's 录音 button stands in sight and a tap starts the recording. (Its address: DiscloseAddressTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AskDiscloseTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Called only for its effect, so the shared backend is running before any screen loads
        // data; the returned server is fetched again where a test needs its store.
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * Takes (and removes) the latest started intent, so the caller must first make sure one was
     * started, as the submit test does by waiting on peekNextStartedActivity; setup() runs create,
     * start and resume.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(type, sent).setup().get();
    }

    /** Signed in, 我要报料 → 图文: the tip form, its config loaded. */
    static AskDiscloseActivity tipForm() throws Exception {
        // The sheet's 图文 entry has the id share_wechat; the id is used here as it stands.
        return form(R.id.share_wechat);
    }

    /** Signed in, 我要报料 → the sheet's option (图文报料, 音频报料...): its form, its config loaded. */
    static AskDiscloseActivity form(int option) throws Exception {
        SignedIn.as("13800000001", "secret1");
        // All the permissions any option's form may ask for are granted at once, so neither the 图文
        // nor the 音频 path stops on a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DiscloseActivity tips = Robolectric.buildActivity(DiscloseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class)).setup().get();
        // A seeded tip in the list shows that the list's request has returned before 我要报料 is
        // tapped.
        assertTrue(idleUntil(() -> shows(tips.getWindow().getDecorView(), "东湖路井盖缺失")));
        // Both must hold: the button lies wholly inside the window, and the tap on it lands.
        assertTrue(Screens.wholly(Screens.find(tips.getWindow().getDecorView(), "我要报料")) && Screens.tap(tips.getWindow().getDecorView(), "我要报料"));
        // The options come in a dialog, so its views are only found once it has been shown.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(option).performClick();

        AskDiscloseActivity ask = next(tips, AskDiscloseActivity.class);
        assertTrue(idleUntil(() -> shows(ask.getWindow().getDecorView(), "13800000001"))); // the config, loaded
        return ask;
    }

    @Test
    public void submittedTipIsStoredShownAndListed() throws Exception {
        AskDiscloseActivity ask = tipForm();
        ((EditText) ask.findViewById(R.id.disclose_content)).setText("滨江公园护栏松动，存在安全隐患。");
        assertTrue(Screens.tap(ask.getWindow().getDecorView(), "提交"));

        Store store = BackendServer.shared().store();
        // Submitting is asynchronous, so the store is polled until the row with this text appears,
        // and only then is it read.
        assertTrue(idleUntil(() -> !store.where("revelations", "content", "滨江公园护栏松动，存在安全隐患。").isEmpty()));
        JsonObject stored = store.where("revelations", "content", "滨江公园护栏松动，存在安全隐患。").get(0);
        // Author id 1 is the store's id for the account that form() signs in with.
        assertEquals("1", stored.get("create_uid").getAsString());
        // The detail screen is started after the store answers; waiting here keeps next() from
        // reading a missing intent.
        assertTrue(idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null));
        DiscloseDetailActivity detail = next(ask, DiscloseDetailActivity.class);
        assertTrue(idleUntil(() -> shows(detail.getWindow().getDecorView(), "滨江公园护栏松动")));

        // A fresh list screen fetches again, so the new tip shows only if the backend lists it.
        DiscloseActivity again = Robolectric.buildActivity(DiscloseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(again.getWindow().getDecorView(), "滨江公园护栏松动")));
        // the title bar stands at the page's top, across the window, and the list's first row below it, not under it
        View bar = again.findViewById(R.id.titleBar);
        RecyclerView list = again.findViewById(R.id.view_main);
        // With the list scrolled to its top, getChildAt(0) is the first row and not a recycled one
        // further down.
        list.scrollToPosition(0);
        Screens.layOut(bar);
        assertTrue(Screens.heads(bar, list.getChildAt(0)));
    }

    @Test
    public void voiceTipRecordButtonStartsRecording() throws Exception {
        // The sheet's 音频报料 entry has the id share_qq.
        AskDiscloseActivity ask = form(R.id.share_qq); // 音频报料
        assertTrue(Screens.tap(ask.getWindow().getDecorView(), "录音"));
        ShadowActivity.IntentForResult asked = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(RecordVoiceActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The recorder is built from the intent the form sent for a result, so it gets the extras
        // the form passed.
        ActivityController<RecordVoiceActivity> record = Robolectric.buildActivity(RecordVoiceActivity.class, asked.intent).setup();
        View page = record.get().getWindow().getDecorView();
        // 录音: its button stands whole in the window, a finger's size, and a tap starts the clock
        View button = SubApp.picture(page, "录音");
        assertTrue(Screens.wholly(button) && button.getWidth() >= 48);
        button.performClick();
        assertTrue(idleUntil(() -> shows(page, "00:00:0")));
        // The recorder is taken through pause, stop and destroy, so the recording started by the
        // tap ends with the test.
        record.pause().stop().destroy();
    }
}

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
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Job 16: signed in, 我要报料 → 图文 → the tip's text → submit; it is stored, its page shows it and the
 * list holds it. (Its address: DiscloseAddressTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AskDiscloseTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(type, sent).setup().get();
    }

    /** Signed in, 我要报料 → 图文: the tip form, its config loaded. */
    static AskDiscloseActivity tipForm() throws Exception {
        SignedIn.as("13800000001", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DiscloseActivity tips = Robolectric.buildActivity(DiscloseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(tips.getWindow().getDecorView(), "东湖路井盖缺失")));
        tips.findViewById(R.id.ask_disclose_text).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();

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
        assertTrue(idleUntil(() -> !store.where("revelations", "content", "滨江公园护栏松动，存在安全隐患。").isEmpty()));
        JsonObject stored = store.where("revelations", "content", "滨江公园护栏松动，存在安全隐患。").get(0);
        assertEquals("1", stored.get("create_uid").getAsString());
        assertTrue(idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null));
        DiscloseDetailActivity detail = next(ask, DiscloseDetailActivity.class);
        assertTrue(idleUntil(() -> shows(detail.getWindow().getDecorView(), "滨江公园护栏松动")));

        DiscloseActivity again = Robolectric.buildActivity(DiscloseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscloseActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(again.getWindow().getDecorView(), "滨江公园护栏松动")));
        // the title bar stands at the page's top, across the window, and the list's first row below it, not under it
        View bar = again.findViewById(R.id.titleBar);
        RecyclerView list = again.findViewById(R.id.view_main);
        list.scrollToPosition(0);
        Screens.layOut(bar);
        int top = Screens.at(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0))[1]; // the page's root
        assertTrue(Screens.at(bar)[1] == top && bar.getWidth() == Screens.WIDTH && Screens.at(list.getChildAt(0))[1] >= top + bar.getHeight());
    }
}

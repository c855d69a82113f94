package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PoiAroundSearchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Job 16: signed in, 我要报料 → 图文 → the tip's text → submit; it is stored, its page shows it and the
 * list holds it. The tip's address row opens the place picker.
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

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(type, sent).setup().get();
    }

    /** Signed in, 我要报料 → 图文: the tip form, its config loaded. */
    private static AskDiscloseActivity tipForm() throws Exception {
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
        ask.findViewById(R.id.submit).performClick();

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
    }

    /**
     * After the agreement at the app's start, the address row locates the device and opens the
     * AMap picker, whose place search now runs (before, it threw for want of the privacy consent and
     * the picker died). AMap's search speaks HTTPS to its own hosts and no AMap key ships, so no place
     * comes back: the picker says so.
     */
    @Test
    public void addressRowOpensThePlacePicker() throws Exception {
        Robolectric.buildActivity(SplanActivityX.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5020);
        here.setLongitude(114.3000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AskDiscloseActivity ask = tipForm();

        ask.findViewById(R.id.address_container).performClick();
        assertTrue(idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null));
        Intent sent = shadowOf(ask).peekNextStartedActivity();
        assertEquals(30.5020, sent.getDoubleExtra("lat", 0), 1e-6);
        PoiAroundSearchActivity picker = next(ask, PoiAroundSearchActivity.class);
        assertTrue(idleUntil(() -> "没有搜索结果".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(picker.isFinishing());
        assertEquals(0, ((ListView) picker.findViewById(R.id.listView)).getAdapter().getCount());
    }
}

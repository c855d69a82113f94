package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseTest.next;
import static com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseTest.tipForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PoiAroundSearchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A news tip's address, in a JVM of its own: the app's location client is made once,
 * with the application of the test that first locates.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscloseAddressTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * After the agreement at the app's start, the address row locates the device and opens the
     * place picker, which lists the homes around it (of its type, within its 5 km, nearest first:
     * no park, nor the estate 11 km off) under 不显示位置. The tapped one comes back with its
     * coordinates, the form shows it, and the submitted tip keeps it as its address.
     */
    @Test
    public void pickedAddressIsShownAndStored() throws Exception {
        ActivityController<SplanActivityX> splash = Robolectric.buildActivity(SplanActivityX.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause().stop().destroy(); // finished, as the system ends it
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5020);
        here.setLongitude(114.3000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AskDiscloseActivity ask = tipForm();

        ask.findViewById(R.id.address_container).performClick();
        assertTrue(idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null));
        Intent sent = shadowOf(ask).peekNextStartedActivity();
        PoiAroundSearchActivity picker = next(ask, PoiAroundSearchActivity.class);
        ListView places = picker.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> shows(places, "东湖新村")));
        assertTrue(shows(places.getChildAt(0), "不显示位置") && shows(places.getChildAt(1), "江景花园小区"));
        assertFalse(shows(places, "公园") || shows(places, "云湖山庄"));
        shadowOf(places).performItemClick(1);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(30.5012, picked.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(114.3021, picked.getDoubleExtra("lon", 0), 1e-6);
        shadowOf(ask).receiveResult(sent, shadowOf(picker).getResultCode(), picked);
        assertTrue(shows(ask.findViewById(R.id.address_text), "江景花园小区"));

        ((EditText) ask.findViewById(R.id.disclose_content)).setText("小区门口路灯不亮。");
        ask.findViewById(R.id.submit).performClick();
        Store store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> !store.where("revelations", "content", "小区门口路灯不亮。").isEmpty()));
        assertEquals("江景花园小区", store.where("revelations", "content", "小区门口路灯不亮。").get(0).get("address").getAsString());
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.widget.TabStripView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

/**
 * A live room's red envelope: a signed-in viewer opens 直播 → 活动直播 → the marathon, taps the
 * envelope, grabs a share and sees their amount and who got what; the share is theirs in the store.
 * A second grab of the same envelope is refused, and the viewer is told why.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRedEnvelopeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void viewerGrabsTheRoomsRedEnvelope() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> tabs.findFragment("直播") != null && tabs.findFragment("直播").getView() != null));
        View live = tabs.findFragment("直播").getView();
        assertTrue(idleUntil(() -> shows(live, "活动直播")));
        // the banner's loaded picture leaves its title in sight
        assertTrue(idleUntil(() -> {
            ImageView banner = live.findViewById(R.id.focus_image);
            return banner != null && banner.getDrawable() != null && Screens.inSight(live, "新年音乐会直播");
        }));
        Screens.find(live, "活动直播").performClick();
        assertTrue(idleUntil(() -> shows(live, "城市马拉松")));
        // the row's thumbnail, loaded, and its title stand together in the list's first screen
        assertTrue(idleUntil(() -> {
            Screens.layOut(live);
            View title = Screens.first(live, v -> v.getId() == R.id.title && "城市马拉松".contentEquals(((TextView) v).getText()));
            ImageView thumb = ((View) title.getParent()).findViewById(R.id.ivThumbnail);
            return thumb.getDrawable() != null && thumb.getGlobalVisibleRect(new Rect()) && title.getGlobalVisibleRect(new Rect());
        }));
        assertTrue(Screens.tap(live, "城市马拉松"));

        Intent preIntent = shadowOf(main).getNextStartedActivity();
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class, preIntent).setup().get();
        Intent[] room = new Intent[1];
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));
        // A phone has a screen brightness setting, which the room's gesture layer reads.
        Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ZhiboActivityXMix zhibo = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();

        // The same viewer has the room open on a second phone too, its envelope offered there as well.
        ZhiboActivityXMix second = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();
        Dialog other = envelope(second);
        Dialog dialog = envelope(zhibo);

        // The grab: 100 coins in 10 shares; the dialog shows the viewer's share and the list of takers.
        dialog.findViewById(R.id.iv_close).performClick();
        View shown = dialog.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(shown, "10金币") && shows(shown, "测试用户")));
        JsonObject take = backend.store().find("live_red_takes", "red_id", "1");
        assertEquals("1", take.get("uid").getAsString());
        assertEquals(10, take.get("amount").getAsInt());
        assertEquals(10, backend.store().find("users", "id", "1").get("coin_num").getAsInt());

        // A second grab, on the other phone, is refused with the server's reason.
        Thread.sleep(450);
        other.findViewById(R.id.iv_close).performClick();
        assertTrue(idleUntil(() -> "您已经领过这个红包了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, backend.store().where("live_red_takes", "red_id", "1").size());
    }

    /** Taps the room's envelope (the room drops taps within 0.4 s of the last) until its dialog shows the envelope. */
    private static Dialog envelope(ZhiboActivityXMix zhibo) throws InterruptedException {
        View envelope = zhibo.findViewById(R.id.ll_envelope_btn);
        long[] last = {0};
        assertTrue(idleUntil(() -> {
            if (envelope.getVisibility() == View.VISIBLE && System.currentTimeMillis() - last[0] > 450) {
                last[0] = System.currentTimeMillis();
                envelope.performClick();
            }
            Dialog shown = ReflectionHelpers.getField(zhibo, "redEnvelopeGetDialog");
            return shown != null && shown.isShowing() && shows(shown.getWindow().getDecorView(), "为选手加油");
        }));
        return ReflectionHelpers.getField(zhibo, "redEnvelopeGetDialog");
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.utils.SharedPrefsHelper;
import stubs.backend.BackendServer;

/**
 * A live broadcast (job 7): a live item opens the pre-room, which checks the invitation, loads the
 * room and hands it to the live room, which plays its stream and offers gifts; a visitor's comment
 * there reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboActivityXMixTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void liveItemOpensTheRoomWhereAVisitorComments() throws Exception {
        // A later start of the app: the splash loads the reward settings.
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        Robolectric.buildActivity(SplanActivityX.class).setup();
        assertTrue(idleUntil(() -> RewardConfigHolder.rewardConfig != null));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiboPreActivity.start(caller, "4001");
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        Intent[] room = new Intent[1];
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));
        assertEquals(ZhiboActivityXMix.class.getName(), room[0].getComponent().getClassName());
        assertTrue(pre.isFinishing());

        // A phone has a screen brightness setting, which the room's gesture layer reads.
        Settings.System.putInt(caller.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ZhiboActivityXMix live = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();
        // the coming broadcast plays its preview, and gifts can be given
        assertEquals(View.VISIBLE, live.findViewById(R.id.playStatus).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.img_reward).getVisibility());
        live.findViewById(R.id.pager_bottom).findViewById(R.id.comment_tv).performClick();
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommentDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("现场气氛很好");
        dialog.findViewById(R.id.send_button).performClick();

        assertTrue(idleUntil(() -> backend.store().where("comments", "cid", "4001").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("现场气氛很好"))));
    }
}

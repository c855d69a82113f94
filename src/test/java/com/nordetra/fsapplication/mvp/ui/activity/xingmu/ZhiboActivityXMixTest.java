package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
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
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * A live broadcast (job 7): a live item opens the pre-room, which checks the invitation, loads the
 * room and hands it to the live room; a visitor's comment there reaches the server. A room with a
 * comment tab lists the broadcast's comments there.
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
        live.findViewById(R.id.pager_bottom).findViewById(R.id.comment_tv).performClick();
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommentDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("现场气氛很好");
        dialog.findViewById(R.id.send_button).performClick();

        assertTrue(idleUntil(() -> backend.store().where("comments", "cid", "4001").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("现场气氛很好"))));
    }

    @Test
    public void roomWithACommentTabListsItsComments() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiboPreActivity.start(caller, "4002");
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent[] room = new Intent[1];
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));

        Settings.System.putInt(caller.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ZhiboActivityXMix live = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();
        assertTrue(idleUntil(() -> live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommentFragment && f.getView() != null)));
        View comments = live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentFragment).findFirst().get().requireView();
        assertTrue(idleUntil(() -> shows(comments, "发布会信息很及时")));
    }
}

package com.nordetra.fsapplication.mvp.ui.fragment.live;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.layOut;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.OtherMember;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * Live chat (H6): a signed-in viewer in a live room with chat signs in to IM, joins the room's
 * group, sees the messages they send there, and sees what another member of the group sends and gives. The
 * live room plays its stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboImFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    private static void comment(ZhiboActivityXMix live, String text) {
        live.findViewById(R.id.pager_bottom).findViewById(R.id.comment_tv).performClick();
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommentDialog && d.isShowing()).findFirst().orElse(null);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_input)).setText(text);
        dialog.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void viewerChatsWithTheRoom() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiboPreActivity.start(caller, "4004");
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent[] room = new Intent[1];
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));
        Settings.System.putInt(caller.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // on Wi-Fi, where the room plays without asking first
        shadowOf((ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ZhiboActivityXMix live = Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();
        View page = live.getWindow().getDecorView();
        // a room that is live plays its stream
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(live, "livePlayer") != null));
        assertEquals(backend.baseUrl() + "static/live4004.m3u8", ((TXLivePlayer) ReflectionHelpers.getField(live, "livePlayer")).getPlayUrl());

        // The chat tab asks the backend for the room's group, signs in to IM and joins it.
        assertTrue(idleUntil(() -> {
            shows(page, "");
            JsonObject group = backend.store().find("im_groups", "cid", "4004");
            return group != null && backend.store().where("im_members", "groupID", group.get("groupID").getAsString())
                    .stream().anyMatch(m -> "1".equals(m.get("identifier").getAsString()));
        }));
        String groupId = backend.store().find("im_groups", "cid", "4004").get("groupID").getAsString();

        comment(live, "开场真精彩");
        assertTrue(idleUntil(() -> shows(page, "开场真精彩")));
        // Writing the next message takes a moment (the room ignores taps less than 400 ms apart).
        Thread.sleep(500);
        comment(live, "主持人好");
        assertTrue(idleUntil(() -> shows(page, "主持人好")));
        assertEquals(2, backend.store().where("im_messages", "groupID", groupId).size());

        // Another member (读者小王) signs in to IM on their phone, joins the group and writes to it.
        OtherMember wang = new OtherMember("13800000002", "secret2");
        wang.say(groupId, "大家新年好");
        assertTrue(idleUntil(() -> shows(page, "读者小王: 大家新年好")));

        // The user scrolls back to older messages while two more come in: a tip counts them
        // (2条消息), and tapping it jumps to the newest.
        View row = find(page, "读者小王: 大家新年好");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView chat = (RecyclerView) row;
        for (int i = 0; i < 20 && !chat.canScrollVertically(-1); i++) {
            String line = "读者小王: 第" + i + "句";
            wang.say(groupId, line.substring(6));
            assertTrue(idleUntil(() -> shows(page, line)));
        }
        // (what came while a lookup scrolled the list is read first)
        tap(page, "条消息");
        chat.scrollToPosition(0);
        layOut(page);
        wang.say(groupId, "还有人在吗");
        assertTrue(idleUntil(() -> shows(page, "1条消息")));
        wang.say(groupId, "晚会开始了");
        assertTrue(idleUntil(() -> shows(page, "2条消息")));
        // read a little past the start: from the very start the jump below stops on its first
        // frame under Robolectric (not tried on a device)
        chat.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(tap(page, "2条消息"));
        assertTrue(idleUntil(() -> {
            layOut(page);
            return !chat.canScrollVertically(1);
        }));
        assertFalse(shows(page, "条消息"));

        // 读者小王 gives the room a 鲜花 while the user reads back: the tip jumps to its line in the chat, which (pictures,
        // name, gift, count) stands whole in sight.
        wang.give(groupId, "4004", "鲜花");
        assertTrue(idleUntil(() -> tap(page, "1条消息")));
        assertTrue(idleUntil(() -> {
            View gift = Screens.exactly(page, "送了鲜花");
            return gift != null && Screens.wholly(Screens.row(gift));
        }));
    }
}

package com.nordetra.fsapplication.ydzb.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordetra.fsapplication.FileImageDecoder;
import com.nordetra.fsapplication.OtherMember;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.telvalix.shrmt.android.SubApp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The user live show's anchor: a host starts a live show with their own title and cover;
 * the room is registered with the room server and listed on the index, the anchor's heartbeat shows
 * the viewer who entered it (their count and picture), whom its 在线观众 lists, and what they write appears on the anchor's screen. The anchor sends a red
 * envelope from their coins and opens the goods window. Ending the show takes it off the index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoder.class) // the cover is shown from its file
public class YDZBLiveActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The view showing the text (the tab title). */
    private static View text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void coverChooserAsksToWriteTheCroppedCover() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // Everything but writing the pictures is granted: 选择封面 asks for it, as the cropped cover is written there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZhiboContainerActivity zhibo = Robolectric.buildActivity(ZhiboContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhiboContainerActivity.class)).setup().get();
        View page = zhibo.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "我行我秀")));
        text(page, "我行我秀").performClick();
        assertTrue(idleUntil(() -> zhibo.findViewById(R.id.start_live).isShown()));
        assertTrue(tap(page, "开播"));
        ShadowDialog.getLatestDialog().findViewById(R.id.landscape_button).performClick();
        YDZBStartLiveActivity start = open(YDZBStartLiveActivity.class, zhibo);
        assertTrue(tap(start.getWindow().getDecorView(), "选择封面"));
        assertNotNull(shadowOf(start).getLastRequestedPermission());
        assertTrue(Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void hostStartsALiveShowAndReadsAViewer() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // The phone grants what the app asks for: the camera, the microphone and the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZhiboContainerActivity zhibo = Robolectric.buildActivity(ZhiboContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhiboContainerActivity.class)).setup().get();
        View page = zhibo.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "我行我秀")));
        text(page, "我行我秀").performClick();
        assertTrue(idleUntil(() -> shows(page, "周末夜跑一起来") && zhibo.findViewById(R.id.start_live).isShown()));

        assertTrue(tap(page, "开播"));
        ShadowDialog.getLatestDialog().findViewById(R.id.landscape_button).performClick();
        YDZBStartLiveActivity start = open(YDZBStartLiveActivity.class, zhibo);
        ((EditText) start.findViewById(R.id.live_title_input)).setText("江边夜景慢直播");

        // The cover: a picture from the album, then cropped.
        assertTrue(tap(start.getWindow().getDecorView(), "选择封面"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mPhotoAlbum).performClick();
        Intent album = shadowOf(start).getNextStartedActivity();
        File picture = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(start).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        Intent crop = shadowOf(start).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(start).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> "上传封面成功".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(tap(start.getWindow().getDecorView(), "开始直播"));
        YDZBLiveActivity anchor = open(YDZBLiveActivity.class, start);
        View anchorPage = anchor.getWindow().getDecorView();

        // A viewer finds the room on the index and enters it.
        OtherMember viewer = new OtherMember("13800000001", "secret1");
        JsonObject listed = null;
        for (JsonElement item : viewer.call("appapi/live-show/index").getAsJsonArray("live")) {
            JsonObject room = item.getAsJsonObject().getAsJsonObject("live_info");
            if ("江边夜景慢直播".equals(room.get("title").getAsString())) {
                listed = room;
            }
        }
        assertNotNull(listed);
        assertTrue(listed.get("cover").getAsString().endsWith(".png"));
        String liveId = listed.get("live_id").getAsString();
        assertEquals(0, viewer.call("appapi/live-show/enter2", "live_id", liveId).get("error_code").getAsInt());
        // The room is registered with the room server, and the anchor is in its IM group.
        assertTrue(idleUntil(() -> backend.store().find("live_room_list", "roomID", "room_2") != null
                && backend.store().where("im_members", "groupID", "room_2").stream()
                .anyMatch(m -> "2".equals(m.get("identifier").getAsString()))));
        // The anchor's heartbeat shows the room's viewers.
        TextView members = anchor.findViewById(R.id.live_members_count);
        assertTrue(idleUntil(() -> "1".contentEquals(members.getText())) || idleUntil(() -> "1".contentEquals(members.getText())));
        // and the viewer's picture beside the count
        ImageView avatar = anchor.findViewById(R.id.member_avatar1);
        assertTrue(idleUntil(() -> {
            Screens.layOut(anchorPage);
            return avatar.getDrawable() != null && avatar.isShown() && Screens.wholly(avatar);
        }));
        // 在线观众 stands in sight on the anchor's screen and opens the list of who watches
        assertTrue(tap(anchorPage, "在线观众"));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "测试用户")));
        ShadowDialog.getLatestDialog().dismiss();

        // What the viewer writes appears on the anchor's screen.
        viewer.say(listed.get("roomnum").getAsString(), "主播晚上好");
        assertTrue(idleUntil(() -> shows(anchorPage, "测试用户：主播晚上好")));

        // The room server's room is reported as created.
        assertTrue(idleUntil(() -> backend.store().where("live_show_reports", "live_id", liveId).stream()
                .anyMatch(r -> "success".equals(r.get("result").getAsString()))));

        // 红包: the form shows the host's coins; 30 coins in 3 shares leave the host 70 and are announced to the room.
        assertTrue(SubApp.tapPicture(anchorPage, "红包"));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前剩余金币：100")));
        View envelope = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) envelope.findViewById(R.id.envelope_amount_input)).setText("30");
        ((EditText) envelope.findViewById(R.id.envelope_count_input)).setText("3");
        assertTrue(tap(envelope, "发红包"));
        assertTrue(idleUntil(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject red = backend.store().find("live_red_envelopes", "cid", liveId);
        assertEquals(3, red.get("total").getAsInt());
        assertEquals(70, backend.store().find("users", "id", "2").get("coin_num").getAsInt());
        assertTrue(idleUntil(() -> backend.store().where("im_messages", "groupID", "room_2").stream()
                .anyMatch(m -> "custom".equals(m.get("type").getAsString()) && new String(Base64.getDecoder().decode(m.get("data").getAsString()), StandardCharsets.UTF_8)
                        .contains("\\\"redId\\\":\\\"" + red.get("id").getAsString()))));

        // 商品: the host opens the goods window; the viewers' heartbeat opens their shop button and names the envelope.
        assertTrue(tap(anchorPage, "商品"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(idleUntil(() -> shows(anchorPage, "已开启")));
        JsonObject beat = viewer.call("appapi/live-show/heartbeat2", "live_id", liveId);
        assertEquals(1, beat.get("is_open_goods").getAsInt());
        assertEquals(red.get("id").getAsLong(), beat.get("red_envelope").getAsLong()); // the viewers' envelope button

        // The anchor ends the show: the summary shows, the show is over and 我行我秀 no longer lists it.
        anchor.findViewById(R.id.exit_room).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_finish).performClick();
        assertTrue(idleUntil(() -> "0".equals(backend.store().find("live_shows", "live_id", liveId).get("status").getAsString())));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(idleUntil(() -> !shows(page, "江边夜景慢直播") && shows(page, "周末夜跑一起来")));
    }
}

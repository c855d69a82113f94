package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivityReleaseBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Community: a signed-in member opens the community from the home's title bar, writes a
 * post on a topic with two photos and releases it. The photos go to the storage service
 * (shrmt.storageUrl), which keeps the files; the stand-in stores the post under the member with the
 * files' URLs, the 话题 tab lists it with both pictures and the 榜单 tab counts it for its topic. A post with a picked
 * video is listed with a tile that plays the kept video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ReleaseActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void postOnATopicShowsInBothTabs() throws Exception {
        SignedInMember.as("13800000001");
        Store store = BackendServer.shared().store();
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "社区"));
        CommunityActivity community = SubApp.next(main);
        View page = community.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "城市生活")));

        community.findViewById(R.id.iv_camera).performClick();
        ReleaseActivity release = SubApp.next(community);
        View form = release.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(form, "城市生活")));
        assertTrue(tap(form, "城市生活"));
        ActivityReleaseBinding binding = SubApp.binding(release);

        // The add tile opens the picker, which hands back the two photos the user chose.
        shadowOf(release.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The add tile is a tile of the grid's picture size, wholly in sight under the text field.
        View addTile = binding.rvList.getChildAt(0).findViewById(R.id.iv_pic);
        Screens.layOut(form);
        assertTrue(addTile.getWidth() >= 96 && addTile.getHeight() >= 96 && Screens.wholly(addTile));
        addTile.performClick();
        assertTrue(idleUntil(() -> shadowOf(release).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        File photo = new File(release.getCacheDir(), "IMG_7.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        Files.write(photo.toPath(), bytes);
        File photo2 = new File(release.getCacheDir(), "IMG_8.png");
        Files.write(photo2.toPath(), bytes);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(new LocalMedia(photo.getPath(), 0, "image/png"),
                new LocalMedia(photo2.getPath(), 0, "image/png")));
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertTrue(idleUntil(() -> shows(form, "上传成功") && store.table("storage_objects").stream()
                .filter(o -> o.get("key").getAsString().matches(".*/IMG_[78]\\.png")).count() == 2));
        JsonObject kept = store.table("storage_objects").stream()
                .filter(o -> o.get("key").getAsString().endsWith("/IMG_7.png")).findFirst().get();
        assertArrayEquals(bytes, Base64.getDecoder().decode(kept.get("bytes").getAsString()));

        binding.etContent.setText("周末去湿地公园看候鸟");
        assertTrue(tap(form, "发布"));
        assertTrue(idleUntil(release::isFinishing));
        List<JsonObject> stored = store.where("sub_community_articles", "texts", "周末去湿地公园看候鸟");
        assertEquals(1, stored.size());
        assertEquals("m1", stored.get(0).get("memberId").getAsString());
        assertEquals("hs1", stored.get(0).get("hotspotId").getAsString());
        JsonArray images = JsonParser.parseString(stored.get(0).get("images").getAsString()).getAsJsonArray();
        assertEquals(2, images.size());
        assertEquals(BackendServer.shared().baseUrl() + "storage/" + kept.get("key").getAsString(),
                images.get(0).getAsJsonObject().get("url").getAsString());

        // The post's row shows both pictures.
        SubApp.back(community);
        assertTrue(idleUntil(() -> shows(page, "周末去湿地公园看候鸟")));
        RecyclerView pictures = SubApp.row(page, "周末去湿地公园看候鸟").findViewById(R.id.rv_list);
        assertTrue(idleUntil(() -> pictures.getChildCount() == 2));
        assertTrue(Screens.inSight(page, "周末去湿地公园看候鸟"));
        assertTrue(Screens.wholly(pictures.getChildAt(0).findViewById(R.id.iv_pic)) && Screens.wholly(pictures.getChildAt(1).findViewById(R.id.iv_pic)));

        // The post opened from its row shows them too. (The record of the screens started so far,
        // the picker among them, is cleared first, so that the screen the user opens is the one
        // opened next.)
        while (shadowOf(community).getNextStartedActivity() != null) {
            continue;
        }
        assertTrue(tap(page, "周末去湿地公园看候鸟"));
        View post = SubApp.<CommunityDetailsActivity>next(community).getWindow().getDecorView();
        assertTrue(idleUntil(() -> Screens.inSight(post, "周末去湿地公园看候鸟")));
        RecyclerView postPictures = SubApp.row(post, "周末去湿地公园看候鸟").findViewById(R.id.rv_list);
        assertTrue(idleUntil(() -> Screens.inSight(post, "周末去湿地公园看候鸟") && postPictures.getChildCount() == 2
                && Screens.wholly(postPictures.getChildAt(0)) && Screens.wholly(postPictures.getChildAt(1))));
        SubApp.back(community);

        // A second post, with no topic, carries a video picked the same way; its tile in the list
        // plays the kept file.
        community.findViewById(R.id.iv_camera).performClick();
        ReleaseActivity videoRelease = SubApp.next(community);
        View videoForm = videoRelease.getWindow().getDecorView();
        ActivityReleaseBinding videoBinding = SubApp.binding(videoRelease);
        videoBinding.rvList.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        assertTrue(idleUntil(() -> shadowOf(videoRelease).peekNextStartedActivityForResult() != null));
        picker = shadowOf(videoRelease).getNextStartedActivityForResult();
        File video = new File(videoRelease.getCacheDir(), "VID_8.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(videoRelease).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(new LocalMedia(video.getPath(), 0, "video/mp4")))));
        assertTrue(idleUntil(() -> shows(videoForm, "上传成功")));
        List<JsonObject> files = store.table("storage_objects");
        String videoKey = files.get(files.size() - 1).get("key").getAsString();
        assertTrue(videoKey.endsWith("/VID_8.mp4"));
        videoBinding.etContent.setText("江堤上拍到白鹭起飞");
        assertTrue(tap(videoForm, "发布"));
        assertTrue(idleUntil(videoRelease::isFinishing));
        SubApp.back(community);
        assertTrue(idleUntil(() -> shows(page, "江堤上拍到白鹭起飞")));
        ((View) SubApp.row(page, "江堤上拍到白鹭起飞").findViewById(R.id.iv_pic).getParent()).performClick();
        Intent play = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(BackendServer.shared().baseUrl() + "storage/" + videoKey, play.getStringExtra("videoUrl"));
        SubApp.back(community); // the user comes back from the video
        assertTrue(SubApp.press(page, "榜单"));
        assertTrue(idleUntil(() -> shows(page, "1讨论12阅读")));
        // the topic's row shows its loaded picture and its words in the first screen
        ImageView topPicture = SubApp.row(page, "1讨论12阅读").findViewById(R.id.iv_pic);
        assertTrue(idleUntil(() -> topPicture.getDrawable() != null && Screens.wholly(topPicture) && Screens.inSight(page, "说说身边的城市生活", "1讨论12阅读")));
    }
}

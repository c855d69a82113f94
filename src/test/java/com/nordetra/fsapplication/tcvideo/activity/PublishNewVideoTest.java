/*
 * Publishes a newly made video through TCPublishVideoActivity, then checks the backend store and
 * the served file. The test writes a patterned clip and a JPEG cover and lets startPublish build
 * the publish intent from a plain activity. It then types the text, picks a topic in
 * ChooseTopicActivity and hands that screen's result back with receiveResult before tapping
 * publish. The store, taken from the shared backend in the constructor, is polled until the
 * short_videos row with the typed content appears. The upload is then found by its size, and its
 * bytes are compared both as stored and as downloaded from the published url.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.video.ChooseTopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A newly made video, handed to the publish screen as the video editor hands it, is
 * uploaded to the cloud storage and published as a short video under the uploaded video's url.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishNewVideoTest {

    /**
     * Set in the constructor from the shared backend, so every test instance reads the same store.
     */
    private final Store store;

    public PublishNewVideoTest() throws Exception {
        store = BackendServer.shared().store();
    }

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void signIn() throws Exception {
        SignedIn.as("13800000001", "secret1");
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void newVideoIsUploadedAndPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] clip = new byte[100_000];
        for (int i = 0; i < clip.length; i++) {
            // A non-uniform pattern, so a truncated or shifted upload fails the byte comparison.
            // For example, i=0 gives 7, i=1 gives 38 and i=9 gives 286, which wraps to the byte
            // 30.
            clip[i] = (byte) (i * 31 + 7);
        }
        File video = new File(app.getCacheDir(), "clip.mp4");
        File cover = new File(app.getCacheDir(), "clip.jpg");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(clip);
        }
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The video editor, once the video is made, opens the publish screen so.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds and starts the publish intent the way the editor does, passing 15_500 ms as the
        // last argument.
        TCPublishVideoActivity.startPublish(editor, video.getPath(), cover.getPath(), 0, 15_500L);
        Intent opened = shadowOf(editor).getNextStartedActivity();
        TCPublishVideoActivity publish = Robolectric.buildActivity(TCPublishVideoActivity.class, opened).setup().get();

        ((EditText) publish.findViewById(R.id.input)).setText("清晨的江面");
        assertTrue(tap(publish.getWindow().getDecorView(), "选择话题"));
        Intent choose = shadowOf(publish).getNextStartedActivity();
        Activity topics = Robolectric.buildActivity(ChooseTopicActivity.class, choose).setup().get();
        assertTrue(idleUntil(() -> tap(topics.getWindow().getDecorView(), "城市随手拍")));
        // Feeds the topic screen's result intent back under request code 0, as if the topic screen
        // had finished.
        shadowOf(publish).receiveResult(choose, 0, shadowOf(topics).getResultIntent());
        assertTrue(tap(publish.getWindow().getDecorView(), "发布"));

        assertTrue(idleUntil(() -> store.find("short_videos", "content", "清晨的江面") != null));
        JsonObject published = store.find("short_videos", "content", "清晨的江面");
        // Looked up by the clip's length as a string, "100000".
        JsonObject uploaded = store.find("storage_objects", "size", String.valueOf(clip.length));
        assertArrayEquals(clip, Base64.getDecoder().decode(uploaded.get("bytes").getAsString()));
        String url = published.get("video").getAsString();
        // The published video url must point at the stored object's key under storage/.
        assertTrue(url, url.endsWith("storage/" + uploaded.get("key").getAsString()));
        // The 15_500 ms handed to startPublish is stored as 15, whole seconds with the half second
        // dropped.
        assertEquals(15, published.get("time").getAsInt());
        // Fetches the url over HTTP, so the backend must serve the uploaded bytes unchanged.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(clip, served.readAllBytes());
        }
    }
}

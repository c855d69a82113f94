package com.nordetra.fsapplication.upload;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A video a user picked goes to the COS bucket the server's settings name, with the
 * temporary key it issues, as the ask-politics screen uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoManagerTest {

    private final Store store;

    public UploadVideoManagerTest() throws Exception {
        store = BackendServer.shared().store();
    }

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void signIn() throws Exception {
        // The key is named after the saved user, saved when the user's home page has loaded.
        LoginSession.getInstance().saveUser(SignedIn.as("13800000001", "secret1"));
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void videoIsKeptInTheBucket() throws Exception {
        byte[] clip = new byte[70_000];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 13 + 5);
        }
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ask.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(clip);
        }
        UploadVideoManager cos = UploadVideoManager.getInstance();
        String[] key = {""};
        assertTrue(idleUntil(() -> !(key[0] = cos.getVideoKey()).isEmpty()));
        // The settings are stored just before the COS service is built from them.
        Thread.sleep(200);
        int[] progress = {0};
        boolean[] done = {false, false};
        cos.uploadVideo(video.getPath(), key[0], new UploadVideoManager.UploadCallback() {
            public void onProgress(int p) {
                progress[0] = p;
            }

            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure() {
                done[1] = true;
            }
        });
        assertTrue(idleUntil(() -> done[0] || done[1]));
        assertTrue(done[0]);
        assertEquals(100, progress[0]);
        assertTrue(key[0].startsWith("video/video_"));
        JsonObject kept = store.find("storage_objects", "key", "media-1250000000/" + key[0]);
        assertArrayEquals(clip, Base64.getDecoder().decode(kept.get("bytes").getAsString()));
    }
}

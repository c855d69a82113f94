package com.nordetra.fsapplication.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.art.utils.SharedPrefsHelper;
import stubs.backend.BackendServer;

/** H4: the splash's video ad is streamed once and cached by VideoAdDownloadWork where the splash reads it. */
@RunWith(RobolectricTestRunner.class)
public class SplashVideoCacheTest {

    /**
     * Only byte-for-byte equality with the cached file is checked, so any content works here.
     */
    private static final byte[] VIDEO = "ftypmp42 splash video".getBytes(StandardCharsets.UTF_8);
    private static String videoUrl;

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer server = BackendServer.shared();
        JsonObject object = new JsonObject();
        // The key must equal the path after storage/ in videoUrl, or the splash would stream
        // nothing.
        object.addProperty("key", "ads/splash.mp4");
        object.addProperty("type", "video/mp4");
        object.addProperty("bytes", Base64.getEncoder().encodeToString(VIDEO));
        server.store().insert("storage_objects", object);
        videoUrl = server.baseUrl() + "storage/ads/splash.mp4";
        JsonObject splash = server.store().config("splash").getAsJsonObject();
        splash.addProperty("adv_type", 3);
        splash.addProperty("video_url", videoUrl);
        server.store().putConfig("splash", splash);
    }

    @Test
    public void videoAdIsCachedForTheNextStart() throws Exception {
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        Robolectric.buildActivity(SplanActivityX.class).setup();
        // The work is queued 6 s after the stream starts.
        for (int i = 0; i < 300 && !videoUrl.equals(SharedPrefsHelper.getInstance().getString("/video/splan_loacl_video.mp4")); i++) {
            // Each pass runs the main looper's queued work, then sleeps 50 ms on the real clock.
            // At most 300 passes bound the wait to about 15 s, well past the 6 s delay.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Asserted again after the loop, so a timeout fails with the value last seen.
        assertEquals(videoUrl, SharedPrefsHelper.getInstance().getString("/video/splan_loacl_video.mp4"));
        // The cached file must hold exactly the bytes the backend stored, proving the stream was
        // written whole.
        File cached = new File(VideoAdDownloadWork.PathProvider.getFilePath());
        assertArrayEquals(VIDEO, Files.readAllBytes(cached.toPath()));
    }
}

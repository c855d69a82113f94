/*
 * Checks that the album takes its limits from the backend. The test grants camera and storage
 * permissions and writes a 50,000-byte file as the album's only video. It registers
 * MakeVideoExportTest.Album as the MediaStore provider, marks external storage as mounted and
 * opens the album through MakeVideoTest.chooseFromCentreButton. It then compares TCVideoConstants
 * fields with the first short_video_settings row, and checks that tapping the video starts the
 * cutter while the album stays open. Each test runs signed in and signs out afterwards.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * Making a short video, from the album: the album holds a new video and its text to the limits that the backend
 * sets (appapi/shortvideo/config), and a clip within them goes to the cutter with the album kept open.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumLimitsTest {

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
    public void albumTakesItsLimitsFromTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The static file is assigned before the provider is registered, so queries made by the
        // album can return it.
        MakeVideoExportTest.Album.video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(MakeVideoExportTest.Album.video)) {
            out.write(new byte[50_000]);
        }
        // Registering under MediaStore.AUTHORITY sends the album's media queries to this provider.
        Robolectric.setupContentProvider(MakeVideoExportTest.Album.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The expected limits come from the first row of the table.
        JsonObject limits = BackendServer.shared().store().table("short_video_settings").get(0);

        Intent open = MakeVideoTest.chooseFromCentreButton("从相册选择");
        TCVideoChooseVideoAndImageActivity album = Robolectric.buildActivity(TCVideoChooseVideoAndImageActivity.class, open).setup().get();
        GridView videos = album.findViewById(R.id.gv);
        // the limits are in force once the answer is read: seconds, as the clips' milliseconds
        assertTrue(idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1
                && TCVideoConstants.PAGE_SIZE == limits.get("count").getAsInt()));
        // The backend values are in seconds and the fields in milliseconds: a "short" of 3 must
        // appear as 3000, and "long" is checked the same way below.
        assertEquals(limits.get("short").getAsInt() * 1000, TCVideoConstants.SELECTED_BITRATE_INDEX);
        assertEquals(limits.get("long").getAsInt() * 1000, TCVideoConstants.SELECTED_RESOLUTION_INDEX);

        // The item click is made on position 0 with a null view and an id of 0, which is the
        // grid's single video.
        videos.performItemClick(null, 0, 0);
        assertEquals(TCVideoCutterActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The album must still be open after the cutter starts.
        assertFalse(album.isFinishing());
    }
}

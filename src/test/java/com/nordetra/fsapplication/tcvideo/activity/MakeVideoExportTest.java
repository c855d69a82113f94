/*
 * Drives the album path of short-video making, from the main screen's centre button through the
 * chooser, the cutter and the editor, and checks that the editor's export stops at the licence
 * toast. The nested Album provider is registered under MediaStore's authority and answers video
 * queries with one row for the file in its static field, so each test sets Album.video before the
 * chooser queries it. Metadata and a frame are registered with ShadowMediaMetadataRetriever under
 * that same path, so the cutter can read the clip's duration, size and picture. Each screen is
 * built from the intent the screen before it started, and idleUntil polls every asynchronous step.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * Making a new video, from the album: choosing a video from the main screen's centre button leads through
 * the cutter to the editor, whose export ends at the app's licence message (no LiteAV licence ships).
 * Its own class: run after a recording in the same process, the cutter's processing never reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeVideoExportTest {

    /**
     * Gets the shared backend once for the class, before the first sign-in.
     */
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

    /** The phone's album: one video (MediaStore's video table; no thumbnails are stored), and a photo when one is set. */
    public static class Album extends ContentProvider {
        /**
         * Read at each query, so it must be set before the chooser screen loads its grid; the
         * query calls getPath on it without a null check.
         */
        static File video;
        /**
         * While null, image queries get an empty cursor, so the grid holds only the video row.
         */
        public static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Both tables use the video column names; a photo row is built in the same layout with
            // a duration of 0.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION});
            if (uri.getPath().contains("/video/media")) {
                // The row's 15_000 ms duration agrees with the METADATA_KEY_DURATION of "15000"
                // that the test registers for the same path.
                rows.addRow(new Object[]{1, "clip", video.getPath(), video.length(), 15_000});
            } else if (image != null && uri.getPath().contains("/images/media")) {
                rows.addRow(new Object[]{2, "photo", image.getPath(), image.length(), 0});
            }
            // Any other URI gets an empty cursor rather than null, so callers read zero rows.
            return rows;
        }

        /**
         * Nothing is written or typed here: getType and insert give null, and delete and update
         * report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void exportEndsAtTheLicenceMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the chooser and the cutter find the permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Album.video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(Album.video)) {
            // Fifty thousand zero bytes. The content plays no part because the shadow retriever
            // answers by path, but the length becomes the row's SIZE.
            out.write(new byte[50_000]);
        }
        // what the device's decoder reads from the file: its length, size and frames
        String path = Album.video.getPath();
        // Keyed by the exact path string, so it must equal the DATA column the provider returns
        // for Album.video.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // A 72 by 128 frame at time 0, one tenth of the 720 by 1280 size registered above, so it
        // keeps the same aspect.
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // Routes ContentResolver queries for MediaStore's authority to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Taps the centre button twice and picks the second chooser entry, which is position 1 in
        // chooseFromCentreButton.
        Intent open = MakeVideoTest.chooseFromCentreButton("从相册选择");
        TCVideoChooseVideoAndImageActivity album = Robolectric.buildActivity(TCVideoChooseVideoAndImageActivity.class, open).setup().get();
        GridView videos = album.findViewById(R.id.gv);
        // Waits for exactly one grid item. With Album.image null, the video row is the only one
        // the provider gives.
        assertTrue(idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1));
        // A click at position 0 with no view; the id passed is 0 as well.
        videos.performItemClick(null, 0, 0);
        // This consumes the started intent, so the class-name check looks only at the album's
        // first start.
        Intent cut = shadowOf(album).getNextStartedActivity();
        assertEquals(TCVideoCutterActivity.class.getName(), cut.getComponent().getClassName());

        TCVideoCutterActivity cutter = Robolectric.buildActivity(TCVideoCutterActivity.class, cut).setup().get();
        // the range bar shows once the clip's details are read
        assertTrue(idleUntil(() -> cutter.findViewById(R.id.tc_video_edit_view).getVisibility() == View.VISIBLE));
        Thread.sleep(500);
        cutter.findViewById(R.id.btn_next).performClick();
        // A one-element array, because the lambda can only assign into an effectively final
        // holder.
        Intent[] edit = new Intent[1];
        assertTrue(idleUntil(() -> {
            Intent next = shadowOf(cutter).getNextStartedActivity(); // the main screen's own starts are among them
            if (next != null && TCVideoEditerActivity.class.getName().equals(next.getComponent().getClassName())) {
                edit[0] = next;
            }
            // Each poll drains one started intent and discards any that is not the editor, so the
            // poll ends once the editor's intent has been seen.
            return edit[0] != null;
        }));

        TCVideoEditerActivity editor = Robolectric.buildActivity(TCVideoEditerActivity.class, edit[0]).setup().get();
        // Tapping the editor's next step starts the export.
        editor.findViewById(R.id.editer_next).performClick();
        assertTrue(idleUntil(() -> "licence校验失败".equals(ShadowToast.getTextOfLatestToast())));
        // The licence failure leaves the editor open rather than finishing it.
        assertFalse(editor.isFinishing());
        // Drains the application's queue of started intents and checks that no publish screen was
        // among them.
        assertFalse(MakeVideoTest.started(TCPublishVideoActivity.class));
    }

    /** Back from the editor, the cutter cuts again and opens the editor again. */
    @Test
    public void cutAgainAfterBackOpensTheEditorAgain() throws Exception {
        // The cutter is opened directly with the path, so Album and the album screen are not used
        // here.
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getCacheDir(), "again.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[50_000]);
        }
        String path = clip.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // the limits the album sets when it opens the cutter without the server's
        TCVideoConstants.SELECTED_RESOLUTION_INDEX = TCVideoConstants.CONNECT_TIMEOUT_MS;
        TCVideoConstants.SELECTED_BITRATE_INDEX = TCVideoConstants.READ_TIMEOUT_MS;
        // The extras carry the path and a 15_000 ms duration, the same duration registered as
        // metadata below.
        Intent cut = new Intent(app, TCVideoCutterActivity.class).putExtra("key_video_editer_path", path)
                .putExtra("duration", 15_000L);
        // The controller is kept, so the test can drive the cutter's lifecycle after each take.
        ActivityController<TCVideoCutterActivity> screen = Robolectric.buildActivity(TCVideoCutterActivity.class, cut).setup();
        TCVideoCutterActivity cutter = screen.get();
        assertTrue(idleUntil(() -> cutter.findViewById(R.id.tc_video_edit_view).getVisibility() == View.VISIBLE));
        // Two takes: the second checks that a cutter returned to from the editor can cut and start
        // the editor again.
        for (int take = 1; take <= 2; take++) {
            Thread.sleep(500);
            cutter.findViewById(R.id.btn_next).performClick();
            assertTrue("take " + take, idleUntil(() -> {
                // Drains every pending start on each poll and succeeds as soon as one of them is
                // the editor.
                for (Intent next; (next = shadowOf(cutter).getNextStartedActivity()) != null; ) {
                    if (TCVideoEditerActivity.class.getName().equals(next.getComponent().getClassName())) {
                        return true;
                    }
                }
                return false;
            }));
            // the editor covers the cutter; back from it shows the cutter again
            screen.pause().stop().restart().start().resume();
        }
    }
}

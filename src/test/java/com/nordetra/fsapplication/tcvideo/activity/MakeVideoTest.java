/*
 * Checks that recording from the main screen's centre button stops at the licence toast, and holds
 * the helpers that MakeVideoExportTest reuses. chooseFromCentreButton opens the main screen
 * through MinePage, taps the centre view twice, waits for the AlertDialog that chooser finds,
 * checks the label at the chosen position and clicks it, then returns the intent the main screen
 * starts. started drains the application's queue of started intents, so a later call sees only
 * starts made after the earlier one. Sign-in and sign-out wrap each test.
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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * Making a new video from the main screen's centre button. No LiteAV licence ships
 * with the app, so recording ends at the app's licence message (the export: MakeVideoExportTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MakeVideoTest {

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

    /** The chooser's dialog, once it shows (the short-video tab's loading dialogs come and go beside it). */
    private static AlertDialog chooser() {
        // Other dialogs, such as the loading dialogs, are skipped. The first showing AlertDialog
        // wins, and null before one shows lets idleUntil keep polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Whether a screen of this class was started (the main screen's own starts are among the others). */
    static boolean started(Class<?> screen) {
        // Each getNextStartedActivity removes an intent. A match returns at once and leaves any
        // later intents queued.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        // Reached when the queue is empty without a match.
        return false;
    }

    /** Taps the centre button twice (the short-video tab, then the chooser) and picks the entry. */
    static Intent chooseFromCentreButton(String entry) throws Exception {
        MainActivity main = MinePage.open().main;
        View centre = main.findViewById(R.id.fl_nav_psoter);
        centre.performClick();
        centre.performClick();
        assertTrue(idleUntil(() -> chooser() != null));
        AlertDialog chooser = chooser();
        // Waits for the list's child views, because the click passes getChildAt(position), which
        // is null until the rows are laid out.
        assertTrue(idleUntil(() -> chooser.getListView().getChildCount() > 0));
        // Only "拍摄" maps to 0; any other entry maps to 1. The label check on the next line catches
        // an entry whose position differs.
        int position = "拍摄".equals(entry) ? 0 : 1;
        assertEquals(entry, chooser.getListView().getAdapter().getItem(position).toString());
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(position), position, position);
        // peek leaves the intent queued, so the next line still returns it.
        assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void recordingEndsAtTheLicenceMessage() throws Exception {
        Intent open = chooseFromCentreButton("拍摄");
        assertEquals(TCVideoRecordActivity.class.getName(), open.getComponent().getClassName());
        TCVideoRecordActivity record = Robolectric.buildActivity(TCVideoRecordActivity.class, open).setup().get();
        record.findViewById(R.id.record_button).performClick();

        // Checked at once, with no idling, so the toast must be raised during the click itself.
        assertEquals("licence校验失败", ShadowToast.getTextOfLatestToast());
        assertFalse(record.isFinishing());
        // Drains the started intents and checks that no editor was opened.
        assertFalse(started(TCVideoEditerActivity.class));
    }
}

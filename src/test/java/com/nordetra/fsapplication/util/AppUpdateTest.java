/*
 * Walks an app update from the backend's version record to the install intent. backend() stores a
 * newer version config, with its message and APK url, before MainActivity is built. The test finds
 * the prompt dialog by that message, taps upgrade and reads the single DownloadManager request the
 * app queued. Robolectric's DownloadManager fetches nothing, so the test writes the file itself,
 * marks the request successful and broadcasts completion with the app's download id. The app must
 * then start a view intent typed as a package archive.
 */
package com.nordetra.fsapplication.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.backend.BackendServer;

/** A newer version on the backend prompts an update whose APK is downloaded, then installed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Built once in backend(), and compared later with the URI of the queued download request.
     */
    private static String apkUrl;

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer server = BackendServer.shared();
        apkUrl = server.baseUrl() + "download/app_2.0.0.apk";
        JsonObject version = new JsonObject();
        version.addProperty("version", "2.0.0");
        version.addProperty("force", false);
        version.addProperty("msg", "新版本上线");
        version.addProperty("url", apkUrl);
        server.store().putConfig("version", version);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // As on a device, the app's external files lie under the external storage (FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(
                app.getExternalFilesDir(null).toPath().getParent().getParent().getParent().getParent());
        Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> prompt() != null));
        View upgrade = prompt().findViewById(R.id.tv_ensure);
        assertEquals("去升级", ((TextView) upgrade).getText().toString());
        upgrade.performClick();

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one request is expected; a second queued download would fail this poll.
        assertTrue(Screens.idleUntil(() -> downloads.getRequestCount() == 1));
        // The id the app kept must be the one the shadow stored, or getRequest returns no request.
        long id = AppDownloadManager.getInstance(app).getDownloadId();
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(apkUrl, shadowOf(request).getUri().toString());

        // The system's download finishes: the file is written and the completion is broadcast.
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The destination's directory may not exist yet, so it is created before the write.
        apk.getParentFile().mkdirs();
        // Two bytes, the start of a ZIP header, are enough to give the file content.
        Files.write(apk.toPath(), new byte[] {'P', 'K'});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Matches the dialog by the "msg" text stored in backend(), so the prompt found is the one
     * driven by the backend's record.
     */
    private static View prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.shows(d.getWindow().getDecorView(), "新版本上线")) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }
}

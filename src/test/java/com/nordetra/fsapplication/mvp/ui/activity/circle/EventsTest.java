/*
 * Opens events from the 活动 page of the community tab and checks the event screen. The open helper
 * hosts the tab through Community.tab(), switches the pager to 活动 and taps an event by its title.
 * It then checks that ActivityWebActivity was started, builds it from that intent and waits for
 * its header text. The tests then check the loaded URL and author picture, a stored comment and a
 * like, and a camera photo handed to the page's file chooser.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.shrmt.android.SubApp;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Events: the 活动 page of the community tab lists the stand-in's events, and tapping one
 * opens ActivityWebActivity with the event's detail loaded; there a signed-in user comments on the
 * event and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Calls BackendServer.shared() once before any test; its port and store are read by the
        // tests below.
        BackendServer.shared();
    }

    @After
    public void signOut() {
        // Signs out after every test; only the comment-and-like test signs in.
        SignedIn.out();
    }

    /** The 活动 page's event that shows the title, opened by a tap as the user opens it. */
    private static ActivityWebActivity open(String title) throws Exception {
        FragmentActivity main = Community.tab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        View page = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, ActionItemAdapter.class) != null));
        RecyclerView events = Community.list(page, ActionItemAdapter.class);
        assertTrue(idleUntil(() -> shows(events, title)));

        assertTrue(tap(events, title));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Fails early if the tap started any screen other than ActivityWebActivity, before the
        // intent is used to build it.
        assertEquals(ActivityWebActivity.class.getName(), opened.getComponent().getClassName());
        ActivityWebActivity event = Robolectric.buildActivity(ActivityWebActivity.class, opened).setup().get();
        // "城市发布" showing on the built screen is taken as the sign that the event's detail has
        // loaded.
        assertTrue(idleUntil(() -> shows(event.getWindow().getDecorView(), "城市发布")));
        return event;
    }

    @Test
    public void eventOpensWithItsDetail() throws Exception {
        ActivityWebActivity event = open("新年摄影展");
        // The test expects 新年摄影展 to be event 802, so the web view must load that id's page on the
        // backend's port.
        assertEquals("http://127.0.0.1:" + BackendServer.shared().port() + "/h5/activity/802",
                ((WebView) event.findViewById(R.id.webview)).getUrl());
        // the author's loaded picture (not the 8 px placeholder) leaves 点赞 and 分享 in sight and the page its room
        ImageView author = event.findViewById(R.id.head_img);
        View page = event.getWindow().getDecorView();
        assertTrue(idleUntil(() -> author.getDrawable() != null && author.getDrawable().getIntrinsicWidth() > 24
                && SubApp.picture(page, "点赞") != null && SubApp.picture(page, "分享") != null
                && event.findViewById(R.id.webview).getHeight() > 0));
    }

    @Test
    public void signedInUserCommentsOnAnEventAndLikesIt() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Store store = BackendServer.shared().store();
        // Reads the like count before liking, so the check afterwards compares against that count
        // plus one.
        long loves = store.find("activities", "activity_id", "802").get("loves").getAsLong();
        ActivityWebActivity event = open("新年摄影展");

        // The click is repeated on every poll until a popup exists, so a click made before the
        // screen can show the popup is simply tried again.
        assertTrue(idleUntil(() -> {
            event.findViewById(R.id.comment_img).performClick();
            return shadowOf(event.getApplication()).getLatestPopupWindow() != null;
        }));
        shadowOf(event.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("一起去走走");
        dialog.findViewById(R.id.send_button).performClick();
        // The comment must be stored against event 802 as cid, with create_uid 1, the id the test
        // expects for the 13800000001 account.
        assertTrue(idleUntil(() -> store.where("comments", "cid", "802").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("一起去走走") && c.get("create_uid").getAsLong() == 1)));

        assertTrue(SubApp.tapPicture(event.getWindow().getDecorView(), "点赞"));
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(loves + 1, store.find("activities", "activity_id", "802").get("loves").getAsLong());
        // The new count must appear both in the store and in praise_num_tv; for example, 5 loves
        // before gives 6 in each.
        assertEquals(String.valueOf(loves + 1), ((TextView) event.findViewById(R.id.praise_num_tv)).getText().toString());
    }

    /** The event's page asks for a picture and the user takes a photo with the phone's camera: the page gets the photo. */
    @Test
    public void photoTakenForThePageIsHandedToIt() throws Exception {
        ActivityWebActivity event = open("新年摄影展");
        Application app = event.getApplication();
        // Granting camera and storage up front keeps the screen from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's camera app takes photos and videos
        for (String action : new String[] {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera";
            camera.activityInfo.name = "com.android.camera.Camera";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        }
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) event.findViewById(R.id.webview)).getView();
        Uri[][] handed = new Uri[1][];
        // the page's <input type="file" accept="image/*">, tapped
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> handed[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(event).getNextStartedActivityForResult();
        // The first initial intent in the chooser must be the image capture, with EXTRA_OUTPUT
        // naming the file the photo must be written to.
        Intent takePhoto = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto.getAction());
        Uri photo = takePhoto.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo where it is asked to and hands back no data
        try (OutputStream out = new FileOutputStream(photo.getPath())) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result carries RESULT_OK but no data, so the page can only get the photo from the
        // EXTRA_OUTPUT location it asked for.
        shadowOf(event).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, handed[0].length);
        // Exactly one URI must reach the page, and its path must be the file the camera wrote.
        assertEquals(photo.getPath(), handed[0][0].getPath());
    }
}

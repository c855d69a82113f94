/*
 * Covers setting a new avatar in the profile editor under Robolectric against the shared
 * BackendServer. The photo comes either from the camera or from the app's album picker over a
 * registered media provider. The crop screen's result is then faked and the photo uploaded. A
 * third test recreates the editor while the camera permission fragment is showing. Each test
 * checks the stored image URL, the session's user and the editor's view.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.ChoosePhotoActivity;
import com.nordetra.fsapplication.tcvideo.activity.MakeVideoExportTest;
import com.yalantis.ucrop.UCrop;

import ecomm.lib_comm.fragment.PermissionFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A photo taken in 编辑资料, or picked from the album, and cropped becomes the user's avatar (user/portrait) and is loaded there. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
        // Album.image is a static field shared with other tests, so it is cleared after each one.
        MakeVideoExportTest.Album.image = null;
    }

    /** 我的 → own page → 编辑: the profile editor, once it shows the user's avatar. */
    private static EditInfoActivity openEditInfo() throws Exception {
        // Each step clicks a view and builds the intent it started into the next screen: 我的, the
        // user's own page, then the editor.
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.img_avatar).performClick();
        Activity own = Robolectric.buildActivity(PersonalHomePageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        Screens.find(own.getWindow().getDecorView(), "编辑").performClick();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        ImageView avatar = edit.findViewById(R.id.iv_user_img);
        // The editor is used only after the avatar has loaded, so later checks see the new image
        // and not an empty view.
        assertTrue(Screens.idleUntil(() -> avatar.getDrawable() != null));
        return edit;
    }

    /** The crop that opens next gives back the photo; it is uploaded and becomes user 2's avatar. */
    private static void cropAndUpload(EditInfoActivity edit, File photo) throws Exception {
        // The crop is started for a result, and its intent names where the cropped file must be
        // written.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Copying the photo to that output path gives the upload a real file, as a finished crop
        // would.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        assertTrue(Screens.idleUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored URL holds a {base} placeholder, which is replaced with the server's base URL
        // so it can be compared with what the app holds.
        String url = BackendServer.shared().store().find("users", "id", "2").get("image").getAsString()
                .replace("{base}", BackendServer.shared().baseUrl());
        // A value such as base plus /static/upload7.png matches; the digits vary with the upload.
        assertTrue(url.matches(".*/static/upload\\d+\\.png"));
        // Polled because the session's user is updated after the server answers.
        assertTrue(Screens.idleUntil(() -> url.equals(LoginSession.getInstance().getUser().image)));
        assertNotNull(((ImageView) edit.findViewById(R.id.iv_user_img)).getDrawable());
        // The saved copy of the user must hold the new image as well as the in-memory one.
        assertEquals(url, LoginSession.getInstance().getSavedUser().image);
    }

    @Test
    public void takenPhotoBecomesTheAvatar() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // Camera permission is granted so 拍照 goes straight to the camera instead of stopping at a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditInfoActivity edit = openEditInfo();

        Screens.find(edit.getWindow().getDecorView(), "头像").performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        // Idling the main looper runs the work posted by the click, so the camera request has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera's picture, saved where the picker was told to, as the picker hands it back.
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The photo goes into the app's image directory, where the picker was told to save.
        File photo = new File(AppConstants.getImageDir(), "IMG_1.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<LocalMedia> taken = new ArrayList<>(List.of(new LocalMedia(photo.getPath(), 0, "image/png")));
        // The picker's result carries the list of taken media under EXTRA_RESULT_SELECTION.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, taken));
        cropAndUpload(edit, photo);
    }

    /** 从相册选择: the app's album picker lists the phone's photos, one is picked and cropped. */
    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        SignedIn.as("13800000002", "secret2");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions let the album screen query the media store without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "IMG_2.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        MakeVideoExportTest.Album.image = photo;
        // Registering the provider under MediaStore's authority makes the album's queries return
        // the single file set just above.
        Robolectric.setupContentProvider(MakeVideoExportTest.Album.class, MediaStore.AUTHORITY);
        EditInfoActivity edit = openEditInfo();

        Screens.find(edit.getWindow().getDecorView(), "头像").performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ChoosePhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        // visible() attaches the picker's window, so its grid is laid out and takes clicks.
        ChoosePhotoActivity picker = Robolectric.buildActivity(ChoosePhotoActivity.class, album.intent).setup().visible().get();
        GridView photos = picker.findViewById(R.id.grid_view);
        // A count of exactly 1 shows the grid lists the one photo the provider offers.
        assertTrue(Screens.idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1));
        photos.performItemClick(null, 0, 0);
        // The button's label shows the selection count, so finding 选择（1） proves the item click
        // selected the photo.
        assertTrue(Screens.find(picker.getWindow().getDecorView(), "选择（1）").performClick());
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent go back to the editor, as the system would
        // deliver them.
        shadowOf(edit).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        cropAndUpload(edit, photo);
    }

    /** The phone turned while 拍照's permission is asked: 编辑资料 comes back and asks nothing more. */
    @Test
    public void turningThePhoneWhilePermissionIsAskedKeepsTheEditor() throws Exception {
        SignedIn.as("13800000002", "secret2");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.img_avatar).performClick();
        Activity own = Robolectric.buildActivity(PersonalHomePageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        Screens.find(own.getWindow().getDecorView(), "编辑").performClick();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(own).getNextStartedActivity()).setup();

        Screens.find(controller.get().getWindow().getDecorView(), "头像").performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String tag = EditInfoActivity.class.getName();
        // The permission fragment is attached through the platform FragmentManager, tagged with
        // the editor's class name.
        assertTrue(controller.get().getFragmentManager().findFragmentByTag(tag) instanceof PermissionFragment);

        // recreate destroys and rebuilds the activity, as a rotation does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild no permission fragment is left, so nothing further is asked.
        assertNull(controller.get().getFragmentManager().findFragmentByTag(tag));
        assertTrue(Screens.shows(controller.get().getWindow().getDecorView(), "头像"));
    }
}

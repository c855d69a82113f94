package com.telvalix.shrmt.android.ui.mine;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * 个人资料, opened from the mine page's header: the member renames themself in the nickname dialog,
 * picks a new avatar from the album (uploaded in three steps to the storage service) and saves the
 * profile; the stand-in keeps the name and the avatar's URL on the member and the mine page shows
 * the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class MineUserInfoActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void newNicknameAndAlbumAvatarAreSavedAndShown() throws Exception {
        SignedInMember.as("13800000001");
        Store store = BackendServer.shared().store();
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "我的"));
        MineActivity mine = SubApp.next(main);
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "测试用户")));
        assertTrue(SubApp.tapPicture(page, "个人资料"));
        MineUserInfoActivity info = SubApp.next(mine);
        View form = info.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(form, "测试用户")));

        info.findViewById(R.id.tv_modify_name).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText nameBox = nameDialog.findViewById(R.id.view_value_name);
        Screens.layOut(nameBox);
        assertTrue(Screens.reachable(nameBox) && nameBox.getWidth() > Screens.WIDTH / 2);
        nameBox.setText("湿地观鸟人");
        assertTrue(tap(nameDialog.getWindow().getDecorView(), "保存"));
        assertTrue(idleUntil(() -> !nameDialog.isShowing() && shows(form, "湿地观鸟人")));
        JsonObject member = store.find("members", "userId", "m1");
        assertEquals("湿地观鸟人", member.get("nickname").getAsString());

        // The album hands back the photo the member chose.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(SubApp.tapPicture(form, "头像"));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(1);
        assertTrue(idleUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = new File(info.getCacheDir(), "AVATAR_3.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(idleUntil(() -> SubApp.toastShows("上传头像成功!")));
        List<JsonObject> files = store.table("storage_objects");
        JsonObject kept = files.get(files.size() - 1);
        assertTrue(kept.get("key").getAsString().endsWith("/AVATAR_3.png"));
        assertArrayEquals(bytes, Base64.getDecoder().decode(kept.get("bytes").getAsString()));

        assertTrue(SubApp.press(form, "保存"));
        assertTrue(idleUntil(info::isFinishing));
        assertEquals(BackendServer.shared().baseUrl() + "storage/" + kept.get("key").getAsString(),
                member.get("avatarUrl").getAsString());
        assertEquals("湿地观鸟人", member.get("nickname").getAsString());
        assertEquals("男", member.get("sex").getAsString());

        SubApp.back(mine);
        assertTrue(idleUntil(() -> shows(page, "湿地观鸟人")));
    }
}

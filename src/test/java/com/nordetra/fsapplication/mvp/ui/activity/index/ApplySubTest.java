/*
 * Tests apply for a media account, personal or company, against the shared backend. firstStep goes
 * from the mine page to the type chooser and on to the first step. There it fills the fields by
 * their hints, picks a photo and answers the crop request for it, ticks the agreement, waits for
 * the name check and taps 下一步, returning whatever intent that started. Each test then fills the
 * second screen, picks its photos and submits. It reads the we_media_applies and uploads tables
 * and reopens the chooser to see 审核中. The main looper is idled before taps because ButterKnife
 * drops a click that follows another too closely.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** A personal or a company application to open a media account is stored, and its status then shows 审核中. */
@RunWith(RobolectricTestRunner.class)
public class ApplySubTest {
    private static BackendServer backend;
    /** The screen where the user chose the type of account. */
    private Activity choose;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        // Signs out after each test, so the two tests' different accounts don't overlap.
        SignedIn.out();
    }

    /** A tap some time after the last one (ButterKnife drops a click in the same frame as another). */
    private static void tap(Activity screen, int id) {
        // Running the main looper's pending posts first lets the click guard from the previous tap
        // switch back on, so this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Picks a photo in the gallery the screen opens (request 134), as the device's gallery answers. */
    private static ShadowActivity.IntentForResult pickPhoto(Activity screen, int picker, String name) throws Exception {
        // The picker view raises a dialog whose pick_from entry opens the gallery for a result;
        // the gallery's answer is an "images" list of file paths.
        tap(screen, picker);
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File photo = File.createTempFile(name, ".png");
        // The file only needs to exist with a .png name at the given path; it holds just the first
        // four bytes of the PNG signature.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> images = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", images));
        // What the screen starts after receiving the photo: for the first step this is the crop
        // request the caller answers; the personal screen's callers ignore it.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /**
     * Whether the name check, sent when the name field loses focus, has answered that the name is free.
     * The screen shows nothing then, but refuses 下一步 until it has.
     */
    private static boolean nameChecked(Activity first) {
        // nameAvailable is private, so it is read by reflection; if the field is renamed or
        // removed, the test fails with an AssertionError.
        try {
            Field available = ApplyFirstStepActivity.class.getDeclaredField("nameAvailable");
            available.setAccessible(true);
            return available.getBoolean(first);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The field that shows the hint in the screen's window at a phone's size (scrolled to where the form is longer). */
    private static EditText field(Activity screen, String hint) {
        return Screens.field(screen.getWindow().getDecorView(), hint);
    }

    /** From the mine page, 入驻 of the type with that id: the first step filled by its hints, the icon picked and cropped, the agreement ticked, then 下一步. */
    private Intent firstStep(MinePage mine, int type, String name) throws Exception {
        mine.page.findViewById(R.id.tv_create_publisher).performClick();
        // Kept in the field so the personal test can check afterwards that the chooser finished
        // once the application was sent.
        choose = Robolectric.buildActivity(ApplySubActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        choose.findViewById(type).performClick();
        Activity first = Robolectric.buildActivity(ApplyFirstStepActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // The agreement's title appears once the screen's data has loaded, so the fields are
        // filled only after that.
        assertTrue(Screens.idleUntil(() -> "《融合号入驻协议》".contentEquals(((TextView) first.findViewById(R.id.tv_aggrement)).getText())));

        EditText nameField = field(first, "请输入醒目号名称");
        // Focus goes to the name field first, so that focusing the slogan field next takes focus
        // away from it and sends the name check.
        nameField.requestFocus();
        nameField.setText(name);
        field(first, "请输入醒目号标语").requestFocus();
        field(first, "请输入醒目号标语").setText("记录城市生活");
        field(first, "请输入醒目号简介").setText("城市里的新鲜事");
        ShadowActivity.IntentForResult crop = pickPhoto(first, R.id.fl_photo, "icon");
        // The crop is answered as UCrop would answer it: the input photo is copied to the output
        // URI the request names, and that URI comes back with RESULT_OK.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(new File(crop.intent.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI).getPath()).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(first).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        tap(first, R.id.tip1);
        assertTrue(Screens.idleUntil(() -> nameChecked(first)));
        // Lets the agreement tick's click guard reset before 下一步 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // with the icon shown, 下一步 is still in reach on the page
        assertTrue(Screens.tap(first.getWindow().getDecorView(), "下一步"));
        // Null if 下一步 started nothing, which the personal test reports with its own message.
        return shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void personalApplicationIsStoredAndPending() throws Exception {
        SignedIn.as("13800000002", "secret2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MinePage mine = MinePage.open();
        // type2 is the personal choice; the company test uses type1.
        Intent next = firstStep(mine, R.id.type2, "小王看城市");
        assertNotNull("下一步 opened nothing", next);
        Activity person = Robolectric.buildActivity(ApplyPersonActivity.class, next).setup().get();
        ((EditText) person.findViewById(R.id.name_et)).setText("王小明");
        ((EditText) person.findViewById(R.id.number_name_et)).setText("11010519491231002X");
        ((EditText) person.findViewById(R.id.phone_et)).setText("13800000002");
        // The ids loaction_select and describe_select take the two ID photos, front and back.
        pickPhoto(person, R.id.loaction_select, "front");
        pickPhoto(person, R.id.describe_select, "back");
        tap(person, R.id.next_step);
        assertTrue(Screens.idleUntil(person::isFinishing));

        // Uid 2 belongs to 13800000002, the account signed in above, so this row is the one just
        // sent.
        JsonObject apply = backend.store().where("we_media_applies", "uid", "2").get(0);
        assertEquals("小王看城市", apply.get("media_name").getAsString());
        // Three uploads for this user: the icon from the first step and the two ID photos.
        assertEquals(3, backend.store().where("uploads", "uid", "2").size());
        assertTrue(choose.isFinishing());
        mine.page.findViewById(R.id.tv_create_publisher).performClick();
        Activity status = Robolectric.buildActivity(ApplySubActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        // A fresh chooser asks for the status again; 审核中 shows that the application is now
        // pending.
        assertTrue(Screens.idleUntil(() -> "审核中".contentEquals(((TextView) status.findViewById(R.id.tv_statu)).getText())));
    }

    @Test
    public void unitApplicationIsStored() throws Exception {
        SignedIn.as("13800000001", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MinePage mine = MinePage.open();
        Intent next = firstStep(mine, R.id.type1, "东湖街道");
        assertEquals(ApplyCompanyActivity.class.getName(), next.getComponent().getClassName());
        Activity unit = Robolectric.buildActivity(ApplyCompanyActivity.class, next).setup().get();
        field(unit, "请输入联系人姓名").setText("李主任");
        field(unit, "请输入申请单位的名称").setText("东湖街道办事处");
        field(unit, "请输入手机号码").setText("13800000001");
        field(unit, "请输入单位网址（选填）").setText("donghu.example");
        // Idled so the focus and click posts from typing have run before 上传营业证明 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.tap(unit.getWindow().getDecorView(), "上传营业证明"));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(unit).getNextStartedActivityForResult();
        File license = File.createTempFile("license", ".png");
        Files.write(license.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(unit).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(List.of(license.getPath()))));
        // Runs the posts from receiving the licence photo, including the click guard's reset,
        // before 下一步.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.tap(unit.getWindow().getDecorView(), "下一步"));
        assertTrue(Screens.idleUntil(unit::isFinishing));

        JsonObject apply = backend.store().where("we_media_applies", "uid", "1").get(0);
        assertEquals("东湖街道", apply.get("media_name").getAsString());
        assertEquals("东湖街道办事处", apply.get("company_name").getAsString());
        // The company application is stored with type 2, although it was chosen through the view
        // type1.
        assertEquals(2, apply.get("type").getAsInt());
        assertEquals("李主任", apply.get("name").getAsString());
        assertEquals("donghu.example", apply.get("company_site").getAsString());
        // A non-empty company_image shows that the licence upload's result was saved with the
        // application.
        assertTrue(apply.get("company_image").getAsString().length() > 0);
        mine.page.findViewById(R.id.tv_create_publisher).performClick();
        Activity status = Robolectric.buildActivity(ApplySubActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(Screens.idleUntil(() -> "审核中".contentEquals(((TextView) status.findViewById(R.id.tv_statu)).getText())));
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ArticleDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.VideoDetailActivity;

import java.io.File;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Mobile editing for staff (job 35): from 我的 → 创作者中心 the staff member signs in with the
 * sub-user login (a wrong password is refused), the editing home lists their content, and an article written there
 * (title, body, cover, the place picked from a keyword search, 发布) is stored and listed under
 * 我的稿件 → 已发. A saved article opened from the home list (its detail, 操作 → 编辑) shows in the
 * form with its fields and is saved edited.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileEditingTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        LoginSession.getInstance().clearSubUser();
        SignedIn.out();
    }

    /** The title bar's action that shows the text. */
    private static View action(View bar, String text) {
        if (bar instanceof TextView && text.contentEquals(((TextView) bar).getText())) {
            return bar;
        }
        for (int i = 0; bar instanceof ViewGroup && i < ((ViewGroup) bar).getChildCount(); i++) {
            View found = action(((ViewGroup) bar).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void staffPublishesAnArticle() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // 我的 shows 创作者中心 to a staff member (tips > 0); it opens the sub-user login.
        MinePage minePage = MinePage.open();
        assertTrue(idleUntil(() -> tap(minePage.page, "创作者中心")));
        LoginSubActivity login = Robolectric.buildActivity(LoginSubActivity.class,
                shadowOf(minePage.main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone)).setText("editor");
        ((EditText) login.findViewById(R.id.tv_password)).setText("wrong99");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());

        Thread.sleep(500); // a second tap within 400 ms counts as a double tap and is dropped
        ((EditText) login.findViewById(R.id.tv_password)).setText("edit123");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));

        MEditHomeActivity home = Robolectric.buildActivity(MEditHomeActivity.class, next[0]).setup().get();
        View homePage = home.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(homePage, "城区新建三座口袋公园")));

        // A video manuscript opens the video page: one video, so no 选集; its 报错 reports it.
        assertTrue(tap(homePage, "江滩夜景延时摄影"));
        // A device has a brightness setting (the player's gesture layer reads it).
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View videoPage = video.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(videoPage, "江滩夜景延时摄影")));
        assertTrue(!shows(videoPage, "选集") && !shows(videoPage, "看点"));
        int toasts = ShadowToast.shownToastCount();
        assertTrue(tap(videoPage, "报错"));
        // the report's answer (or its refusal) is shown
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts));

        assertTrue(tap(homePage, "文章"));
        CreateAtricleActivity create = Robolectric.buildActivity(CreateAtricleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.title_et)).setText("社区食堂开张");

        // The body: a text paragraph.
        addParagraph(create, "每天中午为老人提供十元套餐。");

        // The cover: 相册 in the picture dialog, and the chooser hands back a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        create.findViewById(R.id.thumb_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent chooser = shadowOf(create).getNextStartedActivity();
        assertNotNull(chooser);
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));

        // The place: 添加位置 opens the picker, which locates the device and lists the homes around
        // it; a search for the user's keyword lists the parks, nearest first, and the second is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5020);
        here.setLongitude(114.3000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        assertTrue(tap(create.getWindow().getDecorView(), "添加位置"));
        Intent pick = shadowOf(create).getNextStartedActivity();
        PoiAroundSearchActivity picker = Robolectric.buildActivity(PoiAroundSearchActivity.class, pick).setup().get();
        ListView places = picker.findViewById(R.id.id_location_poi);
        assertTrue(idleUntil(() -> shows(places, "江景花园小区")));
        ((EditText) picker.findViewById(R.id.search_et)).setText("公园");
        ((EditText) picker.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> shows(places, "东湖公园") && !shows(places, "江景花园小区")));
        assertTrue(shows(places.getChildAt(0), "滨江公园"));
        shadowOf(places).performItemClick(1);
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(create.findViewById(R.id.location_tv), "东湖公园"));

        assertTrue(tap(create.getWindow().getDecorView(), "发布"));
        assertTrue(idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> stored = BackendServer.shared().store().where("editor_contents", "title", "社区食堂开张");
        assertEquals(1, stored.size());
        assertEquals("11", stored.get(0).get("uid").getAsString());
        assertTrue(stored.get(0).get("content").getAsString().contains("每天中午为老人提供十元套餐。"));
        assertEquals("东湖公园", stored.get(0).get("position").getAsString());
        assertEquals(30.5230, stored.get(0).get("lat_value").getAsDouble(), 1e-6);
        assertEquals(114.3300, stored.get(0).get("lon_value").getAsDouble(), 1e-6);

        MyContentActivity mine = Robolectric.buildActivity(MyContentActivity.class,
                new Intent(home, MyContentActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(mine.getWindow().getDecorView(), "社区食堂开张")));
    }

    @Test
    public void staffEditsASavedArticle() throws Exception {
        SignedIn.as("13800000001", "secret1");
        LoginSubActivity login = Robolectric.buildActivity(LoginSubActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSubActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone)).setText("editor");
        ((EditText) login.findViewById(R.id.tv_password)).setText("edit123");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        MEditHomeActivity home = Robolectric.buildActivity(MEditHomeActivity.class, next[0]).setup().get();
        View homePage = home.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(homePage, "城区新建三座口袋公园")));

        // The article's detail, then 操作 → edit.
        assertTrue(tap(homePage, "城区新建三座口袋公园"));
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // 操作 acts on the detail the page asks for once it has loaded; until then a tap has nothing to act on.
        assertTrue(idleUntil(() -> {
            try {
                action(detail.findViewById(R.id.titleBar), "操作").performClick();
            } catch (NullPointerException detailNotLoaded) {
                return false;
            }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreateAtricleActivity edit = Robolectric.buildActivity(CreateAtricleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.title_et);
        assertTrue(idleUntil(() -> "城区新建三座口袋公园".contentEquals(title.getText())));
        assertTrue(!edit.isFinishing());

        title.setText("城区新建四座口袋公园");
        addParagraph(edit, "第四座公园在江边。");

        // In edit mode 发布 sends the article back for review (status 1).
        edit.findViewById(R.id.release_tv).performClick();
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = BackendServer.shared().store().find("editor_contents", "id", "801");
        assertEquals("城区新建四座口袋公园", saved.get("title").getAsString());
        assertTrue(saved.get("content").getAsString().contains("第四座公园在江边。"));
    }

    /** A tap on the article's body list opens the editor, where a text paragraph is added and 完成 tapped. */
    private static void addParagraph(CreateAtricleActivity article, String text) throws Exception {
        RecyclerView body = article.findViewById(R.id.main_body_sv);
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        EditArticleActivity editor = Robolectric.buildActivity(EditArticleActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.addtxtImg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        RecyclerView paragraphs = editor.findViewById(R.id.editRv);
        assertTrue(idleUntil(() -> shows(paragraphs, "") && paragraphs.findViewHolderForAdapterPosition(0) != null));
        ((EditText) paragraphs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_description))
                .setText(text);
        action(editor.findViewById(R.id.titleBar), "完成").performClick();
        assertTrue(idleUntil(editor::isFinishing));
    }
}

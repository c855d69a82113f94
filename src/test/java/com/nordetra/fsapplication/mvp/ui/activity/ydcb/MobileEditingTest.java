package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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
import com.tencent.rtmp.TXLiveConstants;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ArticleDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ImagesDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.VideoDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Mobile editing for staff: from 我的 → 创作者中心 the staff member signs in with the
 * sub-user login (a wrong password is refused), the editing home lists their content, and an article written there
 * (title, body, cover, the place picked from a keyword search, a vote from the 投票 plugin, 发布) is stored and listed under
 * 我的稿件 → 已发. A saved article opened from the home list (its detail, 操作 → 编辑) shows in the
 * form with its fields and is saved edited, with a column and a watermark picked. A published video is
 * quoted into a column and into a subscription account (操作 → 引用). A returned article's 批注 takes and deletes a note, and a
 * video uploaded to the video library is stored and listed.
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

        // A video manuscript opens the video page: one video, so no 选集; on a play error its 报错 reports it.
        assertTrue(tap(homePage, "江滩夜景延时摄影"));
        // A device has a brightness setting (the player's gesture layer reads it).
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View videoPage = video.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(videoPage, "江滩夜景延时摄影")));
        assertTrue(!shows(videoPage, "选集") && !shows(videoPage, "看点"));
        // 报错 shows only with a play error's tip: the player reports the stream lost while the phone is online
        assertTrue(!shows(videoPage, "报错"));
        video.onPlayEvent(null, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
        int toasts = ShadowToast.shownToastCount();
        assertTrue(tap(videoPage, "报错"));
        // the report's answer (or its refusal) is shown
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts));
        // 操作 → 编辑 opens the video's form filled in from the stored manuscript.
        video.findViewById(R.id.img_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreatVideoActivity form = Robolectric.buildActivity(CreatVideoActivity.class,
                shadowOf(video).getNextStartedActivity()).setup().get();
        EditText videoTitle = form.findViewById(R.id.titleEt);
        assertTrue(idleUntil(() -> "江滩夜景延时摄影".contentEquals(videoTitle.getText())));

        assertTrue(tap(homePage, "文章"));
        CreateAtricleActivity create = Robolectric.buildActivity(CreateAtricleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.title_et)).setText("社区食堂开张");

        // The body, which says where to tap while empty: a text paragraph.
        assertTrue(idleUntil(() -> shows(create.findViewById(R.id.main_body_sv), "点击编辑正文")));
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
        // it; a search for the user's keyword lists the parks, nearest first, and the first is picked.
        Intent pick = addPlace(create);
        PoiAroundSearchActivity picker = Robolectric.buildActivity(PoiAroundSearchActivity.class, pick).setup().get();
        ListView places = picker.findViewById(R.id.id_location_poi);
        assertTrue(idleUntil(() -> shows(places, "江景花园小区")));
        ((EditText) picker.findViewById(R.id.search_et)).setText("公园");
        ((EditText) picker.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> shows(places, "东湖公园") && !shows(places, "江景花园小区")));
        assertTrue(shows(places.getChildAt(0), "滨江公园"));
        shadowOf(places).performItemClick(0);
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(create.findViewById(R.id.location_tv), "滨江公园"));

        // The 投票 plugin's 添加 lists the site's votes; the one tapped is added with 确定.
        View plugins = create.findViewById(R.id.item_vp);
        assertTrue(idleUntil(() -> tap(plugins, "添加")));
        Intent addVote = shadowOf(create).getNextStartedActivity();
        BallotActivity votes = Robolectric.buildActivity(BallotActivity.class, addVote).setup().get();
        assertTrue(idleUntil(() -> tap(votes.getWindow().getDecorView(), "口袋公园命名投票")));
        assertTrue(Screens.searchRow(votes.getWindow().getDecorView(), "搜索关键词")); // above the votes, in sight
        action(votes.getWindow().getDecorView(), "确定").performClick();
        shadowOf(create).receiveResult(addVote, shadowOf(votes).getResultCode(), shadowOf(votes).getResultIntent());
        assertTrue(shows(plugins, "口袋公园命名投票"));

        assertTrue(tap(create.getWindow().getDecorView(), "发布"));
        assertTrue(idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> stored = BackendServer.shared().store().where("editor_contents", "title", "社区食堂开张");
        assertEquals(1, stored.size());
        assertEquals("11", stored.get(0).get("uid").getAsString());
        assertTrue(stored.get(0).get("content").getAsString().contains("每天中午为老人提供十元套餐。"));
        assertEquals("滨江公园", stored.get(0).get("position").getAsString());
        assertEquals(30.5030, stored.get(0).get("lat_value").getAsDouble(), 1e-6);
        assertEquals(114.2990, stored.get(0).get("lon_value").getAsDouble(), 1e-6);
        assertEquals("901", stored.get(0).get("vote_id").getAsString());

        MyContentActivity mine = Robolectric.buildActivity(MyContentActivity.class,
                new Intent(home, MyContentActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(mine.getWindow().getDecorView(), "社区食堂开张")));
    }

    @Test
    public void staffEditsASavedArticle() throws Exception {
        MEditHomeActivity home = editingHome();
        ArticleDetailActivity detail = operate(home, "城区新建三座口袋公园");
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreateAtricleActivity edit = Robolectric.buildActivity(CreateAtricleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.title_et);
        assertTrue(idleUntil(() -> "城区新建三座口袋公园".contentEquals(title.getText())));
        assertTrue(!edit.isFinishing());

        title.setText("城区新建四座口袋公园");
        addParagraph(edit, "第四座公园在江边。");

        // 栏目 lists the site's columns: 本地 is checked and 确定 hands it back to the form.
        assertTrue(tap(edit.getWindow().getDecorView(), "栏目"));
        Intent pickColumn = shadowOf(edit).getNextStartedActivity();
        SelectColumnActivity columns = Robolectric.buildActivity(SelectColumnActivity.class, pickColumn).setup().get();
        assertTrue(idleUntil(() -> shows(columns.getWindow().getDecorView(), "本地")));
        check(columns.getWindow().getDecorView(), "本地");
        assertTrue(tap(columns.getWindow().getDecorView(), "确定"));
        shadowOf(edit).receiveResult(pickColumn, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        assertTrue(shows(edit.findViewById(R.id.column_tv), "本地"));

        // 更多设置 shows the default watermark; 来源左下 is picked from the list instead.
        assertTrue(idleUntil(() -> tap(edit.getWindow().getDecorView(), "更多设置")));
        Intent moreSet = shadowOf(edit).getNextStartedActivity();
        MoreSetActivity settings = Robolectric.buildActivity(MoreSetActivity.class, moreSet).setup().get();
        View settingsPage = settings.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(settingsPage, "台标右上")));
        assertTrue(tap(settingsPage, "台标右上"));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertTrue(shows(settingsPage, "来源左下"));
        assertTrue(tap(settingsPage, "确定"));
        shadowOf(edit).receiveResult(moreSet, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        // In edit mode 发布 sends the article back for review (status 1).
        edit.findViewById(R.id.release_tv).performClick();
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = BackendServer.shared().store().find("editor_contents", "id", "801");
        assertEquals("城区新建四座口袋公园", saved.get("title").getAsString());
        assertTrue(saved.get("content").getAsString().contains("第四座公园在江边。"));
        assertEquals("2", saved.get("catid").getAsString());
        assertEquals("2", saved.get("watermark").getAsString());
    }

    /**
     * A published video's 操作 → 引用: into a column of the site (主站栏目, 本地 checked), then into a
     * subscription account's column (订阅号: the accounts of the category picked under the list, and
     * 城市发布's 新闻发布会); each 确定 says 引用成功 and the quote is stored.
     */
    @Test
    public void staffQuotesAPublishedVideo() throws Exception {
        MEditHomeActivity home = editingHome();
        assertTrue(tap(home.getWindow().getDecorView(), "江滩夜景延时摄影"));
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(video.getWindow().getDecorView(), "江滩夜景延时摄影")));
        // the player's play button, in sight while the video plays, pauses it
        com.tencent.rtmp.TXVodPlayer player = org.robolectric.util.ReflectionHelpers.getField(video, "vodPlayer");
        assertTrue(idleUntil(() -> player.isPlaying() && video.findViewById(R.id.start).isSelected()));
        assertTrue(com.telvalix.shrmt.android.SubApp.tapPicture(video.getWindow().getDecorView(), "播放"));
        assertTrue(!player.isPlaying() && !video.findViewById(R.id.start).isSelected());
        video.findViewById(R.id.img_note).performClick();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "引用"));
        Intent quoting = shadowOf(video).getNextStartedActivity();
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, quoting).setup().get();
        View page = quote.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "本地")));
        check(page, "本地");
        assertTrue(tap(page, "确定"));
        assertTrue(idleUntil(() -> "引用成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(quote.isFinishing());
        JsonObject quoted = BackendServer.shared().store().find("editor_quotes", "cid", "804");
        assertEquals("2", quoted.get("catid").getAsString());

        QuoteActivity again = Robolectric.buildActivity(QuoteActivity.class, quoting).setup().get();
        View accounts = again.getWindow().getDecorView();
        assertTrue(tap(accounts, "订阅号"));
        assertTrue(idleUntil(() -> shows(accounts, "交通广播") && shows(accounts, "政务公开")));
        assertTrue(tap(accounts, "分类"));
        ListFragment list = (ListFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListFragment).findFirst().get();
        assertTrue(idleUntil(() -> list.catPopup != null && tap(list.catPopup.getContentView(), "政务")));
        assertTrue(idleUntil(() -> "政务".contentEquals(list.sortTv.getText()) && shows(accounts, "城市发布")));
        assertTrue(idleUntil(() -> tap(accounts, "新闻发布会")));
        assertTrue(tap(accounts, "确定"));
        assertTrue(idleUntil(() -> "引用成功".equals(ShadowToast.getTextOfLatestToast()) && again.isFinishing()));
        quoted = BackendServer.shared().store().find("editor_quotes", "media_id", "301");
        assertEquals("804", quoted.get("cid").getAsString());
        assertEquals("3012", quoted.get("media_cate_id").getAsString());
    }

    /** Checks the box of the column tree's row that shows the name. */
    private static void check(View page, String name) {
        View row = Screens.find(page, name);
        while (row.findViewById(R.id.check_box) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.check_box).performClick();
    }

    /**
     * A returned article (退稿) in the home list: its detail's 操作 → 通过 opens its 批注, which shows the
     * reviewer's note; a note written there is stored and listed, and deleting it removes it from both.
     */
    @Test
    public void staffAnnotatesAReturnedArticle() throws Exception {
        MEditHomeActivity home = editingHome();
        ArticleDetailActivity detail = operate(home, "老城区夜市试运营");
        ShadowDialog.getLatestDialog().findViewById(R.id.approve_button).performClick();
        ReviewAnnotationActivity notes = Robolectric.buildActivity(ReviewAnnotationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View notesPage = notes.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(notesPage, "请补充夜市的开放时间和地点")));

        // 添加批注 at the foot of the page opens the note box, whose 发送 adds the note.
        Screens.layOut(notesPage);
        Screens.first(notesPage, v -> v instanceof TextView && "添加批注".contentEquals(String.valueOf(((TextView) v).getHint())) && Screens.reachable(v)).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.field(box, "请输入批注内容").setText("已补充：每晚六点至十点，东门广场");
        assertTrue(tap(box, "发送"));
        RecyclerView list = (RecyclerView) Screens.first(notesPage, v -> v instanceof RecyclerView);
        assertTrue(idleUntil(() -> shows(list, "已补充：每晚六点至十点，东门广场") && shows(list, "编辑甲")));
        JsonObject note = BackendServer.shared().store().find("editor_notes", "note", "已补充：每晚六点至十点，东门广场");
        assertEquals("803", note.get("cid").getAsString());
        assertEquals("11", note.get("uid").getAsString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_delete).performClick();
        assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!shows(notesPage, "已补充：每晚六点至十点，东门广场") && shows(notesPage, "请补充夜市的开放时间和地点"));
        assertNull(BackendServer.shared().store().find("editor_notes", "note", "已补充：每晚六点至十点，东门广场"));
    }

    /**
     * The video library (the home's 视频库, 上传): a video picked with a title and a category is
     * uploaded with its cover to the cloud storage, stored as the staff member's video under the
     * uploaded file, and listed in the library; a video form and a collection of it are saved, the
     * collection's 视频管理 (from its page's 操作 → 编辑) lists, removes and adds back the video, and
     * both, opened again by 操作 → 编辑, are saved retitled, the video keeping the place picked by 添加位置 and the
     * collection its summary.
     */
    @Test
    public void staffUploadsAVideo() throws Exception {
        MEditHomeActivity home = editingHome();
        // 全部稿件 in the home's header opens the manuscripts, where the one awaiting review is listed.
        entry(home, "全部稿件");
        MyManuscriptActivity manuscripts = Robolectric.buildActivity(MyManuscriptActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(manuscripts.getWindow().getDecorView(), "冬季供暖热线开通")));
        // 醒目号稿件 lists the 醒目号 accounts' manuscripts; 已发布 shows the published one.
        action(manuscripts.getWindow().getDecorView(), "醒目号稿件").performClick();
        MyManuscriptActivity1 media = Robolectric.buildActivity(MyManuscriptActivity1.class,
                shadowOf(manuscripts).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> tap(media.getWindow().getDecorView(), "已发布")));
        assertTrue(idleUntil(() -> shows(media.getWindow().getDecorView(), "本周城市重点工作安排")));
        // its search keeps the tab's manuscripts whose title holds the words
        ((EditText) media.findViewById(R.id.search_et)).setText("夜市");
        assertTrue(tap(media.getWindow().getDecorView(), "搜索"));
        assertTrue(idleUntil(() -> !shows(media.getWindow().getDecorView(), "本周城市重点工作安排")));

        entry(home, "视频库");
        VideoChoseActivity library = Robolectric.buildActivity(VideoChoseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.find(library.getWindow().getDecorView(), "上传").performClick();
        UploadVideoActivityNew upload = Robolectric.buildActivity(UploadVideoActivityNew.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        View form = upload.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(form, "原创") && shows(form, "台标右上")));
        ((EditText) upload.findViewById(R.id.titleEt)).setText("夜市开张现场");

        // The video: 选择视频 in the picker dialog, and the album hands back a clip.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "night.mp4");
        byte[] bytes = new byte[50_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 17 + 3);
        }
        Files.write(clip.toPath(), bytes);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(128, 72, Bitmap.Config.ARGB_8888));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        upload.findViewById(R.id.showVideoImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_pick_video).performClick();
        Intent album = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("video", clip.getPath()));

        // The category: 民生 in the category list, then 确定.
        upload.findViewById(R.id.cate_container).performClick();
        Intent chooseCate = shadowOf(upload).getNextStartedActivity();
        ChooseUploadVideoCateActivity cates = Robolectric.buildActivity(ChooseUploadVideoCateActivity.class, chooseCate).setup().get();
        assertTrue(tap(cates.getWindow().getDecorView(), "民生"));
        action(cates.getWindow().getDecorView(), "确定").performClick();
        shadowOf(upload).receiveResult(chooseCate, shadowOf(cates).getResultCode(), shadowOf(cates).getResultIntent());

        action(form, "发布").performClick();
        assertTrue(idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject video = BackendServer.shared().store().find("editor_videos", "title", "夜市开张现场");
        assertEquals("11", video.get("uid").getAsString());
        assertEquals("2", video.get("category_id").getAsString());
        assertEquals("1", video.get("watermark").getAsString());
        JsonObject file = BackendServer.shared().store().find("storage_objects", "id", video.get("file_id").getAsString());
        assertArrayEquals(bytes, Base64.getDecoder().decode(file.get("bytes").getAsString()));

        VideoChoseActivity again = Robolectric.buildActivity(VideoChoseActivity.class,
                new Intent(home, VideoChoseActivity.class).putExtra("type", 1)).setup().get();
        assertTrue(idleUntil(() -> shows(again.getWindow().getDecorView(), "夜市开张现场")));

        // 视频 opens a new video form, whose 选择视频 → 视频库 picks the library's video (确定) onto the form.
        entry(home, "视频");
        CreatVideoActivity videoForm = Robolectric.buildActivity(CreatVideoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(!shows(videoForm.getWindow().getDecorView(), "删除视频"));
        assertTrue(tap(videoForm.getWindow().getDecorView(), "选择视频"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频库"));
        Intent pickFromLibrary = shadowOf(videoForm).getNextStartedActivity();
        VideoChoseActivity picker = Robolectric.buildActivity(VideoChoseActivity.class, pickFromLibrary).setup().get();
        assertTrue(idleUntil(() -> tap(picker.getWindow().getDecorView(), "夜市开张现场")));
        assertTrue(tap(picker.getWindow().getDecorView(), "确定"));
        shadowOf(videoForm).receiveResult(pickFromLibrary, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(videoForm.getWindow().getDecorView(), "删除视频"));
        // Titled, with a cover and a place picked by 添加位置, 保存 keeps it.
        pickPlace(videoForm);
        File cover = File.createTempFile("night", ".png");
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> covers = new ArrayList<>();
        covers.add(cover.getPath());
        Screens.field(videoForm.getWindow().getDecorView(), "请输入标题").setText("夜市开张快讯");
        pickCover(videoForm, covers);
        assertTrue(tap(videoForm.getWindow().getDecorView(), "保存"));
        var store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> store.find("editor_contents", "title", "夜市开张快讯") != null));

        // 合集: a new collection of the library's video (选择视频 → 添加 picks it), with a cover, is saved.
        home.findViewById(R.id.add_video).performClick();
        CreatVideoCollectionActivity collection = Robolectric.buildActivity(CreatVideoCollectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View collectionForm = collection.getWindow().getDecorView();
        Screens.field(collectionForm, "请输入标题").setText("夜市合集");
        Screens.field(collectionForm, "请输入摘要，最多140个字").setText("夜市从开张到首日，一段一段看。");
        assertTrue(tap(collection.getWindow().getDecorView(), "选择视频"));
        Intent manage = shadowOf(collection).getNextStartedActivity();
        AllVideoActivity chosen = Robolectric.buildActivity(AllVideoActivity.class, manage).setup().get();
        pickVideo(chosen, "夜市开张现场");
        Screens.first(chosen.findViewById(R.id.titleBar), v -> v instanceof android.widget.ImageView).performClick();
        shadowOf(collection).receiveResult(manage, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        pickCover(collection, covers);
        pickPlace(collection);
        assertTrue(tap(collection.getWindow().getDecorView(), "保存"));
        assertTrue(idleUntil(() -> store.find("editor_contents", "title", "夜市合集") != null));
        JsonObject saved = store.find("editor_contents", "title", "夜市合集");
        assertEquals("15", saved.get("modelid").getAsString());
        List<JsonObject> links = BackendServer.shared().store().where("album_videos", "album_id", saved.get("id").getAsString());
        assertEquals(video.get("id").getAsString(), links.get(0).get("contentid").getAsString());

        // The home lists it; its page's 操作 → 编辑 opens the form, whose 选择视频 lists the collection's
        // videos: 删除 takes the video out, and 添加 puts it back.
        MEditHomeActivity home2 = Robolectric.buildActivity(MEditHomeActivity.class, new Intent(home, MEditHomeActivity.class)).setup().get();
        assertTrue(idleUntil(() -> tap(home2.getWindow().getDecorView(), "夜市合集")));
        Settings.System.putInt(home2.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        VideoDetailActivity albumPage = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(home2).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(albumPage.getWindow().getDecorView(), "夜市合集")));
        albumPage.findViewById(R.id.img_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreatVideoCollectionActivity edit = Robolectric.buildActivity(CreatVideoCollectionActivity.class,
                shadowOf(albumPage).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> "夜市合集".contentEquals(((EditText) edit.findViewById(R.id.title_et)).getText())));
        assertTrue(tap(edit.getWindow().getDecorView(), "选择视频"));
        Intent albumVideos = shadowOf(edit).getNextStartedActivity();
        AllVideoActivity managed = Robolectric.buildActivity(AllVideoActivity.class, albumVideos).setup().get();
        View managedPage = managed.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(managedPage, "夜市开张现场")));
        assertTrue(Screens.find(managedPage, "删除").performClick());
        assertTrue(idleUntil(() -> !shows(managedPage, "夜市开张现场")));
        assertTrue(store.where("album_videos", "album_id", saved.get("id").getAsString()).isEmpty());
        pickVideo(managed, "夜市开张现场");
        assertTrue(idleUntil(() -> store.where("album_videos", "album_id", saved.get("id").getAsString()).size() == 1));
        AllVideoActivity reopened = Robolectric.buildActivity(AllVideoActivity.class, albumVideos).setup().get();
        assertTrue(idleUntil(() -> shows(reopened.getWindow().getDecorView(), "夜市开张现场")));
        // Retitled, the form's 保存 keeps the collection with its cover, its summary and its place.
        Screens.field(edit.getWindow().getDecorView(), "请输入标题").setText("夜市合集第一期");
        String albumCover = saved.get("thumb").getAsString();
        assertTrue(tap(edit.getWindow().getDecorView(), "保存"));
        assertTrue(idleUntil(() -> "夜市合集第一期".equals(saved.get("title").getAsString())));
        assertEquals(albumCover, saved.get("thumb").getAsString());
        assertEquals("夜市从开张到首日，一段一段看。", saved.get("description").getAsString());
        placeKept(saved);
        assertEquals(1, store.where("album_videos", "album_id", saved.get("id").getAsString()).size());

        // The video saved with its place opens by its page's 操作 → 编辑 in the form with its video; retitled, 保存 keeps it and the place.
        assertTrue(idleUntil(() -> tap(home2.getWindow().getDecorView(), "夜市开张快讯")));
        VideoDetailActivity videoPage = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(home2).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(videoPage.getWindow().getDecorView(), "夜市开张快讯")));
        videoPage.findViewById(R.id.img_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreatVideoActivity videoEdit = Robolectric.buildActivity(CreatVideoActivity.class,
                shadowOf(videoPage).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(videoEdit.getWindow().getDecorView(), "删除视频")));
        Screens.field(videoEdit.getWindow().getDecorView(), "请输入标题").setText("夜市开张首日");
        // 封面样式 → 竖图, whose picture is deleted and + takes one of the user's own.
        assertTrue(tap(videoEdit.getWindow().getDecorView(), "封面样式"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "竖图"));
        ownPicture(videoEdit);
        JsonObject kept = store.find("editor_contents", "title", "夜市开张快讯");
        assertTrue(tap(videoEdit.getWindow().getDecorView(), "保存"));
        assertTrue(idleUntil(() -> "夜市开张首日".equals(kept.get("title").getAsString())));
        String keptVideo = kept.getAsJsonObject("extend").get("video").getAsString();
        assertTrue(keptVideo, keptVideo.endsWith(video.get("url").getAsString().replace("{base}", "")));
        placeKept(kept);

        // Edited again: a new cover from 相册, then the card's picture one of the user's own; 保存 keeps the new cover.
        videoPage.findViewById(R.id.img_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreatVideoActivity reEdit = Robolectric.buildActivity(CreatVideoActivity.class,
                shadowOf(videoPage).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(reEdit.getWindow().getDecorView(), "删除视频")));
        ArrayList<String> newCover = new ArrayList<>();
        newCover.add(File.createTempFile("night2", ".png").getPath());
        pickCover(reEdit, newCover);
        ownPicture(reEdit);
        assertTrue(tap(reEdit.getWindow().getDecorView(), "保存"));
        assertTrue(idleUntil(reEdit::isFinishing));
        String coverUpload = kept.get("thumb").getAsString().replaceAll(".*/upload(\\d+)-.*", "$1");
        assertEquals(new File(newCover.get(0)).getName(), store.find("uploads", "id", coverUpload).get("file").getAsString());
    }

    /** The form's card picture deleted, and + takes one of the user's own from 相册. */
    private static void ownPicture(CreatVideoActivity form) throws Exception {
        Screens.layOut(form.getWindow().getDecorView());
        form.findViewById(R.id.iv_img_delete).performClick();
        Screens.layOut(form.getWindow().getDecorView());
        ((ViewGroup) form.findViewById(R.id.cardImgGv)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ArrayList<String> own = new ArrayList<>();
        own.add(File.createTempFile("own", ".png").getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", own));
    }

    /**
     * 添加位置 opens the picker (its search box across the row under the title bar, the map above the
     * list), which locates the device and lists the homes around it, nearest first; the second is picked.
     */
    private static void pickPlace(Activity form) throws Exception {
        Intent pick = addPlace(form);
        PoiAroundSearchActivity picker = Robolectric.buildActivity(PoiAroundSearchActivity.class, pick).setup().get();
        assertEquals(Screens.WIDTH, Screens.field(picker.getWindow().getDecorView(), "搜索地点").getWidth());
        assertTrue(Screens.reachable(picker.findViewById(R.id.id_mapview)));
        ListView places = picker.findViewById(R.id.id_location_poi);
        assertTrue(idleUntil(() -> shows(places, "东湖新村")));
        assertTrue(shows(places.getChildAt(1), "东湖新村"));
        shadowOf(places).performItemClick(1);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(form.getWindow().getDecorView(), "东湖新村"));
    }

    /** The device stands by the river, with location allowed; the form's 添加位置 opens the place picker. */
    private static Intent addPlace(Activity form) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5020);
        here.setLongitude(114.3000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        assertTrue(tap(form.getWindow().getDecorView(), "添加位置"));
        return shadowOf(form).getNextStartedActivity();
    }

    /** The row keeps the place pickPlace picked: its name and its coordinates. */
    private static void placeKept(JsonObject row) {
        assertEquals("东湖新村", row.get("position").getAsString());
        assertEquals(30.5105, row.get("lat_value").getAsDouble(), 1e-6);
        assertEquals(114.3150, row.get("lon_value").getAsDouble(), 1e-6);
    }

    /** The form's cover: its 上传缩略图 picture, 相册 in the dialog, and the chooser hands back the picture. */
    private static void pickCover(Activity form, ArrayList<String> covers) {
        View page = form.getWindow().getDecorView();
        Screens.layOut(page);
        Screens.first(page, v -> "上传缩略图".contentEquals(String.valueOf(v.getContentDescription())) && v.isClickable() && Screens.reachable(v)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", covers));
    }

    /** 视频管理's 添加 opens the library, where the video's row is ticked and 添加 hands it back. */
    private static void pickVideo(AllVideoActivity manage, String title) throws Exception {
        action(manage.findViewById(R.id.titleBar), "添加").performClick();
        Intent choose = shadowOf(manage).getNextStartedActivity();
        ChooseVideoActivity library = Robolectric.buildActivity(ChooseVideoActivity.class, choose).setup().get();
        View[] row = new View[1];
        assertTrue(idleUntil(() -> (row[0] = Screens.find(library.getWindow().getDecorView(), title)) != null));
        ((View) row[0].getParent()).performClick();
        action(library.getWindow().getDecorView(), "添加").performClick();
        shadowOf(manage).receiveResult(choose, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
    }

    /** Taps an entry of the home's header, a row of the list, where a finger reaches it: by its word. */
    private static void entry(MEditHomeActivity home, String word) {
        View v = Screens.find(home.getWindow().getDecorView(), word);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    /**
     * 图集: a titled picture set with a cover and one described picture, each from 相册, and a place, is published
     * (saveImage) and stored as the staff member's picture content with the uploaded pictures.
     */
    @Test
    public void staffPublishesAPictureSet() throws Exception {
        MEditHomeActivity home = editingHome();
        home.findViewById(R.id.create_album).performClick();
        CreatAtlasActivity atlas = Robolectric.buildActivity(CreatAtlasActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.field(atlas.getWindow().getDecorView(), "请输入标题").setText("江滩灯会");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = File.createTempFile("lantern", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        RecyclerView pictures = atlas.findViewById(R.id.imgRv);
        for (View add : new View[]{atlas.findViewById(R.id.thumbImg), null}) {
            (add != null ? add : pictures.findViewById(R.id.addImg)).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
            Intent chooser = shadowOf(atlas).getNextStartedActivity();
            shadowOf(atlas).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        }
        assertTrue(idleUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null));
        ((EditText) pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).setText("灯会入口");
        pickPlace(atlas);

        assertTrue(tap(atlas.getWindow().getDecorView(), "发布"));
        assertTrue(idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(atlas.isFinishing());
        JsonObject stored = BackendServer.shared().store().find("editor_contents", "title", "江滩灯会");
        assertEquals("11", stored.get("uid").getAsString());
        assertEquals("2", stored.get("modelid").getAsString());
        assertEquals("6", stored.get("status").getAsString());
        assertTrue(stored.get("desc").getAsString().contains("灯会入口"));
        assertTrue(stored.get("images").getAsString().contains("static/upload"));

        // The home lists it first; tapped, its detail shows the picture's description.
        MEditHomeActivity again = Robolectric.buildActivity(MEditHomeActivity.class, new Intent(home, MEditHomeActivity.class)).setup().get();
        assertTrue(idleUntil(() -> tap(again.getWindow().getDecorView(), "江滩灯会")));
        ImagesDetailActivity detail = Robolectric.buildActivity(ImagesDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(detail.findViewById(R.id.recycler_view), "灯会入口")));

        // 操作 → 编辑 opens it in the form with the cover and place it has; retitled, 发布 saves it, the place kept.
        action(detail.findViewById(R.id.titleBar), "操作").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_button).performClick();
        CreatAtlasActivity edit = Robolectric.buildActivity(CreatAtlasActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.titleEt);
        assertTrue(idleUntil(() -> "江滩灯会".contentEquals(title.getText())));
        title.setText("江滩灯会夜游");
        edit.findViewById(R.id.releaseTv).performClick();
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("江滩灯会夜游", BackendServer.shared().store().find("editor_contents", "id", stored.get("id").getAsString())
                .get("title").getAsString());
        placeKept(stored);
    }

    /** 创作者中心's home, signed in with the staff login. */
    private static MEditHomeActivity editingHome() throws Exception {
        SignedIn.as("13800000001", "secret1");
        LoginSubActivity login = Robolectric.buildActivity(LoginSubActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSubActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone)).setText("editor");
        ((EditText) login.findViewById(R.id.tv_password)).setText("edit123");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        MEditHomeActivity home = Robolectric.buildActivity(MEditHomeActivity.class, next[0]).setup().get();
        assertTrue(idleUntil(() -> shows(home.getWindow().getDecorView(), "江滩夜景延时摄影")));
        return home;
    }

    /** The article's detail from the home list, with its 操作 dialog open. */
    private static ArticleDetailActivity operate(MEditHomeActivity home, String title) throws Exception {
        assertTrue(tap(home.getWindow().getDecorView(), title));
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
        return detail;
    }

    /** A tap on the article's body list opens the editor, where a text paragraph is added and 完成 tapped. */
    private static void addParagraph(CreateAtricleActivity article, String text) throws Exception {
        RecyclerView body = article.findViewById(R.id.main_body_sv);
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        EditArticleActivity editor = Robolectric.buildActivity(EditArticleActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        Screens.find(editor.getWindow().getDecorView(), "添加文字").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        RecyclerView paragraphs = editor.findViewById(R.id.editRv);
        assertTrue(idleUntil(() -> shows(paragraphs, "") && paragraphs.findViewHolderForAdapterPosition(0) != null));
        ((EditText) paragraphs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_description))
                .setText(text);
        action(editor.findViewById(R.id.titleBar), "完成").performClick();
        assertTrue(idleUntil(editor::isFinishing));
    }
}

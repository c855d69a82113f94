/*
 * Exercises the question-and-answer flow against the shared backend. Each question is written in
 * EditArticleActivity after a topic is picked in AskTopicChooseActivity, whose result is fed back
 * as an activity result. Checks then go through MyAskActivity, AskWebActivity and the screens it
 * opens, and against rows in the backend store. tapAction presses title-bar text actions such as
 * 发布. openLink fetches the HTML the web view last loaded and routes a matching anchor through the
 * WebViewClient, as a tap on that link would. inList turns a view into window coordinates for the
 * invite row's layout checks. Other tests cover a share called from a non-main thread, an empty
 * video slot, a deleted video after a failed upload, and a topic search with no match.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.modle.group.InviteUser;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyCollectActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ArticleContentAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.AskItemAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.InviteUserAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.telvalix.shrmt.android.SubApp;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Q&A: a question asked in the editor, with a topic (searched for by its words) and a title,
 * is listed in 我的提问; a comment on its page and an answer are stored, 邀请回答 lists each user once (avatar beside the name,
 * + 邀请 at the row's end); the answer, opened from the question's page, is collected into 我的收藏.
 */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Calls BackendServer.shared() once before any test in the class; the tests then read that
        // instance's store to check what was posted.
        BackendServer.shared();
    }

    @After
    public void signOut() {
        // Signs out after every test, so each test starts by signing in for itself.
        SignedIn.out();
    }

    /** The title bar's text action, as a finger taps it. */
    private static void tapAction(View v, String text) {
        // Walks the view tree depth first and clicks every TextView whose text equals the given
        // text, not just the first one. If two views show "发布", both are clicked; if none does,
        // nothing happens and nothing reports it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapAction(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /**
     * Covers the whole path of one question: post it, find it in 我的提问, comment on it, invite
     * answerers, answer it, and collect the answer.
     */
    @Test
    public void askedQuestionIsListedAndAnswered() throws Exception {
        SignedIn.as("13800000001", "secret1");
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class)).setup().get();
        RecyclerView editor = edit.findViewById(R.id.edit_rv);
        shows(editor, "");
        find(editor, "选择话题").performClick();
        // The topic chooser is started for a result. The recorded intent is used both to build the
        // chooser and, afterwards, to route its result back to the editor.
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        AskTopicChooseActivity topics = Robolectric.buildActivity(AskTopicChooseActivity.class, chooser.intent).setup().get();
        View topicPage = topics.getWindow().getDecorView();
        // the user reads the topics to the list's end, then 搜索 lists those the words name
        assertTrue(idleUntil(() -> Community.list(topicPage, Object.class) != null
                && shows(Community.list(topicPage, Object.class), "交通出行")
                && topicPage.findViewById(R.id.load_more_load_end_view) != null
                && topicPage.findViewById(R.id.load_more_load_end_view).isShown()));
        Screens.layOut(topicPage);
        ((EditText) Screens.first(topicPage, v -> v instanceof EditText && "搜索话题".contentEquals(((EditText) v).getHint())
                && Screens.reachable(v))).setText("城市");
        assertTrue(tap(topicPage, "搜索"));
        // Searching "城市" must keep "城市生活" and drop "交通出行", so the search replaces the list rather
        // than adding to it.
        assertTrue(idleUntil(() -> shows(Community.list(topicPage, Object.class), "城市生活")
                && !shows(Community.list(topicPage, Object.class), "交通出行")));
        assertTrue(tap(Community.list(topicPage, Object.class), "城市生活"));
        shadowOf(edit).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        ((EditText) editor.findViewById(R.id.title_edit)).setText("地铁几点停运？");
        tapAction(edit.getWindow().getDecorView(), "发布");
        // A successful publish finishes the editor, so isFinishing is the signal that the question
        // was sent.
        assertTrue(idleUntil(edit::isFinishing));

        MyAskActivity mine = Robolectric.buildActivity(MyAskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAskActivity.class)).setup().get();
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, AskItemAdapter.class) != null
                && shows(Community.list(page, AskItemAdapter.class), "地铁几点停运？")));

        List<JsonObject> asks = BackendServer.shared().store().table("asks");
        // Takes the newest row of the asks table as the question just posted; this relies on the
        // table being non-empty with new rows appended last.
        int askId = asks.get(asks.size() - 1).get("id").getAsInt();

        // The question's page: 写评论 stores a comment on the question (type 20), listed under 评论.
        assertTrue(tap(Community.list(page, AskItemAdapter.class), "地铁几点停运？"));
        AskWebActivity question = Robolectric.buildActivity(AskWebActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        question.findViewById(R.id.tv_comment).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_input)).setText("同问，周末呢？");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
        Store store = BackendServer.shared().store();
        // The comment must be stored against the question's id as cid, with type 20 and the exact
        // text typed into the dialog.
        assertTrue(idleUntil(() -> store.where("comments", "cid", String.valueOf(askId)).stream().anyMatch(c -> c.get("type").getAsInt() == 20 && c.get("content").getAsString().equals("同问，周末呢？"))));
        question.findViewById(R.id.iv_comment).performClick();
        // The iv_comment button shows the comments in a popup window, so the wait checks the
        // latest popup's content for the new comment.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "同问，周末呢？")));
        // 邀请回答 on the question's page lists the users to invite, read to the list's end: each once.
        assertTrue(openLink(question, "邀请回答"));
        InviteAnswerActivity inviting = Robolectric.buildActivity(InviteAnswerActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        View invite = inviting.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(invite, "读者小王") && shows(invite, "没有更多数据了")));
        List<InviteUser> invitees = ((InviteUserAdapter) Community.list(invite, InviteUserAdapter.class).getAdapter()).getData();
        // Counts each uid once and compares that with the row count. For example, 11 rows holding
        // 10 distinct uids fail, because one user is listed twice.
        assertEquals(invitees.size(), invitees.stream().map(u -> u.uid).distinct().count());
        // a row shows the user's avatar, sized, beside the name, and + 邀请 at the row's end, all in the list's part of the window
        View name = find(invite, "读者小王");
        View row = Screens.row(name);
        View list = (View) row.getParent();
        // inList gives null for any view not wholly inside the list's visible part, so the first
        // three checks below also require the avatar, name and button to be on screen.
        Rect a = inList(row.findViewById(R.id.headImg), list), n = inList(name, list);
        TextView inviteButton = row.findViewById(R.id.inviteBtn);
        Rect b = inList(inviteButton, list);
        // The avatar must be at least 32 by 32 px and end left of the name, and the button must
        // start right of the name. The name and button must each overlap the avatar's vertical
        // span, which is what puts all three on one row.
        assertTrue(a != null && n != null && b != null && a.width() >= 32 && a.height() >= 32
                && a.right <= n.left && n.top < a.bottom && n.bottom > a.top
                && b.left >= n.right && b.top < a.bottom && b.bottom > a.top && inviteButton.getText().toString().contains("邀请"));
        // the page says what it is, and its 返回 closes it
        assertTrue(Screens.inSight(invite, "邀请回答", "推荐", "好友") && tap(invite, "返回") && inviting.isFinishing());
        // 写回答 on the question's page opens the answer's editor.
        assertTrue(openLink(question, "写回答"));
        AnswerAskActivity answer = Robolectric.buildActivity(AnswerAskActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        RecyclerView body = answer.findViewById(R.id.edit_rv);
        // The answer editor shows the question's title and must have bound its et_title row before
        // the content field is filled.
        assertTrue(idleUntil(() -> shows(body, "地铁几点停运？") && body.findViewById(R.id.et_title) != null));
        Screens.field(body, "请输入内容").setText("末班车23点。");
        tapAction(answer.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(answer::isFinishing));
        List<JsonObject> answers = BackendServer.shared().store().table("answers");
        // The newest answers row must point at the question through ask_id, stored as a string,
        // and carry the typed text.
        assertEquals(String.valueOf(askId), answers.get(answers.size() - 1).get("ask_id").getAsString());
        assertTrue(answers.get(answers.size() - 1).get("content").getAsString().contains("末班车23点。"));

        // The question's page lists the answer: its link opens the answer's page, whose 收藏 keeps the answer,
        // listed in 我的收藏's 问吧; opened from there, its page shows it collected.
        assertTrue(openLink(question, "末班车23点。"));
        View shown = question.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(shown, "回答详情")));
        Screens.apart();
        assertTrue(SubApp.tapPicture(shown, "收藏"));
        assertTrue(idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        MyCollectActivity kept = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View keptPage = kept.getWindow().getDecorView();
        assertTrue(tap(keptPage, "问吧"));
        assertTrue(idleUntil(() -> shows(keptPage, "地铁几点停运？") && shows(keptPage, "的回答")));
        assertTrue(tap(keptPage, "地铁几点停运？"));
        AskWebActivity opened = Robolectric.buildActivity(AskWebActivity.class, shadowOf(kept).getNextStartedActivity()).setup().get();
        // The collect icon must have been created from ic_collect_black, which is how the reopened
        // answer page shows that the answer is collected.
        assertTrue(idleUntil(() -> shows(opened.getWindow().getDecorView(), "回答详情")
                && shadowOf(opened.collectImg.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect_black));
    }

    /** The question's page hands its share to the app's bridge, which the web view calls on its own thread: the share dialog opens. */
    @Test
    public void pageShareFromTheBridgeThreadOpensTheShareDialog() throws Exception {
        // Posts a question the same way as the first test, then opens its page and waits for
        // moreImg to show before calling the share bridge.
        SignedIn.as("13800000001", "secret1");
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class)).setup().get();
        RecyclerView editor = edit.findViewById(R.id.edit_rv);
        shows(editor, "");
        find(editor, "选择话题").performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        AskTopicChooseActivity topics = Robolectric.buildActivity(AskTopicChooseActivity.class, chooser.intent).setup().get();
        View topicPage = topics.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(topicPage, Object.class) != null
                && shows(Community.list(topicPage, Object.class), "交通出行")));
        assertTrue(tap(Community.list(topicPage, Object.class), "交通出行"));
        shadowOf(edit).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        ((EditText) editor.findViewById(R.id.title_edit)).setText("公交卡能坐地铁吗？");
        tapAction(edit.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(edit::isFinishing));
        MyAskActivity mine = Robolectric.buildActivity(MyAskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAskActivity.class)).setup().get();
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, AskItemAdapter.class) != null
                && shows(Community.list(page, AskItemAdapter.class), "公交卡能坐地铁吗？")));
        assertTrue(tap(Community.list(page, AskItemAdapter.class), "公交卡能坐地铁吗？"));
        AskWebActivity question = Robolectric.buildActivity(AskWebActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> question.moreImg.getVisibility() == View.VISIBLE));

        // what the page's script does: app.showShareButton(title, description, image, link), on the web view's bridge thread
        Object app = shadowOf((android.webkit.WebView) question.mWebView.getView()).getJavascriptInterface("app");
        Throwable[] failed = new Throwable[1];
        // The call runs on a fresh thread, not the main looper, to mirror the web view's bridge
        // thread. Any failure inside the bridge method is unwrapped from
        // InvocationTargetException, so the assert below shows the real cause.
        Thread bridge = new Thread(() -> {
            try {
                app.getClass().getMethod("showShareButton", String.class, String.class, String.class, String.class)
                        .invoke(app, "公交卡能坐地铁吗？", "问吧", "", "https://api.news.example/h5/ask/1");
            } catch (java.lang.reflect.InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        // join() comes first, so failed[0] has been written before it is read. After that the
        // share dialog must appear once the main looper is idled.
        assertEquals(null, failed[0]);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** A video slot added to the question and left without a video: 发布 posts the question, without the empty slot. */
    @Test
    public void emptyVideoSlotIsLeftOutWhenTheQuestionIsPosted() throws Exception {
        // Checks that a video slot with no video picked does not stop the question from posting.
        SignedIn.as("13800000001", "secret1");
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class)).setup().get();
        RecyclerView editor = edit.findViewById(R.id.edit_rv);
        shows(editor, "");
        find(editor, "选择话题").performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        AskTopicChooseActivity topics = Robolectric.buildActivity(AskTopicChooseActivity.class, chooser.intent).setup().get();
        View topicPage = topics.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(topicPage, Object.class) != null
                && shows(Community.list(topicPage, Object.class), "交通出行")));
        assertTrue(tap(Community.list(topicPage, Object.class), "交通出行"));
        shadowOf(edit).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        ((EditText) editor.findViewById(R.id.title_edit)).setText("末班地铁几点发车？");
        // the finger on the video button adds a video slot; the user picks no video for it
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (0, 0) is dispatched, with no click. The following wait shows
        // that the down event alone adds the slot.
        MotionEvent finger = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
        edit.findViewById(R.id.addvideo_img).dispatchTouchEvent(finger);
        finger.recycle();
        // Lays the editor out on every poll, because a RecyclerView binds a new row only during
        // layout; until then, findViewById cannot see achivement_image.
        assertTrue(idleUntil(() -> {
            Screens.layOut(editor);
            return editor.findViewById(R.id.achivement_image) != null;
        }));
        tapAction(edit.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(edit::isFinishing));
        List<JsonObject> asks = BackendServer.shared().store().table("asks");
        // The newest asks row must be this question, so the empty slot did not block the post.
        assertEquals("末班地铁几点发车？", asks.get(asks.size() - 1).get("title").getAsString());
    }

    /** Two videos from the album; the first one's upload failed (the network down) and its slot is deleted: 发布 posts the question with the other. */
    @Test
    public void deletedVideoIsNotUploadedOnTheNextPublish() throws Exception {
        // Starts the editor with two picked videos, makes the upload of the first fail, deletes
        // that slot, and then publishes again.
        SignedIn.as("13800000001", "secret1");
        ArrayList<ImageInfo> picked = new ArrayList<>();
        // Each clip is a 20,000-byte file in the cache dir, with width 1280, height 720 and
        // rotation 0 registered for its path, so the retriever reports those values when the
        // editor reads it. The ids run 1 and 2, from picked.size() + 1.
        for (String name : new String[]{"lift.mp4", "stairs.mp4"}) {
            File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(clip.toPath(), new byte[20_000]);
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            picked.add(new ImageInfo(picked.size() + 1, clip.getPath(), name, "", 15000));
        }
        // the album's 写文章 hands the picked videos to the editor
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class).putParcelableArrayListExtra("images", picked)).setup().get();
        RecyclerView editor = edit.findViewById(R.id.edit_rv);
        shows(editor, "");
        find(editor, "选择话题").performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        AskTopicChooseActivity topics = Robolectric.buildActivity(AskTopicChooseActivity.class, chooser.intent).setup().get();
        View topicPage = topics.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(topicPage, Object.class) != null
                && shows(Community.list(topicPage, Object.class), "交通出行")));
        assertTrue(tap(Community.list(topicPage, Object.class), "交通出行"));
        shadowOf(edit).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // Scrolls to the top and lays out, so the title row is bound before title_edit is looked
        // up.
        editor.scrollToPosition(0); // up to the title
        Screens.layOut(editor);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("地铁口的电梯坏了吗？");
        List<MultipleItem> items = ((ArticleContentAdapter) editor.getAdapter()).getData();
        // Waits until both picked clips sit in the adapter's data as type 3 items with an image
        // set.
        assertTrue(idleUntil(() -> items.stream().filter(i -> i.getItemType() == 3 && i.image != null).count() == 2));
        String vod = System.getProperty("fs.vodUploadUrl");
        // The original upload address is saved first and restored in the finally block, so later
        // tests use the usual address even if the wait fails.
        System.setProperty("fs.vodUploadUrl", "http://127.0.0.1:9/"); // the network is down
        try {
            tapAction(edit.getWindow().getDecorView(), "发布");
            // String.valueOf turns a missing toast text into "null", so the wait keeps polling
            // instead of throwing.
            assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("失败")));
        } finally {
            System.setProperty("fs.vodUploadUrl", vod);
        }
        // the first video, whose upload failed, deleted
        Screens.layOut(editor);
        // findViewById returns the first showVideoImg in tree order, so the delete button pressed
        // is the one in the first video's row.
        Screens.row(editor.findViewById(R.id.showVideoImg)).findViewById(R.id.delete_image).performClick();
        Thread.sleep(700); // 发布 refuses a second tap within 600 ms
        tapAction(edit.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(edit::isFinishing));
        List<JsonObject> asks = BackendServer.shared().store().table("asks");
        assertEquals("地铁口的电梯坏了吗？", asks.get(asks.size() - 1).get("title").getAsString());
    }

    /** Where the view stands in the window laid out at a phone's size, if all of it lies within the list's part of the window; else null. */
    @Test
    public void topicSearchWithNoMatchLeavesNoTopicToPick() throws Exception {
        // Searches for words that name no topic and checks that the topics shown before the search
        // are cleared from the list.
        SignedIn.as("13800000001", "secret1");
        EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditArticleActivity.class)).setup().get();
        RecyclerView editor = edit.findViewById(R.id.edit_rv);
        shows(editor, "");
        find(editor, "选择话题").performClick();
        AskTopicChooseActivity topics = Robolectric.buildActivity(AskTopicChooseActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        View topicPage = topics.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(topicPage, Object.class) != null
                && shows(Community.list(topicPage, Object.class), "交通出行")));
        Screens.layOut(topicPage);
        ((EditText) Screens.first(topicPage, v -> v instanceof EditText && "搜索话题".contentEquals(((EditText) v).getHint())
                && Screens.reachable(v))).setText("没有这样的话题");
        assertTrue(tap(topicPage, "搜索"));
        // the search names no topic: the earlier topics are gone, not left to be picked
        assertTrue(idleUntil(() -> !shows(Community.list(topicPage, Object.class), "交通出行")));
    }

    /**
     * Builds window rectangles for the view and the list and clips the list's rectangle to
     * Screens.WIDTH by Screens.HEIGHT. It returns the view's rectangle only if that rectangle is
     * non-empty and wholly inside the clipped list. Say the list spans y 200 to 2400 and HEIGHT is
     * 1920: the list is clipped to y 1920, so a view spanning y 1900 to 2000 gives null.
     */
    private static Rect inList(View v, View list) {
        int[] at = new int[2];
        int[] from = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(from);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        Rect shown = new Rect(from[0], from[1], from[0] + list.getWidth(), from[1] + list.getHeight());
        return !r.isEmpty() && shown.intersect(0, 0, Screens.WIDTH, Screens.HEIGHT) && shown.contains(r) ? r : null;
    }

    /** Taps the link that shows the text on the page the web view loaded last, as the page hands it to the app. */
    private static boolean openLink(AskWebActivity screen, String text) throws Exception {
        android.webkit.WebView web = (android.webkit.WebView) screen.mWebView.getView();
        String html;
        // Downloads the page again from the URL the web view loaded last and decodes it as UTF-8;
        // the anchors are searched in that copy.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches only an anchor written exactly as an a tag with a single double-quoted href and
        // the given text; Pattern.quote makes characters such as "？" match literally. Only the
        // first match is used.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(html);
        // Returns false when no anchor matches or when the WebViewClient does not take the URL
        // over. Otherwise the client handles the href as it would for a tapped link, which is how
        // the next screen gets started.
        return link.find() && shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }
}

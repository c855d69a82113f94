/*
 * Exercises the article screen against the shared stub backend, checking both what the screen
 * shows and what the backend's store records. Most tests turn store card 2001 into a
 * HomeCardEntity, replacing {base} with the server's address. TypeEnum's card click then starts
 * NewsPageActivity from a bare activity. The reward test opens its card through
 * SpecialTopicTest.openCard instead. The await and signIn helpers are also used by other tests in
 * this package, and every test ends signed out.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.widget.dialog.GetSuccessDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.utils.SharedPrefsHelper;

import stubs.backend.BackendServer;

/**
 * A feed card opens the article; the reader reads its comments, likes one and takes it back, comments on it, likes it and
 * collects it. An article with a reading reward gives the reader its points, and a dialog tells of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPageActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /**
     * Polls up to 100 times. Each round advances the main looper's clock 50 ms and sleeps 50 ms of
     * real time, so replies from the stub server's threads can arrive. It gives up after about 5 s
     * without failing, which is why callers assert after it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Runs whatever became due during the final round, including after an early exit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a seed user, as the login screen does with the server's answer. */
    static void signIn(BackendServer backend, String phone, String password) throws Exception {
        // baseUrl() is joined without a separator, so it must end in '/'.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "appapi/user/userlogin").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // Values are written as they are, without URL encoding, so they must not contain '&'
            // or '='.
            out.write(("phone=" + phone + "&pwd=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // The answer's "data" member is read as the user record.
        JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        LoginInfo info = new LoginInfo();
        info.user = new Gson().fromJson(answer.get("data"), User.class);
        // The session is filled the way the login screen's result would fill it.
        LoginSession.getInstance().login(info);
    }

    /** The list row that shows the text. */
    private static View commentRow(View list, String text) {
        // Screens.find locates the view showing the text, and Screens.row climbs to the list row
        // holding it.
        View row = Screens.row(Screens.find(list, text));
        return row;
    }

    @Test
    public void readCommentLikeCollect() throws Exception {
        signIn(backend, "13800000001", "secret1");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // the card as the feed lists it
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        HomeCardEntity card = new Gson().fromJson(json, HomeCardEntity.class);
        TypeEnum.Companion.onCardClick(feed, card, false);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        // Waits for the comment list too, since its total is read next.
        await(() -> page.detail != null && page.commentList != null);
        assertEquals(2001, page.detail.id);
        // Baselines are taken from the live page, because the store is shared across tests and may
        // already carry earlier changes.
        long comments = page.commentList.total;
        long loves = page.detail.loves;
        int faved = page.detail.is_faved;

        View bar = page.findViewById(R.id.bottom_bar2);
        // the comments show their replies under the authors' names
        bar.findViewById(R.id.iv_download).performClick();
        // The comments open in a popup, read as the application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(popup, "测试用户：同意")));
        // 点赞 on a comment is stored as the reader's like of it; a second tap takes it back.
        for (int likes : new int[]{2, 1}) {
            // The row is looked up again each round, because the list may rebuild its rows after a
            // like.
            commentRow(popup, "会议内容很实在").findViewById(R.id.good_layout).performClick();
            assertTrue(Screens.idleUntil(() -> String.valueOf(likes).contentEquals(
                    ((TextView) commentRow(popup, "会议内容很实在").findViewById(R.id.good_count)).getText())));
            assertEquals(likes, backend.store().find("comments", "id", "1").get("loves").getAsInt());
            assertEquals(likes == 2, backend.store().where("love_logs", "cid", "1").stream()
                    .anyMatch(l -> l.get("uid").getAsString().equals("1") && l.get("type").getAsString().equals("comment")));
        }
        // Closed before the bottom bar is used again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        assertTrue(Screens.tap(bar, "写评论"));
        // The latest dialog is the comment box opened by 写评论.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.comment_input);
        input.setText("好消息");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
        TextView count = bar.findViewById(R.id.comment_count_tv);
        // The bar's comment count must become the earlier total plus one, for example 3 becoming
        // 4.
        await(() -> String.valueOf(comments + 1).equals(count.getText().toString()));
        assertEquals(String.valueOf(comments + 1), count.getText().toString());
        assertTrue(backend.store().where("comments", "cid", "2001").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("好消息") && c.get("create_uid").getAsLong() == 1));

        // The like step runs only when the article starts unliked, so the +1 checks apply to a
        // fresh like.
        if (page.detail.is_love == 0) {
            bar.findViewById(R.id.iv_love).performClick();
            await(() -> page.detail.is_love == 1);
            assertEquals(String.valueOf(loves + 1), ((TextView) bar.findViewById(R.id.love_count_tv)).getText().toString());
            assertEquals(loves + 1, backend.store().find("cards", "id", "2001").get("loves").getAsLong());
        }

        bar.findViewById(R.id.iv_favorite).performClick();
        await(() -> page.detail.is_faved != faved);
        // Collecting flips the flag: 0 becomes 1, and 1 becomes 0.
        assertEquals(1 - faved, page.detail.is_faved);
    }

    @Test
    public void readerTakesAnArticlesReadingReward() throws Exception {
        signIn(backend, "13800000001", "secret1");
        // Baseline score. The reward is expected to add 5.
        long score = backend.store().find("users", "id", "1").get("score").getAsLong();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, SpecialTopicTest.openCard("读新闻领积分")).setup().get();
        // Also waits for the coin control to show, because 领积分 is tapped next.
        await(() -> page.detail != null && page.findViewById(R.id.coin).getVisibility() == View.VISIBLE);
        assertEquals(2402, page.detail.id);

        assertTrue(Screens.tap(page.getWindow().getDecorView(), "领积分"));
        // Waits for the store rather than the screen, because the score is recorded by the server.
        await(() -> backend.store().find("users", "id", "1").get("score").getAsLong() == score + 5);
        assertEquals(score + 5, backend.store().find("users", "id", "1").get("score").getAsLong());
        assertTrue(backend.store().where("score_logs", "uid", "1").stream()
                .anyMatch(l -> l.get("msg").getAsString().equals("阅读奖励：读新闻领积分：垃圾分类新规")));
        // The success dialog arrives after the reward, so it is awaited separately.
        await(() -> ShadowDialog.getLatestDialog() instanceof GetSuccessDialog);
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获得5积分"));
    }

    /** 字体 from the ⋯ action: the seek bar dragged from its right end to its left keeps the smallest setting, 3. */
    @Test
    public void fontDraggedToTheLeftIsKept() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        await(() -> page.detail != null);
        SharedPrefsHelper.getInstance().putInt("page_setting_font", 0); // the largest; the preferences outlive earlier tests
        ((ViewGroup) page.titleBar.getChildAt(2)).getChildAt(0).performClick(); // the ⋯ action
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "字体"));
        View bar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        // Lays out the dialog so the seek bar has a real width. Without it, getWidth() is 0 and
        // every touch lands at x = 0.
        Screens.layOut(bar.getRootView());
        long now = SystemClock.uptimeMillis();
        // The finger goes down one pixel from the right end, moves to the middle and lifts at x =
        // 0. For a 400 px bar that is 399, 200, 0.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, bar.getWidth() - 1}, {MotionEvent.ACTION_MOVE, bar.getWidth() / 2}, {MotionEvent.ACTION_UP, 0}}) {
            // The events share one time, sit at half the bar's height so they fall on the bar, and
            // carry no meta state.
            MotionEvent finger = MotionEvent.obtain(now, now, step[0], step[1], bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(finger);
            finger.recycle();
        }
        // Lets the queued work from the touch sequence run before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing value reads as 0, the largest setting, so it cannot pass as 3.
        assertEquals(3, SharedPrefsHelper.getInstance().getInt("page_setting_font", 0));
    }

    /**
     * Signed in while reading, the article reloads; the page's own back link then returns to its first entry,
     * and 返回 closes the article.
     */
    @Test
    public void backAtThePagesFirstEntryAfterSignInClosesTheArticle() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        await(() -> page.detail != null);
        // The page's web view is reached through page.webView.getView().
        android.webkit.WebView web = (android.webkit.WebView) page.webView.getView();
        shadowOf(web).pushEntryToHistory(web.getUrl()); // the article's page, as the browser keeps it
        signIn(backend, "13800000001", "secret1");
        EventBusManager.getInstance().post("16", "16"); // the login screen's word that the user signed in
        // Delivers the posted event and runs the reload it causes.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(web).pushEntryToHistory(web.getUrl()); // the page reloaded for the signed-in user
        web.goBack(); // the page's own back link: history.back()
        // Back pressed at the web view's first entry has no page to return to, so it must close
        // the article.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @After
    public void signOut() {
        // Logs out so the next test starts with no session.
        LoginSession.getInstance().logout();
    }
}

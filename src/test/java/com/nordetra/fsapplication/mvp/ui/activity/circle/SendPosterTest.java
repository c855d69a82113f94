package com.nordetra.fsapplication.mvp.ui.activity.circle;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.StandInForm;
import com.nordetra.fsapplication.mvp.ui.activity.index.CommentListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.PosterRecommendAdapter;
import com.telvalix.shrmt.android.SubApp;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Photo posts: from 晒照's send button, a post with text, a topic and one photo is stored
 * by the backend and listed first in the hall; without a photo it is refused. A post opened from
 * the hall takes a signed-in reader's comment and like, and the post's 点赞 list then names the
 * reader; a post commented on from its page's 评论 still opens, and its comments past the first twenty
 * show when the list is scrolled to its end. 选择版块's search that matches no plate says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPosterTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /** Signed in, from the hall's send button: the composer, as the app opens it. */
    private static SendPosterActivity composer(String text) throws Exception {
        SignedIn.as("13800000001", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FragmentActivity main = Community.tab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        main.findViewById(R.id.fl_send).performClick();
        assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        SendPosterActivity send = Robolectric.buildActivity(SendPosterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.input_content_txt)).setText(text);

        send.findViewById(R.id.choose_topic).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(send).getNextStartedActivityForResult();
        TopicChooseActivity topics = Robolectric.buildActivity(TopicChooseActivity.class, chooser.intent).setup().get();
        RecyclerView list = topics.findViewById(R.id.plate_rv);
        assertTrue(idleUntil(() -> shows(list, "城市夜景")));
        // the topics stand in rows as high as a picture and its words: all three in one screen
        assertTrue(Screens.inSight(topics.getWindow().getDecorView(), "晒晒家乡美食", "城市夜景", "最美街景评选")
                && list.getChildAt(0).getHeight() < Screens.HEIGHT / 3);
        assertTrue(Screens.searchRow(topics.getWindow().getDecorView(), "搜索话题")); // and its search row with them
        assertTrue(tap(list, "城市夜景"));
        shadowOf(send).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        return send;
    }

    @Test
    public void postWithPhotoIsStoredAndListed() throws Exception {
        SendPosterActivity send = composer("江边的晚霞");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evening.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the grid's add cell, where the user sees 添加图片
        GridView grid = send.findViewById(R.id.grid_view);
        View add = (View) find(grid, "添加图片").getParent();
        grid.performItemClick(add, grid.getPositionForView(add), 0);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(send).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(send).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));

        assertTrue(tap(send.getWindow().getDecorView(), "发布"));
        assertTrue(idleUntil(send::isFinishing));
        List<JsonObject> posts = BackendServer.shared().store().table("space_posts");
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("江边的晚霞", post.get("content").getAsString());
        assertEquals("502", post.get("topic_id").getAsString());
        assertTrue(post.get("image").getAsString().matches("\\[.*/static/upload\\d+\\.png\\]"));

        FragmentActivity main = Community.tab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        View page = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, PosterRecommendAdapter.class) != null));
        RecyclerView hall = Community.list(page, PosterRecommendAdapter.class);
        assertTrue(idleUntil(() -> shows(hall, "江边的晚霞")));
    }

    @Test
    public void postWithoutPhotoIsRefused() throws Exception {
        SendPosterActivity send = composer("只有文字");
        int stored = BackendServer.shared().store().table("space_posts").size();
        assertTrue(tap(send.getWindow().getDecorView(), "发布"));
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals(stored, BackendServer.shared().store().table("space_posts").size());
        // ButterKnife's double-tap guard (a static) is switched on again by a post to the main
        // thread: run it, or a later test in this JVM has its first tap dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void plateSearchWithNoMatchSaysSo() throws Exception {
        SendPosterActivity send = composer("找个版块");
        assertTrue(tap(send.getWindow().getDecorView(), "选择版块"));
        PlateChooseActivity plates = Robolectric.buildActivity(PlateChooseActivity.class,
                shadowOf(send).getNextStartedActivityForResult().intent).setup().get();
        View page = plates.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "风景")));
        assertTrue(Screens.searchRow(page, "搜索分类"));
        ((EditText) plates.findViewById(R.id.search_et)).setText("篮球");
        assertTrue(tap(page, "搜索"));
        assertTrue(idleUntil(() -> shows(page, "暂无数据")));
    }

    @Test
    public void readerCommentsOnAPostAndLikesIt() throws Exception {
        SignedIn.as("13800000001", "secret1");
        PostWebActivity post = postFromTheHall();
        TextView likes = post.findViewById(R.id.praise_num_tv);
        assertTrue(idleUntil(() -> likes.getText().length() > 0));
        assertTrue(shows(post.getWindow().getDecorView(), "写评论"));

        assertTrue(idleUntil(() -> {
            post.findViewById(R.id.comment_img).performClick();
            return shadowOf(post.getApplication()).getLatestPopupWindow() != null;
        }));
        shadowOf(post.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("看着就好吃");
        dialog.findViewById(R.id.send_button).performClick();
        Store store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> store.where("comments", "cid", "601").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("看着就好吃") && c.get("create_uid").getAsLong() == 1)));

        // 点赞 is tapped by its picture, in sight on the page
        Screens.layOut(post.getWindow().getDecorView());
        Screens.first(post.getWindow().getDecorView(), v -> "点赞".equals(String.valueOf(v.getContentDescription())) && Screens.reachable(v)).performClick();
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject read = StandInForm.post(BackendServer.shared(), "appapi/circle/postone", "id", "601").getAsJsonObject("data");
        assertTrue(read.get("is_like").getAsBoolean());
        assertEquals(read.get("like").getAsString(), likes.getText().toString());

        // the post's page, as a feed row opens it, counts the like; its praise row opens the 点赞 list, whose row names the reader
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "601", true);
        PosterDetailActivity detail = Robolectric.buildActivity(PosterDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(detail.getWindow().getDecorView(), read.get("like").getAsString() + "赞")));
        detail.findViewById(R.id.ll_praise_layout).performClick();
        PraiseListActivity praisers = Robolectric.buildActivity(PraiseListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> Screens.inSight(praisers.getWindow().getDecorView(), "测试用户")));
    }

    /** 社区's hall (its second page), where the reader taps the post 早茶的虾饺. */
    private static PostWebActivity postFromTheHall() throws Exception {
        FragmentActivity main = Community.tab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        View page = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, PosterRecommendAdapter.class) != null));
        RecyclerView hall = Community.list(page, PosterRecommendAdapter.class);
        assertTrue(idleUntil(() -> shows(hall, "早茶的虾饺")));
        assertTrue(tap(hall, "早茶的虾饺"));
        return Robolectric.buildActivity(PostWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void postOpenedFromTheHallLoadsItsPage() throws Exception {
        SignedIn.as("13800000001", "secret1");
        PostWebActivity post = postFromTheHall();
        // the post's own page, the reader's font size asked for in its query
        assertEquals(BackendServer.shared().baseUrl() + "h5/space/601?font=1", post.mWebView.getUrl());
    }

    @Test
    public void postCommentedFromItsPageStillOpens() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "602", true);
        Intent open = shadowOf(feed).getNextStartedActivity();
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        View page = post.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "梧桐大道的秋色")));
        // 评论, a picture in the page's bottom bar, opens the post's comments, whose 写评论 takes the reader's comment
        assertTrue(SubApp.tapPicture(page, "评论"));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        assertTrue(tap(comments.getWindow().getDecorView(), "写评论"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("秋色正好");
        dialog.findViewById(R.id.send_button).performClick();
        Store store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> store.where("comments", "cid", "602").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("秋色正好"))));

        // opened again, the page shows the post (not 数据解析错误)
        PosterDetailActivity again = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> shows(again.getWindow().getDecorView(), "梧桐大道的秋色")));
    }

    @Test
    public void postCommentsPastTheFirstTwentyShowWhenScrolledTo() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "602", true);
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View page = post.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "梧桐大道的秋色")));
        assertTrue(SubApp.tapPicture(page, "评论"));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        View list = comments.getWindow().getDecorView();
        Store store = BackendServer.shared().store();
        int before = store.where("comments", "cid", "602").size();
        // 21 comments, one more than the list's page of 20
        for (int i = 1; i <= 21; i++) {
            assertTrue(tap(list, "写评论"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.comment_input)).setText("留言第" + i + "条");
            dialog.findViewById(R.id.send_button).performClick();
            int sent = before + i;
            assertTrue(idleUntil(() -> store.where("comments", "cid", "602").size() == sent));
        }
        // newest first: the first comment is on the second page, shown when the list is scrolled to its end
        assertTrue(idleUntil(() -> shows(list, "留言第21条")));
        assertTrue(idleUntil(() -> shows(list, "留言第1条")));
    }
}

/*
 * Exercises reporting and post actions, each test signed in through SignedIn and signed out
 * afterwards. One test picks a report reason and a photo, then checks the stored complaint and
 * that the photo was uploaded first. The others open PosterDetailActivity through its launch
 * method. In these, an author deletes a post, or tips a post with a typed amount and then finds
 * themself in the tipper list. A preset followed by a typed amount must tip the typed one. A
 * reader likes another user's post and opens the complaint page, which receives the session. await
 * and shown poll the main looper.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.StandInForm;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PosterDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ScoreListActivity;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.telvalix.shrmt.android.SubApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import stubs.backend.Store;

/**
 * Reporting content: a reason, a photo (uploaded first), then the report. Another user's post,
 * liked from its page's 点赞, is reported on the complaint web page; the author of a post deletes it from its page, or tips it
 * and finds themself among its 打赏者.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * Polls in the same way as the other screens' tests: up to 100 rounds of idling and a 50 ms
     * sleep, about five seconds, then a final assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void reportWithPhotoIsSent() throws Exception {
        User user = SignedIn.as("13800000002", "secret2");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Report type 1 for content id 2001; that id must come back as cid in the stored
        // complaint.
        ReportActivity.startReport(detail, 1, "2001");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recycle_view);
        // The reasons list fills in after the screen loads, so row 0 has no view holder until
        // then.
        await(() -> reasons.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the reason the stored chk_value is expected to match, 色情低俗.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView photos = report.findViewById(R.id.image_container);
        // Tapping grid position 0 opens the picker dialog, which the next line takes as the latest
        // dialog.
        photos.performItemClick(photos, 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.pick_from).performClick();
        Intent choose = shadowOf(report).getNextStartedActivity();
        // The picked photo is a temp .png file holding only the four-byte PNG signature; its path
        // goes back as the images extra of the result.
        File photo = File.createTempFile("report", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // receiveResult delivers an OK result to the report screen as the answer to the chooser
        // intent it started.
        shadowOf(report).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));

        report.findViewById(R.id.tv_submit).performClick();
        Store store = BackendServer.shared().store();
        await(() -> !store.where("complaints", "uid", user.userid).isEmpty());
        List<JsonObject> sent = store.where("complaints", "uid", user.userid);
        assertEquals("2001", sent.get(0).get("cid").getAsString());
        assertEquals("色情低俗", sent.get(0).get("chk_value").getAsString());
        // imgs must be one bracketed URL under the local server's static/upload path with a
        // numbered png name. That shows the photo was uploaded and its returned URL, not the local
        // path, was sent.
        assertTrue(sent.get(0).get("imgs").getAsString().matches("\\[http://127.0.0.1:\\d+/static/upload\\d+\\.png\\]"));
        await(report::isFinishing);
    }

    @Test
    public void authorDeletesTheirPost() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "603", true);
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // The title bar's third child holds the action buttons; how many it holds tells the
        // author's view from a reader's.
        ViewGroup actions = (ViewGroup) ((ViewGroup) post.findViewById(R.id.title)).getChildAt(2);
        await(() -> actions.getChildCount() == 1); // the author's own post: one action, which deletes it
        actions.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Store store = BackendServer.shared().store();
        // The post's row leaving space_posts shows the delete reached the backend before the
        // screen's finish is awaited.
        await(() -> store.find("space_posts", "id", "603") == null);
        await(post::isFinishing);
    }

    /**
     * Lays out the page on every round so newly shown views get measured. It waits until
     * Screens.first finds a view with the id that is shown, then searches again and returns that
     * view.
     */
    private static View shown(View page, int id) throws InterruptedException {
        await(() -> {
            Screens.layOut(page);
            View v = Screens.first(page, x -> x.getId() == id);
            return v != null && v.isShown();
        });
        return Screens.first(page, x -> x.getId() == id);
    }

    @Test
    public void authorTipsTheirPost() throws Exception {
        User user = SignedIn.as("13800000002", "secret2");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "602", true);
        Intent open = shadowOf(feed).getNextStartedActivity();
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        View page = post.getWindow().getDecorView();
        // reward_layout opens the tip dialog, taken next as the latest dialog.
        shown(page, R.id.reward_layout).performClick();
        Dialog award = ShadowDialog.getLatestDialog();
        // the amount typed in (a preset amount's confirm clears its colour with Color.parseColor(""), which throws)
        award.findViewById(R.id.cusionInput).performClick();
        ((android.widget.EditText) award.findViewById(R.id.cusionInput)).setText("5");
        // After tvBuy4 is tapped, the stored tip's coin of 5 shows that the typed amount was used.
        award.findViewById(R.id.tvBuy4).performClick();
        Store store = BackendServer.shared().store();
        await(() -> !store.where("space_tips", "pid", "602").isEmpty());
        JsonObject tip = store.where("space_tips", "pid", "602").get(0);
        assertEquals(user.userid, tip.get("uid").getAsString());
        assertEquals(5, tip.get("coin").getAsInt());
        // The tip badge must become shown on the same page after tipping.
        shown(page, R.id.tv_tip_badge);

        // opened again, the page counts the tipper; their list, opened and pulled to refresh, shows them and the coins
        PosterDetailActivity again = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        // A new screen built from the same intent, so it loads the post afresh and its counts
        // reflect the tip.
        View page2 = again.getWindow().getDecorView();
        shown(page2, R.id.ll_tips_layout).performClick();
        // One tipper counted on the reloaded page.
        assertTrue(Screens.shows(page2, "打赏者 （1） ："));
        ScoreListActivity tippers = Robolectric.buildActivity(ScoreListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        View list = tippers.getWindow().getDecorView();
        // The tipper list must show 读者小王 together with +5.
        await(() -> Screens.shows(list, "读者小王") && Screens.shows(list, "+5"));
        // onRefresh is called directly in place of a pull gesture; the same two texts must still
        // show after the reload.
        tippers.onRefresh();
        await(() -> Screens.shows(list, "读者小王") && Screens.shows(list, "+5"));
    }

    @Test
    public void amountTypedAfterAPresetIsTheOneTipped() throws Exception {
        SignedIn.as("13800000002", "secret2");
        Store store = BackendServer.shared().store();
        // A new post owned by user 2 is inserted, so no earlier tip on it can satisfy the final
        // check; the row insert returns carries the new id.
        JsonObject row = new JsonObject();
        row.addProperty("create_uid", 2);
        row.addProperty("content", "江心岛的日出");
        row.addProperty("image", "[{base}static/space602.png]");
        row.addProperty("reward_content_prize", 1);
        String id = store.insert("space_posts", row).get("id").getAsString();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, id, true);
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        shown(post.getWindow().getDecorView(), R.id.reward_layout).performClick();
        View award = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 20金币 picked, then the amount field tapped once (the tap only gives it focus) and 3 typed
        assertTrue(Screens.tap(award, "20金币"));
        android.widget.EditText amount = award.findViewById(R.id.cusionInput);
        // Screens.at gives the field's position within the dialog window; the touches below land
        // on the field's centre.
        int[] at = Screens.at(amount);
        // A real down-and-up touch pair, rather than performClick, so focus moves the way a
        // finger's tap moves it.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            award.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + amount.getWidth() / 2f, at[1] + amount.getHeight() / 2f, 0));
        }
        // The field must hold focus before 3 is typed into it.
        assertTrue(amount.isFocused());
        amount.setText("3");
        assertTrue(Screens.tap(award, "打赏"));
        await(() -> !store.where("space_tips", "pid", id).isEmpty());
        // The stored tip is 3 coins, the typed amount, not the 20 picked first.
        assertEquals(3, store.where("space_tips", "pid", id).get(0).get("coin").getAsInt());
    }

    @Test
    public void postReportOpensTheComplaintPage() throws Exception {
        User user = SignedIn.as("13800000001", "secret1");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDetailActivity.launch(feed, "601", true);
        PosterDetailActivity post = Robolectric.buildActivity(PosterDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        ViewGroup actions = (ViewGroup) ((ViewGroup) post.findViewById(R.id.title)).getChildAt(2);
        await(() -> actions.getChildCount() == 2); // another user's post: collect and ⋯
        // 点赞, a picture in sight in the page's bottom bar, likes the post for the reader
        View like = SubApp.picture(post.getWindow().getDecorView(), "点赞");
        // The like view must pass Screens.wholly and accept the click before its toast is awaited.
        assertTrue(Screens.wholly(like) && like.performClick());
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Re-fetching the post through appapi/circle/postone with id 601 must report is_like true,
        // so the like reached the backend.
        assertTrue(StandInForm.post(BackendServer.shared(), "appapi/circle/postone", "id", "601").getAsJsonObject("data").get("is_like").getAsBoolean());
        // The second action, ⋯, opens a dialog whose tv_report entry starts the complaint page.
        actions.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();

        Intent complaint = shadowOf(post).getNextStartedActivity();
        // The complaint URL names complain/index with type 1 and posts_id 601 and ends in a
        // sessionid parameter.
        assertTrue(complaint.getStringExtra("key_url").startsWith(AppConstants.webBaseUrl + "complain/index?type=1&posts_id=601&sessionid="));
        CusWebViewActivity web = Robolectric.buildActivity(CusWebViewActivity.class, complaint).setup().get();
        // The SDK WebView is unwrapped through getView to an android.webkit.WebView, so the URL it
        // last loaded can be read.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        // the page loads, then the signed-in user's session is handed to it
        await(() -> page.getUrl() != null);
        // The last URL loaded is a javascript call that passes this user's sessionid to the page.
        assertEquals("javascript:getAppSessionid('" + user.sessionid + "')", page.getUrl());
    }
}

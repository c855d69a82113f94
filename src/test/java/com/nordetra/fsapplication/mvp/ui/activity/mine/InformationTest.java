/*
 * Walks a signed-in user's message centre under Robolectric. The centre is started through
 * InformationActivity.start from a bare activity, and each category row, when tapped, opens its
 * own list screen; the test checks what those screens show and what the backend store records.
 * Read state is checked across fresh copies of the centre, so it must come from the backend rather
 * than from one screen's memory, and a later comment from another member makes one category unread
 * again. The row helpers scroll and lay out a RecyclerView themselves. The second test checks that
 * marking read follows the category rather than its position.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.OtherMember;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeCommentActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeLoveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticePoliticsActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSettingActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSysSecondActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSystemActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.MessageListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The message centre lists 私信 and the notice categories; each opens its list, and a list read stays read until a newer notice of its kind. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static View firstRow(RecyclerView list) throws InterruptedException {
        return row(list, 0);
    }

    /**
     * Tries up to 100 rounds. Each round scrolls to the row, lays the list out and takes its
     * holder if bound; otherwise it runs the main looper's pending work and waits 50 ms. A list
     * still loading thus gets about 5 s of sleeping before the AssertionError.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // the list is laid out scrolled to the row, and the row taken, before the looper runs again
        for (int i = 0; i < 100; i++) {
            list.scrollToPosition(position);
            Screens.layOut(list);
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("nothing listed");
    }

    /** The category row at the position, tapped, opens its notices, which show the text and who sent them. */
    private static void opensNotices(Activity centre, int position, String title, Class<? extends Activity> screen, String shown) throws Exception {
        // The position counts rows in the centre's list, so a row deleted above shifts every later
        // category.
        View kind = row(centre.findViewById(R.id.recyclerView), position);
        assertEquals(title, ((TextView) kind.findViewById(R.id.title)).getText().toString());
        // The tap goes to the row's container view, not the row itself; the intent it starts is
        // then turned into the category's screen.
        kind.findViewById(R.id.container).performClick();
        View page = Robolectric.buildActivity(screen, shadowOf(centre).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, shown) && Screens.shows(page, "读者小王")));
    }

    @Test
    public void systemNoticeOpensItsList() throws Exception {
        User user = SignedIn.as("13800000001", "secret1");
        // A bare Activity serves as the caller, only so start has a context whose started intent
        // can be read back.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        InformationActivity.start(mine, 1);
        // The centre is built from the intent that start recorded on the bare activity.
        Activity centre = Robolectric.buildActivity(InformationActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();

        // The city notice comes first, then the newest fan, points change, like and comment; the like and the comment open their lists.
        assertEquals("地铁新线路今日开通试运营", ((TextView) firstRow(centre.findViewById(R.id.recyclerView)).findViewById(R.id.content)).getText().toString());
        assertEquals("读者小王关注了你", ((TextView) row(centre.findViewById(R.id.recyclerView), 1).findViewById(R.id.content)).getText().toString());
        assertEquals("积分：+20;分享文章", ((TextView) row(centre.findViewById(R.id.recyclerView), 2).findViewById(R.id.content)).getText().toString());
        opensNotices(centre, 3, "点赞通知", NoticeLoveActivity.class, "赞了你的评论：终于开通了");
        opensNotices(centre, 4, "评论通知", NoticeCommentActivity.class, "回复了你的评论：终于开通了");

        // 私信 opens the conversations
        RecyclerView kinds = centre.findViewById(R.id.recyclerView);
        assertTrue(Screens.tap(kinds, "私信"));
        // Only the started intent's target is checked; the conversations screen itself is not
        // built.
        assertEquals(MessageListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        View row = kinds.findContainingItemView(Screens.find(kinds, "系统通知"));
        assertEquals("系统将于今晚22:00维护", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // unread: a small solid dot in sight
        View dot = row.findViewById(R.id.dot);
        // The dot counts as shown only when it is visible, passes Screens.reachable, has a
        // background, is square and is under 24 pixels wide; for example, 16 by 16 passes and 24
        // by 24 fails.
        assertTrue(dot.getVisibility() == View.VISIBLE && Screens.reachable(dot) && dot.getBackground() != null
                && dot.getWidth() > 0 && dot.getWidth() == dot.getHeight() && dot.getWidth() < 24);

        assertTrue(Screens.tap(centre.findViewById(R.id.recyclerView), "系统通知"));
        Intent toList = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeSystemActivity.class.getName(), toList.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(NoticeSystemActivity.class, toList).setup().get();
        // Waits for the notice list to bind its first row before that row is read.
        View notice = firstRow(notices.findViewById(R.id.common_list));
        assertEquals("系统将于今晚22:00维护", ((TextView) notice.findViewById(R.id.notice_content)).getText().toString());
        // Opening the list alone has already recorded a read for this user in the store.
        assertFalse(BackendServer.shared().store().where("notice_reads", "uid", user.userid).isEmpty());
        // the notice opens on its own page, with its detail
        notice.performClick();
        Intent toNotice = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeSysSecondActivity.class.getName(), toNotice.getComponent().getClassName());
        Activity one = Robolectric.buildActivity(NoticeSysSecondActivity.class, toNotice).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.shows(one.getWindow().getDecorView(), "维护期间部分功能暂不可用。")));
        assertTrue(Screens.shows(one.getWindow().getDecorView(), "系统将于今晚22:00维护"));

        // 问政通知: the department answered the user's question (9203); the notice opens the question
        View politics = kinds.findContainingItemView(Screens.find(kinds, "问政通知"));
        assertEquals("市交通运输局回复了您的问政[小区门口路面破损]", ((TextView) politics.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, politics.findViewById(R.id.dot).getVisibility());
        assertTrue(Screens.tap(kinds, "问政通知"));
        Activity answers = Robolectric.buildActivity(NoticePoliticsActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        View answerList = answers.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(answerList, "小区门口路面破损") && Screens.shows(answerList, "市交通运输局")));
        assertTrue(Screens.tap(answerList, "小区门口路面破损"));
        // Tapping the question opens a dialog rather than a screen; only its 查看 button starts the
        // question's detail.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.shows(dialog, "提交的“小区门口路面破损”已经有新的回复"));
        assertTrue(Screens.tap(dialog, "查看"));
        Intent toQuestion = shadowOf(answers).getNextStartedActivity();
        assertEquals(PoliticsQuestionDetailActivity.class.getName(), toQuestion.getComponent().getClassName());
        // The default of 0 makes a missing ID extra fail the check.
        assertEquals(9203, toQuestion.getIntExtra("ID", 0));

        // 消息 opened again: the lists read stay read
        InformationActivity.start(mine, 1);
        Activity again = Robolectric.buildActivity(InformationActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView kindsAgain = again.findViewById(R.id.recyclerView);
        for (String read : new String[]{"点赞通知", "评论通知", "问政通知"}) {
            assertTrue(Screens.idleUntil(() -> Screens.shows(kindsAgain, read)));
            // Each category name is the message of its assert, so a failure says which list lost
            // its read mark.
            assertEquals(read, View.GONE, kindsAgain.findContainingItemView(Screens.find(kindsAgain, read)).findViewById(R.id.dot).getVisibility());
        }

        // a second later 读者小王 (on another phone) replies to the user's comment: 评论通知 is unread again
        Thread.sleep(1000);
        // The reply is posted through a second member's own session straight to the backend, not
        // through any screen.
        new OtherMember("13800000002", "secret2").call("appapi/comment/add", "cid", "2002", "pid", "3", "content", "末班车也准点");
        InformationActivity.start(mine, 1);
        RecyclerView kindsLater = Robolectric.buildActivity(InformationActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get().findViewById(R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> Screens.shows(kindsLater, "末班车也准点")));
        assertEquals(View.VISIBLE, kindsLater.findContainingItemView(Screens.find(kindsLater, "评论通知")).findViewById(R.id.dot).getVisibility());

        // 删除 takes a category off the list: 我的粉丝 comes first then
        Screens.find(firstRow(centre.findViewById(R.id.recyclerView)), "删除").performClick();
        assertEquals("我的粉丝", ((TextView) firstRow(centre.findViewById(R.id.recyclerView)).findViewById(R.id.title)).getText().toString());

        // the title bar's settings icon lists the kinds with their switches; 点赞通知 turned off stays off
        View icon = Screens.first(centre.findViewById(R.id.titleBar), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.icon_setting);
        // Laying out the icon gives it real bounds for Screens.reachable to judge.
        Screens.layOut(icon);
        assertTrue(Screens.reachable(icon));
        icon.performClick();
        Intent toSettings = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        Switch likes = likesSwitch(Robolectric.buildActivity(NoticeSettingActivity.class, toSettings).setup().get());
        assertTrue(likes.isChecked());
        assertTrue(Screens.reachable(likes));
        likes.performClick();
        // the switch turns at the tap; the change is kept once the stand-in has answered
        var switches = BackendServer.shared().store();
        // Both must hold at once, because the store row can appear later than the switch turns.
        assertTrue(Screens.idleUntil(() -> !likes.isChecked() && !switches.where("notice_switches", "uid", user.userid).isEmpty()));
        JsonObject stored = switches.where("notice_switches", "uid", user.userid).get(0);
        assertEquals("4", stored.get("kind").getAsString());
        assertEquals(0, stored.get("is_enabled").getAsInt());
        // A second settings screen built from the same intent must show the switch off, so the
        // screen loads the stored choice.
        assertFalse(likesSwitch(Robolectric.buildActivity(NoticeSettingActivity.class, toSettings).setup().get()).isChecked());
    }

    /**
     * Marking read must follow the category, not its position. The row above is deleted while the
     * read is still pending, and the dot must go off on the row that moves into position 1.
     */
    @Test
    public void kindMarkedReadStaysTheOneMarkedWhenARowAboveIsDeleted() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        InformationActivity.start(mine, 1);
        Activity centre = Robolectric.buildActivity(InformationActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView kinds = centre.findViewById(R.id.recyclerView);
        View points = row(kinds, 2);
        assertEquals("积分通知", ((TextView) points.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, points.findViewById(R.id.dot).getVisibility());

        // 积分通知 marked read, and the first kind deleted before the server has answered
        points.findViewById(R.id.iv_avatar).performClick();
        Screens.find(firstRow(kinds), "删除").performClick();
        // 积分通知, now second, is the one shown read; 我的粉丝, now first, keeps its dot
        assertTrue(Screens.idleUntil(() -> {
            Screens.layOut(kinds);
            RecyclerView.ViewHolder marked = kinds.findViewHolderForAdapterPosition(1);
            return marked != null && marked.itemView.findViewById(R.id.dot).getVisibility() == View.GONE;
        }));
        assertEquals("积分通知", ((TextView) row(kinds, 1).findViewById(R.id.title)).getText().toString());
        assertEquals("我的粉丝", ((TextView) firstRow(kinds).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, firstRow(kinds).findViewById(R.id.dot).getVisibility());
    }

    /**
     * Waits for 点赞通知 to show, finds the settings row holding it and returns that row's switch.
     */
    private static Switch likesSwitch(Activity settings) throws InterruptedException {
        View page = settings.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "点赞通知")));
        View row = ((RecyclerView) settings.findViewById(R.id.view_main)).findContainingItemView(Screens.find(page, "点赞通知"));
        return row.findViewById(R.id.notice_switch);
    }
}

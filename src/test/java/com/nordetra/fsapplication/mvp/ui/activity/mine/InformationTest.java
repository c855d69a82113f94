package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeCommentActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeLoveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSettingActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSysSecondActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeSystemActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.MessageListActivity;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 26: the message centre lists 私信 and the notice categories; each opens its list. */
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

    private static View row(RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            Screens.shows(list, "");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("nothing listed", list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The category row at the position, tapped, opens its notices, which show the text and who sent them. */
    private static void opensNotices(Activity centre, int position, String title, Class<? extends Activity> screen, String shown) throws Exception {
        View kind = row(centre.findViewById(R.id.recyclerView), position);
        assertEquals(title, ((TextView) kind.findViewById(R.id.title)).getText().toString());
        kind.findViewById(R.id.container).performClick();
        View page = Robolectric.buildActivity(screen, shadowOf(centre).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, shown) && Screens.shows(page, "读者小王")));
    }

    @Test
    public void systemNoticeOpensItsList() throws Exception {
        User user = SignedIn.as("13800000001", "secret1");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        InformationActivity.start(mine, 1);
        Activity centre = Robolectric.buildActivity(InformationActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();

        // The newest fan, like and comment come first; the like and the comment open their lists.
        assertEquals("读者小王关注了你", ((TextView) firstRow(centre.findViewById(R.id.recyclerView)).findViewById(R.id.content)).getText().toString());
        opensNotices(centre, 1, "点赞通知", NoticeLoveActivity.class, "赞了你的评论：终于开通了");
        opensNotices(centre, 2, "评论通知", NoticeCommentActivity.class, "回复了你的评论：终于开通了");

        // 私信 opens the conversations
        RecyclerView kinds = centre.findViewById(R.id.recyclerView);
        assertTrue(Screens.tap(kinds, "私信"));
        assertEquals(MessageListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        View row = kinds.findContainingItemView(Screens.find(kinds, "系统通知"));
        assertEquals("系统将于今晚22:00维护", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.dot).getVisibility());

        assertTrue(Screens.tap(centre.findViewById(R.id.recyclerView), "系统通知"));
        Intent toList = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeSystemActivity.class.getName(), toList.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(NoticeSystemActivity.class, toList).setup().get();
        View notice = firstRow(notices.findViewById(R.id.common_list));
        assertEquals("系统将于今晚22:00维护", ((TextView) notice.findViewById(R.id.notice_content)).getText().toString());
        assertFalse(BackendServer.shared().store().where("notice_reads", "uid", user.userid).isEmpty());
        // the notice opens on its own page, with its detail
        notice.performClick();
        Intent toNotice = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeSysSecondActivity.class.getName(), toNotice.getComponent().getClassName());
        Activity one = Robolectric.buildActivity(NoticeSysSecondActivity.class, toNotice).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.shows(one.getWindow().getDecorView(), "维护期间部分功能暂不可用。")));
        assertTrue(Screens.shows(one.getWindow().getDecorView(), "系统将于今晚22:00维护"));

        // 删除 takes a category off the list: 点赞通知 comes first then
        Screens.find(firstRow(centre.findViewById(R.id.recyclerView)), "删除").performClick();
        assertEquals("点赞通知", ((TextView) firstRow(centre.findViewById(R.id.recyclerView)).findViewById(R.id.title)).getText().toString());

        // the title bar's settings icon lists the kinds with their switches; 点赞通知 turned off stays off
        View icon = Screens.first(centre.findViewById(R.id.titleBar), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.icon_setting);
        Screens.layOut(icon);
        assertTrue(Screens.reachable(icon));
        icon.performClick();
        Intent toSettings = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        Switch likes = likesSwitch(Robolectric.buildActivity(NoticeSettingActivity.class, toSettings).setup().get());
        assertTrue(likes.isChecked());
        assertTrue(Screens.reachable(likes));
        likes.performClick();
        assertTrue(Screens.idleUntil(() -> !likes.isChecked()));
        JsonObject stored = BackendServer.shared().store().where("notice_switches", "uid", user.userid).get(0);
        assertEquals("4", stored.get("kind").getAsString());
        assertEquals(0, stored.get("is_enabled").getAsInt());
        assertFalse(likesSwitch(Robolectric.buildActivity(NoticeSettingActivity.class, toSettings).setup().get()).isChecked());
    }

    private static Switch likesSwitch(Activity settings) throws InterruptedException {
        View page = settings.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "点赞通知")));
        View row = ((RecyclerView) settings.findViewById(R.id.view_main)).findContainingItemView(Screens.find(page, "点赞通知"));
        return row.findViewById(R.id.notice_switch);
    }
}

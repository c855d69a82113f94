package com.telvalix.shrmt.android.ui.live;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivityLiveDetailBinding;

import com.nordetra.fsapplication.Screens;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import com.google.gson.JsonObject;

import stubs.backend.BackendServer;

/**
 * Live room: a signed-in member opens a live activity from the 直播 tab, sees its
 * comments, sends one, and the stand-in stores it and the room shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class LiveDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void sentCommentIsStoredAndShown() throws Exception {
        SignedInMember.as("13800000001");
        MainActivity main = SubApp.enter();
        View tabs = main.getWindow().getDecorView();
        assertTrue(SubApp.press(tabs, "直播"));
        assertTrue(idleUntil(() -> shows(tabs, "市民热线现场直播")));
        assertTrue(tap(tabs, "市民热线现场直播"));
        LiveDetailActivity room = SubApp.next(main);
        View page = room.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "期待今天的节目")));

        ActivityLiveDetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(tap(page, "写评论"));
        View popup = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("主播讲得好");
        popup.findViewById(R.id.tv_click_release).performClick();

        // The room fetches new comments every 3 s, from its second tick on.
        assertTrue(idleUntil(() -> shows(page, "主播讲得好")) || idleUntil(() -> shows(page, "主播讲得好")));
        List<JsonObject> stored = BackendServer.shared().store().where("sub_live_messages", "content", "主播讲得好");
        assertEquals(1, stored.size());
        assertEquals("测试用户", stored.get(0).get("nickname").getAsString());

        // The chat box stays in the window under the growing comments: a second message, and the box for the next.
        assertTrue(tap(page, "写评论"));
        popup = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("再来一条");
        assertTrue(tap(popup, "发送"));
        assertTrue(idleUntil(() -> shows(page, "再来一条")) || idleUntil(() -> shows(page, "再来一条")));
        assertTrue(shows(page, "写评论"));
        // each row's avatar keeps its size: the chat's lines stand in sight together
        assertTrue(Screens.inSight(page, "期待今天的节目", "主播讲得好", "再来一条"));

        // 分享 lays out the whole grid of ways at once; 复制链接 copies the room's link.
        assertTrue(SubApp.tapPicture(page, "分享"));
        View share = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        Screens.layOut(share);
        assertFalse(share.findViewById(R.id.rcyclerView).canScrollVertically(1));
        assertTrue(SubApp.press(share, "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BackendServer.shared().baseUrl() + "h5/live/501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

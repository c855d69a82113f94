package com.telvalix.shrmt.android.ui.tv;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.nordetra.fsapplication.Screens;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * TV guide: from the sub-app's start, the main screen's TV tab lists the channels and the
 * first channel's programmes; choosing another channel lists that one's. Its chat room shows the
 * messages, and a member's new message is stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class TVProgramFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Before
    public void newInstall() {
        SubApp.newInstall();
    }

    @Test
    public void channelChoiceListsItsProgrammesAndTheChatTakesMessages() throws Exception {
        SignedInMember.as("13800000001");
        Store store = BackendServer.shared().store();
        MainActivity main = SubApp.enter();
        View page = main.getWindow().getDecorView();
        assertTrue(SubApp.press(page, "电视"));

        assertTrue(idleUntil(() -> shows(page, "早间新闻")));
        assertFalse(shows(page, "法治在线"));
        assertTrue(tap(page, "公共频道"));
        assertTrue(idleUntil(() -> shows(page, "法治在线")));
        assertFalse(shows(page, "早间新闻"));

        assertTrue(SubApp.press(page, "聊天室"));
        assertTrue(idleUntil(() -> shows(page, "今晚的节目真精彩")));
        View input = page.findViewById(R.id.tv_click_input_comment);
        assertTrue(tap(page, "写评论"));
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("公共频道的法治节目好看");
        assertTrue(tap(popup, "发送"));
        assertTrue(idleUntil(() -> !store.where("sub_comments", "content", "公共频道的法治节目好看").isEmpty()));
        assertEquals("测试用户", store.where("sub_comments", "content", "公共频道的法治节目好看").get(0).get("nickname").getAsString());

        // Pulled down, the chat shows the new message.
        ((XSmartRefreshLayout) ((View) input.getParent()).findViewById(R.id.x_smart_refresh_layout)).autoRefresh();
        assertTrue(idleUntil(() -> shows(page, "公共频道的法治节目好看")));
        // each row's avatar keeps its size: the messages stand in sight together
        assertTrue(Screens.inSight(page, "今晚的节目真精彩", "节目单很实用", "公共频道的法治节目好看"));
    }

    /** A quick double tap on a channel: the second tap comes before the list is laid out again; the channel's programmes show. */
    @Test
    public void channelDoubleTapListsItsProgrammes() throws Exception {
        SignedInMember.as("13800000001");
        MainActivity main = SubApp.enter();
        View page = main.getWindow().getDecorView();
        assertTrue(SubApp.press(page, "电视"));
        assertTrue(idleUntil(() -> shows(page, "早间新闻")));
        View channel = Screens.row(Screens.find(page, "公共频道"));
        assertTrue(channel.performClick());
        channel.performClick();
        assertTrue(idleUntil(() -> shows(page, "法治在线")));
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.index.HomeFeedTest;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * An article read from the home feed is listed in 浏览历史, opened from the mine tab, and the visit is
 * logged; 清空, once confirmed, leaves 暂无数据 in the list's place.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void readArticleIsListed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Intent read = HomeFeedTest.tapInFeed("地铁新线路今日开通试运营");
        Robolectric.buildActivity(NewsPageActivity.class, read).setup();
        // The article's detail, fetched signed in, is the visit the server logs.
        assertTrue(Screens.idleUntil(() -> backend.store().where("visit_logs", "uid", "1").stream()
                .anyMatch(v -> "2002".equals(v.get("contentid").getAsString()))));

        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_more_history).performClick();
        BrowseRecordActivity history = Robolectric.buildActivity(BrowseRecordActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.shows(history.findViewById(R.id.listview), "地铁新线路今日开通试运营")));

        View page = history.getWindow().getDecorView();
        assertTrue(Screens.tap(page, "清空"));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View confirm = Screens.exactly(box, "确认");
        Screens.apart();
        confirm.performClick();
        // the list's whole place says 暂无数据: the cleared rows are out of sight under it
        View list = history.findViewById(R.id.refreshLayout), empty = Screens.find(page, "暂无数据");
        assertTrue(Screens.wholly(empty) && Arrays.equals(Screens.at(empty), Screens.at(list))
                && empty.getWidth() == list.getWidth() && empty.getHeight() == list.getHeight());
    }
}

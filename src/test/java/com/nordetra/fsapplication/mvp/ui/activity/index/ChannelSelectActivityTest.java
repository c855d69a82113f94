/*
 * Drives the channel-selection screen end to end against the shared stub backend. A signed-in
 * reader reaches it through the home screen's 频道 button, removes 本地 from the shown grid, adds 财经
 * from the hidden grid and saves. The test then waits for the home page to show its feed again and
 * reopens the screen from a fresh intent, to check that the saved choice came back from the
 * server. Both open helpers wait until the hidden grid has an adapter before anything reads the
 * grids.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.Channel;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * From 首页's channel button the reader hides one channel, shows a hidden one and saves; 首页 shows
 * its page's feed again and the server keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSelectActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        // Fetched once for the class. The same instance is passed to signIn.
        backend = BackendServer.shared();
    }

    private static ChannelSelectActivity open() throws InterruptedException {
        // as the home page's channel button opens it, on the first channel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelSelectActivity.class);
        // This is the intent the channel button would build. The reopened screen therefore depends
        // on nothing left over from the home screen.
        intent.putExtra("extra_id", 1);
        return open(intent);
    }

    private static ChannelSelectActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before the wait begins.
        ChannelSelectActivity screen = Robolectric.buildActivity(ChannelSelectActivity.class, intent).setup().get();
        GridView hidden = screen.findViewById(R.id.mFixedGridView);
        // await gives up after about 5 s without failing. A grid that never gets an adapter
        // therefore fails later, inside names().
        await(() -> hidden.getAdapter() != null);
        return screen;
    }

    /**
     * Reads items from the adapter rather than from laid-out children, so channels scrolled out of
     * view are counted too.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Channel) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void hideShowAndSave() throws Exception {
        NewsPageActivityTest.signIn(backend, "13800000002", "secret2");
        MainActivity main = HomeFeedTest.openHome();
        View channels = Screens.first(main.getWindow().getDecorView(), v -> "频道".equals(v.getContentDescription()));
        // The button must pass Screens.reachable, and the click must be handled, for the test to
        // go on.
        assertTrue(Screens.reachable(channels) && channels.performClick());
        // Builds the screen from the intent the home screen actually started.
        ChannelSelectActivity screen = open(shadowOf(main).getNextStartedActivity());
        GridView shown = screen.findViewById(R.id.mDynamicGridView);
        GridView hidden = screen.findViewById(R.id.mFixedGridView);
        assertEquals("本地", names(shown).get(1));
        assertTrue(names(hidden).contains("财经"));

        assertTrue(Screens.tap(screen.getWindow().getDecorView(), "编辑"));
        // Runs the work queued by 编辑 before any row is built, so the edit-mode remove control is
        // in place.
        shadowOf(Looper.getMainLooper()).idle();
        // getView builds a fresh row for position 1, and its remove control acts on that position.
        shown.getAdapter().getView(1, null, shown).findViewById(R.id.remove).performClick();
        // Looked up only after the removal, since the removal can change positions in the hidden
        // grid.
        int finance = names(hidden).indexOf("财经");
        hidden.performItemClick(hidden.getAdapter().getView(finance, null, hidden), finance, finance);
        assertTrue(Screens.tap(screen.getWindow().getDecorView(), "保存"));
        // await does not fail by itself, so the next line asserts the result.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // back on 首页, the page in sight shows its channel's feed
        assertTrue(Screens.idleUntil(() -> {
            View page = HomeFeedTest.channelPage(main.getSupportFragmentManager());
            return page != null && Screens.shows(page, "焦点新闻1");
        }));

        // Reopened as the home button would open it. The grids are filled from what the server now
        // holds.
        ChannelSelectActivity again = open();
        List<String> nowShown = names(again.findViewById(R.id.mDynamicGridView));
        // Expects the added channel at the end of the shown list.
        assertEquals("财经", nowShown.get(nowShown.size() - 1));
        assertTrue(!nowShown.contains("本地") && names(again.findViewById(R.id.mFixedGridView)).contains("本地"));
    }

    @After
    public void signOut() {
        // Logs out so the next test starts with no session.
        LoginSession.getInstance().logout();
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.index;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A special topic (home feed): the home page counts its shown channel as viewed; the topic's card
 * (本地 channel, 专题与活动), tapped in the feed, shows the topic's sections and their articles.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /** Taps the card in the home page's 本地 channel (专题与活动), and returns the screen it starts. */
    static Intent openCard(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager channels = main.findViewById(R.id.vp_content);
        assertTrue(idleUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 1));
        channels.setCurrentItem(1); // 推荐, 本地, as the server orders the channels
        Fragment local = (Fragment) channels.getAdapter().instantiateItem(channels, 1);
        assertTrue(idleUntil(() -> local.getView() != null && shows(local.getView(), title)));
        // a tap that lands while the list is still settling opens nothing: the reader taps again
        Intent[] opened = new Intent[1];
        for (int i = 0; i < 3 && opened[0] == null; i++) {
            assertTrue(tap(local.getView(), title));
            idleUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        }
        return opened[0];
    }

    private static long views(Store store) {
        return store.find("channels", "id", "1").has("views") ? store.find("channels", "id", "1").get("views").getAsLong() : 0;
    }

    @Test
    public void topicCardOpensItsSections() throws Exception {
        Store store = BackendServer.shared().store();
        long views = views(store);
        Intent opened = openCard("城市更新专题");
        assertTrue(idleUntil(() -> views(store) > views));
        assertEquals(SpecialActivity_new.class.getName(), opened.getComponent().getClassName());
        SpecialActivity_new topic = Robolectric.buildActivity(SpecialActivity_new.class, opened).setup().get();
        View topicPage = topic.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(topicPage, "老城焕新") && shows(topicPage, "区里新建口袋公园三座")));
        assertTrue(shows(topicPage, "配套设施"));
    }
}

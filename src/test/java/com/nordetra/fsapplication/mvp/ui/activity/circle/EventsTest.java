package com.nordetra.fsapplication.mvp.ui.activity.circle;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Events (job 29): the 活动 page of the community tab lists the stand-in's events, and tapping one
 * opens ActivityWebActivity with the event's detail loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void eventOpensWithItsDetail() throws Exception {
        FragmentActivity main = Community.tab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        View page = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> Community.list(page, ActionItemAdapter.class) != null));
        RecyclerView events = Community.list(page, ActionItemAdapter.class);
        assertTrue(idleUntil(() -> shows(events, "新年摄影展")));

        assertTrue(tap(events, "新年摄影展"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), opened.getComponent().getClassName());
        ActivityWebActivity event = Robolectric.buildActivity(ActivityWebActivity.class, opened).setup().get();
        assertTrue(idleUntil(() -> shows(event.getWindow().getDecorView(), "城市发布")));
        assertEquals("http://127.0.0.1:" + BackendServer.shared().port() + "/h5/activity/802",
                ((WebView) event.findViewById(R.id.webview)).getUrl());
    }
}

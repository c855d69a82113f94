/*
 * Signs in as seed user 1 and opens InformationActivity with 2 from a bare caller. It waits for
 * that page's service tiles, then taps 全部 to open CollectUtilActivity and collects the first
 * listed service. The test checks that the stub store recorded the collect as service 501 for uid
 * 1. It then reopens the list from the same page to see the service still marked 已收藏. Finally it
 * checks that the 网络问政 row starts PoliticsActivity. Each screen is built from the intent its
 * predecessor started, read through shadowOf(...).getNextStartedActivity().
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.Tiles;
import com.nordetra.fsapplication.mvp.ui.activity.mine.InformationActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** 发现 shows the services the backend holds; one collected under 全部 is kept and shown collected; a service opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectUtilTest {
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
    public void collectedServiceIsKept() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // A bare activity, used only as something to start from whose started intent can be read.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InformationActivity.start(caller, 2);
        Activity find = Robolectric.buildActivity(InformationActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View page = find.findViewById(android.R.id.content);
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "违章查询") && Screens.shows(page, "积分商城")));

        assertTrue(Tiles.tap(page, "全部"));
        Activity all = Robolectric.buildActivity(CollectUtilActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        ListView services = all.findViewById(R.id.second_list);
        assertTrue(Screens.idleUntil(() -> Screens.shows(services, "违章查询")));
        // Takes the first laid-out row. Its button must read 收藏 before the tap, so this service
        // must start uncollected for the user.
        TextView collect = services.getChildAt(0).findViewById(R.id.collect_button);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();

        assertTrue(Screens.idleUntil(() -> Screens.shows(services, "已收藏")));
        // The first collect row stored for uid 1 must name service 501.
        assertEquals("501", backend.store().where("service_collects", "uid", "1").get(0).get("sid").getAsString());
        // Tapping 全部 again starts a new intent. The fresh list can only show 已收藏 if it reads the
        // collect back.
        assertTrue(Tiles.tap(page, "全部"));
        Activity again = Robolectric.buildActivity(CollectUtilActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        ListView reloaded = again.findViewById(R.id.second_list);
        assertTrue(Screens.idleUntil(() -> Screens.shows(reloaded, "已收藏")));

        // a service of type 11 opens 网络问政
        for (int i = 0; i < reloaded.getChildCount(); i++) {
            // Only rows currently laid out are searched, so 网络问政 has to be among them.
            View row = reloaded.getChildAt(i);
            if ("网络问政".contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.performClick();
            }
        }
        // Checks the class of the activity the tapped row started.
        assertEquals(PoliticsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

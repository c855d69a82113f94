package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nordetra.fsapplication.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * A TV/FM channel (job 9), opened as the 应用 grid opens it: its first tag page lists the
 * channel's programmes, a programme opens its detail, and the bar's programme button opens the
 * channel's schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveChannelTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void channelListsProgrammesOpensDetailAndSchedule() throws Exception {
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        TvLiveChannelActivity.start(grid, 91, "城市电视台");
        TvLiveChannelActivity channel = Robolectric.buildActivity(TvLiveChannelActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        View page = channel.getWindow().getDecorView();

        assertTrue(idleUntil(() -> shows(page, "城市新闻 12月14日")));

        assertTrue(tap(page, "城市新闻 12月14日"));
        Intent toDetail = shadowOf(channel).getNextStartedActivity();
        assertEquals(TvLiveDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TvLiveDetailActivity.class, toDetail).setup().get();
        assertTrue(idleUntil(() -> shows(detail.getWindow().getDecorView(), "城市新闻 12月14日")
                && shows(detail.getWindow().getDecorView(), "城市新闻 12月13日")));

        ViewGroup actions = (ViewGroup) ((ViewGroup) channel.findViewById(R.id.title_bar)).getChildAt(2);
        actions.getChildAt(0).performClick();
        Intent toSchedule = shadowOf(channel).getNextStartedActivity();
        assertEquals(TvProgramListActivity.class.getName(), toSchedule.getComponent().getClassName());
        Activity schedule = Robolectric.buildActivity(TvProgramListActivity.class, toSchedule).setup().get();
        assertTrue(idleUntil(() -> shows(schedule.getWindow().getDecorView(), "城市早新闻")));
    }
}

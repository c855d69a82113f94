package com.nordetra.fsapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.widget.TabStripView;

import me.jessyan.art.utils.SharedPrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen with its 我的 tab selected, as a signed-in user reaches it from the app's start. */
public final class MinePage {
    public final MainActivity main;
    public final View page;

    private MinePage(MainActivity main, View page) {
        this.main = main;
        this.page = page;
    }

    /**
     * Starts the app at its splash (a later start: the agreement was accepted before), skips the
     * splash's ad, opens 我的 on the main screen and waits until it shows the signed-in user's name.
     */
    public static MinePage open() throws InterruptedException {
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        ActivityController<SplanActivityX> started = Robolectric.buildActivity(SplanActivityX.class).setup();
        SplanActivityX splash = started.get();
        View skip = splash.findViewById(R.id.tv_jump_ad);
        Intent[] next = new Intent[1];
        assertTrue(Screens.idleUntil(() -> skip.getVisibility() == View.VISIBLE
                || (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        // the ad stays in sight a moment, while the splash's reward settings come (a gone splash drops them)
        assertTrue(Screens.idleUntil(() -> RewardConfigHolder.rewardConfig != null));
        if (next[0] == null) {
            skip.performClick();
            next[0] = shadowOf(splash).getNextStartedActivity();
        }
        // finished, the splash is destroyed as Android does, and its countdown starts no second main screen
        started.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(4).performClick();
        Screens.idleUntil(() -> tabs.findFragment("我的") != null && tabs.findFragment("我的").getView() != null);
        View page = tabs.findFragment("我的").getView();
        String name = LoginSession.getInstance().getUser().nickname;
        assertTrue(Screens.idleUntil(() -> name.contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText())));
        return new MinePage(main, page);
    }
}

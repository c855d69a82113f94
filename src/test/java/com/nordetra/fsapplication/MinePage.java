package com.nordetra.fsapplication;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.widget.TabStripView;

import org.robolectric.Robolectric;

/** The main screen with its 我的 tab selected, as a signed-in user reaches it after the splash. */
public final class MinePage {
    public final MainActivity main;
    public final View page;

    private MinePage(MainActivity main, View page) {
        this.main = main;
        this.page = page;
    }

    /** Opens 我的 and waits until it shows the signed-in user's name. */
    public static MinePage open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(4).performClick();
        Screens.idleUntil(() -> tabs.findFragment("我的") != null && tabs.findFragment("我的").getView() != null);
        View page = tabs.findFragment("我的").getView();
        String name = LoginSession.getInstance().getUser().nickname;
        assertTrue(Screens.idleUntil(() -> name.contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText())));
        return new MinePage(main, page);
    }
}

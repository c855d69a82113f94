package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyCommentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** 我的评论 on the 我的 tab: the signed-in user's comments, each under what it was written on. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void commentsAreListedWithWhatTheyAreOn() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();

        mine.page.findViewById(R.id.tv_fun_comment).performClick();
        Activity comments = Robolectric.buildActivity(MyCommentActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(comments.getWindow().getDecorView(), "终于开通了")
                && shows(comments.getWindow().getDecorView(), "地铁新线路今日开通试运营")));
    }
}

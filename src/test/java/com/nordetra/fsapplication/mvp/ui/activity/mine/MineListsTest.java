package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyActActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Lists of the 我的 tab: 我的活动, 我的关注, and the points shop's orders. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void myActivitiesListTheNewsActivityTakenPartIn() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_fun_active).performClick();
        Activity acts = Robolectric.buildActivity(MyActActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(acts.getWindow().getDecorView(), "城市马拉松报名今日启动")
                && shows(acts.getWindow().getDecorView(), "2026-12-05 10:00")));
    }

    @Test
    public void anAccountFollowedFromAddMoreIsListed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.ll_attentions_num).performClick();
        Activity follows = Robolectric.buildActivity(MyAttentionActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();

        follows.findViewById(R.id.tv_more).performClick();
        AddSubsActivity add = Robolectric.buildActivity(AddSubsActivity.class, shadowOf(follows).getNextStartedActivity()).setup().get();
        RecyclerView accounts = add.findViewById(R.id.list_second);
        assertTrue(idleUntil(() -> accounts.findViewHolderForAdapterPosition(0) != null));
        View row = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市发布", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.follow).performClick();
        assertTrue(idleUntil(() -> "取消".contentEquals(((TextView) accounts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.follow)).getText())));

        mine.page.findViewById(R.id.ll_attentions_num).performClick();
        Activity again = Robolectric.buildActivity(MyAttentionActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(again.getWindow().getDecorView(), "城市发布")
                && shows(again.getWindow().getDecorView(), "已关注")));
    }

    /**
     * Nothing in the app opens 我的订单 but a paid order (the pay stand-ins never report one), so
     * the screen starts as declared.
     */
    @Test
    public void ordersAreCountedByState() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertTrue(idleUntil(() -> shows(orders.getWindow().getDecorView(), "待发货： 1")
                && shows(orders.getWindow().getDecorView(), "已发货： 0")
                && shows(orders.getWindow().getDecorView(), "已完成： 1")));
    }
}

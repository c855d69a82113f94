package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMyFansActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyActActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Lists of the 我的 tab: 我的活动 (deleting too), 我的关注 (unfollowing too, and by kind), 粉丝, and the points shop's orders. */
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
    public void myActivitiesListTheNewsActivitiesTakenPartInAndDeleteThem() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Store store = BackendServer.shared().store();
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_fun_active).performClick();
        Activity acts = Robolectric.buildActivity(MyActActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View page = acts.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "城市马拉松报名今日启动") && shows(page, "2026-12-05 10:00")
                && shows(page, "公园花展进入最佳观赏期")));
        // the title bar stands at the page's top, across the window, the tabs below it
        assertTrue(Screens.heads(acts.findViewById(R.id.title_bar), acts.findViewById(R.id.magic_indicator)));
        // a row's cover, once loaded, leaves the row's title wholly in the window below it
        assertTrue(idleUntil(() -> ((ImageView) Screens.row(find(page, "城市马拉松报名今日启动")).findViewById(R.id.vote_cover))
                .getDrawable() != null && Screens.wholly(find(page, "城市马拉松报名今日启动"))));
        // a finger on a row's title opens that activity's article
        View title = find(page, "城市马拉松报名今日启动");
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(title.performClick());
        assertEquals(NewsPageActivity.class.getName(), shadowOf(acts).getNextStartedActivity().getComponent().getClassName());

        // A row's delete, confirmed, takes that activity off the list and off the server.
        View row = Screens.row(find(page, "公园花展进入最佳观赏期"));
        row.findViewById(R.id.delete).performClick();
        Screens.exactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(idleUntil(() -> !shows(page, "公园花展进入最佳观赏期")));
        assertEquals(1, store.where("user_cats", "uid", "1").size());

        // 清空, confirmed, takes the rest.
        find(page, "清空").performClick();
        Screens.exactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(idleUntil(() -> store.where("user_cats", "uid", "1").isEmpty() && !shows(page, "城市马拉松报名今日启动")));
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
        // its row: the avatar beside the name, when it was followed and 已关注, several rows to a screen
        View followRow = Screens.row(find(again.getWindow().getDecorView(), "城市发布"));
        View avatar = followRow.findViewById(R.id.avatar);
        assertTrue(Screens.inSight(again.getWindow().getDecorView(), "城市发布", "关注于", "已关注") && followRow.getHeight() * 4 < Screens.HEIGHT
                && avatar.getWidth() >= 40 && avatar.getWidth() == avatar.getHeight());
        // the title bar stands at the page's top, across the window, the rows below it
        View bar = again.findViewById(R.id.title_bar);
        assertTrue(Screens.heads(bar, followRow));
        // the 我的 tab counts it under 关注
        TextView followed = MinePage.open().page.findViewById(R.id.tv_attention_num);
        assertTrue(idleUntil(() -> "1".contentEquals(followed.getText())));

        // 已关注, confirmed, unfollows: the row offers the follow again, and so does 添加更多.
        find(again.getWindow().getDecorView(), "已关注").performClick();
        Screens.exactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(idleUntil(() -> !shows(again.getWindow().getDecorView(), "已关注")
                && again.findViewById(R.id.add_attention).getVisibility() == View.VISIBLE));
        again.findViewById(R.id.tv_more).performClick();
        AddSubsActivity addAgain = Robolectric.buildActivity(AddSubsActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView listed = addAgain.findViewById(R.id.list_second);
        assertTrue(idleUntil(() -> listed.findViewHolderForAdapterPosition(0) != null
                && listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow) != null));
        assertEquals("关注", ((TextView) listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow)).getText().toString());

        // 添加更多's 醒目青年: the account subscribed to is listed under 我的关注's 醒目青年, not under 用户.
        View youth = addAgain.getWindow().getDecorView();
        assertTrue(tap(youth, "醒目青年"));
        assertTrue(idleUntil(() -> shows(youth, "青年志愿者说")));
        View youthRow = Screens.row(find(youth, "青年志愿者说"));
        youthRow.findViewById(R.id.follow_btn).performClick();
        assertTrue(idleUntil(() -> shows(youth, "已订阅")));
        mine.page.findViewById(R.id.ll_attentions_num).performClick();
        FragmentActivity kinds = Robolectric.buildActivity(MyAttentionActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(tap(kinds.getWindow().getDecorView(), "醒目青年"));
        assertTrue(idleUntil(() -> shows(followsOf(kinds, 4), "青年志愿者说")));
        assertFalse(shows(followsOf(kinds, 3), "青年志愿者说"));
    }

    /** 我的关注's page of one kind of account (2 醒目号, 4 醒目青年, 3 用户). */
    private static View followsOf(FragmentActivity follows, int type) {
        return follows.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("TYPE") == type).findFirst().get().requireView();
    }

    @Test
    public void aFanIsCountedAndListedWithWhenTheyFollowed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        TextView count = mine.page.findViewById(R.id.tv_fans_num);
        assertTrue(idleUntil(() -> "1".contentEquals(count.getText())));
        mine.page.findViewById(R.id.ll_fans_num).performClick();
        Activity fans = Robolectric.buildActivity(NoticeMyFansActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View page = fans.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "读者小王") && shows(page, "于2026-12-05 09:00:00 关注了你") && shows(page, "+关注")));
    }

    @Test
    public void aFailedPullOnTheFansStopsRefreshing() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.ll_fans_num).performClick();
        Activity fans = Robolectric.buildActivity(NoticeMyFansActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        // the one fan, and the next page asked for by itself, found empty
        assertTrue(idleUntil(() -> shows(fans.getWindow().getDecorView(), "读者小王") && shows(fans.getWindow().getDecorView(), "没有更多数据了")));
        // Signed out meanwhile, the pulled list is refused by the server: the pull still ends.
        SignedIn.out();
        SmartRefreshLayout pull = fans.findViewById(R.id.swipe_layout);
        assertTrue(pull.autoRefresh());
        assertEquals(RefreshState.Refreshing, pull.getState());
        assertTrue(idleUntil(() -> pull.getState() == RefreshState.None));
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

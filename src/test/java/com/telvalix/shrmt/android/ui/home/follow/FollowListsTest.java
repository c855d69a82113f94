package com.telvalix.shrmt.android.ui.home.follow;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.av.AvVideoListActivity;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetActivity;
import com.telvalix.shrmt.android.ui.home.widget.HomeChannelTabLayout;
import com.telvalix.shrmt.android.ui.live.LiveAnchorActivity;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.mine.MineActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Follow lists: from 我的 → 订阅 (我的关注) and its 推荐关注 a member follows an account,
 * sees it under 我的关注 and its articles on the home's 订阅 page (each kind of row there), opens
 * its page (a street's) and an article, and unfollows it; the other kinds of account open their own pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class FollowListsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void memberFollowsAStreetSeesItAndItsArticlesOpensItAndUnfollowsIt() throws Exception {
        SubApp.newInstall();
        String member = SignedInMember.as("13800000039").getUserId();
        MainActivity main = SubApp.enter();
        MineActivity mine = openMine(main);
        HomeMineFollowActivity follows = openFollows(mine);
        View followed = follows.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(followed, "街道")));
        assertFalse(shows(followed, "滨江街道"));

        HomeRecommendFollowActivity recommend = openRecommend(follows);
        View recommended = recommend.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(recommended, "滨江街道")));
        assertTrue(SubApp.tapPicture(SubApp.row(recommended, "滨江街道"), "订阅"));
        assertTrue(idleUntil(() -> SubApp.toastShows("订阅成功")));
        assertNotNull(BackendServer.shared().store().find("sub_member_focus", "memberId", member));

        SubApp.back(mine);
        assertTrue(idleUntil(() -> "1".contentEquals(((TextView) mine.findViewById(R.id.tv_value_subscription)).getText())));
        HomeMineFollowActivity again = openFollows(mine);
        View mineList = again.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(mineList, "滨江街道") && shows(mineList, "滨江街道的动态和便民通知")));
        SubApp.row(mineList, "滨江街道").performClick();
        HomeStreetActivity street = SubApp.next(again);
        View streetPage = street.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(streetPage, "街道动态") && shows(streetPage, "便民通知")
                && shows(streetPage, "滨江街道启动老旧小区改造")));
        // 便民通知 lists a 大图 row, its card picture, and below it the next article, both in sight
        assertTrue(SubApp.press(streetPage, "便民通知"));
        assertTrue(idleUntil(() -> Screens.inSight(streetPage, "本周六社区义诊", "滨江街道新设便民服务点")));

        SubApp.back(main);
        View home = main.getWindow().getDecorView();
        assertTrue(SubApp.press(home, "订阅"));
        assertTrue(idleUntil(() -> shows(home, "滨江街道启动老旧小区改造") && shows(home, "本周六社区义诊")));
        assertFalse(shows(home, "城市之窗：江滩夜景"));
        // Its other rows: a 小图 and a 无图 article, 我的订阅 (the street followed) and 推荐 (the streets).
        HomeChannelTabLayout tabs = SubApp.first(home, HomeChannelTabLayout.class);
        ViewPager pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);
        View subscribe = tabs.getListFragment().get(pager.getCurrentItem()).getView();
        assertTrue(idleUntil(() -> shows(subscribe, "滨江街道新设便民服务点")));
        // shows leaves the list scrolled to the row it found, and a list holds only the rows in sight:
        // the rows read by id are read in sight, 推荐 where it shows, 我的订阅 at the list's start.
        assertTrue(idleUntil(() -> shows(subscribe, "江南街道") && says(subscribe, R.id.tv_value_title, "江南街道")));
        RecyclerView list = SubApp.first(subscribe, RecyclerView.class);
        list.scrollToPosition(0);
        assertTrue(idleUntil(() -> {
            Screens.layOut(subscribe);
            return says(subscribe, R.id.tv_value, "滨江街道");
        }));
        // there the street's picture and the first two articles, their pictures and 点赞, stand in one screen
        View icon = subscribe.findViewById(R.id.iv_icon);
        assertTrue(Screens.inSight(subscribe, "滨江街道启动老旧小区改造", "本周六社区义诊", "点赞") && Screens.reachable(icon) && icon.getHeight() >= 48);
        assertEquals(6, list.getAdapter().getItemCount()); // 我的订阅, 4 articles, 推荐: each once
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(tap(subscribe, "滨江街道下周二停水通知"));
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/fa4", SubApp.loaded(SubApp.next(main)));

        SubApp.back(again);
        assertTrue(SubApp.tapPicture(SubApp.row(mineList, "滨江街道"), "订阅"));
        assertTrue(idleUntil(() -> SubApp.toastShows("取消订阅")));
        assertNull(BackendServer.shared().store().find("sub_member_focus", "memberId", member));
        SubApp.back(mine);
        View emptied = openFollows(mine).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(emptied, "街道")));
        assertFalse(shows(emptied, "滨江街道"));
    }

    /**
     * The other kinds than a street: a video column opens its video list, and followed, its video shows
     * on 订阅; an anchor opens its past lives.
     */
    @Test
    public void videoColumnAndAnchorOpenTheirOwnPages() throws Exception {
        SubApp.newInstall();
        SignedInMember.as("13800000040");
        MainActivity main = SubApp.enter();
        HomeRecommendFollowActivity recommend = openRecommend(openFollows(openMine(main)));
        View page = recommend.getWindow().getDecorView();

        assertTrue(SubApp.press(page, "栏目"));
        assertTrue(idleUntil(() -> shows(page, "城市之窗")));
        SubApp.row(page, "城市之窗").performClick();
        View videos = SubApp.<AvVideoListActivity>next(recommend).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(videos, "城市之窗：江滩夜景")));
        SubApp.back(recommend);
        assertTrue(SubApp.tapPicture(SubApp.row(page, "城市之窗"), "订阅"));
        assertTrue(idleUntil(() -> SubApp.toastShows("订阅成功")));

        assertTrue(SubApp.press(page, "主播"));
        assertTrue(idleUntil(() -> shows(page, "主播小李")));
        SubApp.row(page, "主播小李").performClick();
        View anchor = SubApp.<LiveAnchorActivity>next(recommend).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(anchor, "夜市美食探店（回看）")));

        // The column followed, its video is a row of the home's 订阅 page, with its title.
        SubApp.back(main);
        View home = main.getWindow().getDecorView();
        assertTrue(SubApp.press(home, "订阅"));
        assertTrue(idleUntil(() -> shows(home, "城市之窗：江滩夜景")));
    }

    /** Whether the page's first view of the id shows the text. */
    private static boolean says(View page, int id, String text) {
        TextView v = page.findViewById(id);
        return v != null && text.contentEquals(v.getText());
    }

    private static MineActivity openMine(MainActivity main) throws Exception {
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "我的"));
        MineActivity mine = SubApp.next(main);
        View page = mine.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "订阅")));
        return mine;
    }

    private static HomeMineFollowActivity openFollows(MineActivity mine) throws Exception {
        mine.findViewById(R.id.llyt_click_subscription).performClick();
        return SubApp.next(mine);
    }

    private static HomeRecommendFollowActivity openRecommend(Activity follows) throws Exception {
        assertTrue(SubApp.tapPicture(follows.getWindow().getDecorView(), "更多"));
        return SubApp.next(follows);
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.video;

import static com.nordetra.fsapplication.Screens.exactly;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.ShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.ShowVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.SubscribeVideoFragment;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.tcvideo.fragment.VoteTopicVideoFragment;
import com.nordetra.fsapplication.widget.TabStripView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The centre tab's 推荐 feed shows the stand-in's approved short videos; a video opened from 全部 takes
 * a like and a comment on its detail page, and the backend keeps both. 订阅 opens for a signed-in user.
 * A topic with a vote takes a vote for one of its videos on its 投票 tab. The author of a video deletes
 * it from its detail page. A gift of 鲜花 from the 推荐 feed's 打赏 says it was given;
 * the feed, loaded again, counts it and lists the giver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void feedShowsVideosAndDetailTakesLikeAndComment() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(2).performClick();
        View feed = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(feed, "随手拍1")));

        // 全部 lists the same videos; tapping one opens its detail.
        ShortVideoFragment tab = (ShortVideoFragment) tabs.findFragment("-");
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        View all = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShowVideoFragment).findFirst().get().getView();
        assertTrue(idleUntil(() -> shows(all, "随手拍1")));
        assertFalse(shows(all, "雨夜的站台")); // the user's own video 3008, turned down in review, is in no public list
        assertTrue(tap(all, "随手拍1"));
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "@读者小王")));

        Store store = BackendServer.shared().store();
        ViewPager pager = detail.findViewById(R.id.view_main);
        View video = pager.findViewById(pager.getCurrentItem());
        video.findViewById(R.id.like).performClick();
        assertTrue(idleUntil(() -> store.find("short_videos", "id", "3001").get("like").getAsInt() == 1));

        assertTrue(tap(page, "评论"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.comment_input)).setText("拍得真好");
        write.findViewById(R.id.send_button).performClick();
        assertTrue(idleUntil(() -> !store.where("comments", "cid", "3001").isEmpty()));
        assertEquals("拍得真好", store.where("comments", "cid", "3001").get(0).get("content").getAsString());
        // The page's comment count takes the new comment.
        assertTrue(idleUntil(() -> "1".contentEquals(((TextView) video.findViewById(R.id.comment)).getText())));
    }

    @Test
    public void authorDeletesTheirVideo() throws Exception {
        SignedIn.as("13800000002", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(2).performClick();
        assertTrue(idleUntil(() -> tabs.findFragment("-") != null && tabs.findFragment("-").getView() != null));
        ShortVideoFragment tab = (ShortVideoFragment) tabs.findFragment("-");
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(idleUntil(() -> tab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShowVideoFragment && f.getView() != null)));
        View all = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShowVideoFragment).findFirst().get().getView();
        assertTrue(idleUntil(() -> tap(all, "随手拍2")));
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.view_main);
        assertTrue(idleUntil(() -> pager.findViewById(pager.getCurrentItem()) != null
                && pager.findViewById(pager.getCurrentItem()).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE));

        // The author's own video shows 删除; confirmed, the video is gone from the backend, the
        // page closes and 全部 drops its row (the 订阅 page, never shown, has none to drop).
        pager.findViewById(pager.getCurrentItem()).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
        Store store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> store.find("short_videos", "id", "3002") == null));
        assertTrue(idleUntil(detail::isFinishing));
        assertTrue(idleUntil(() -> !shows(all, "随手拍2")));
    }

    @Test
    public void flowerFromTheFeedSaysItWasGiven() throws Exception {
        SignedIn.as("13800000002", "secret2");
        MinePage start = MinePage.open(); // from the app's start: the splash loads the reward settings
        TabStripView tabs = start.main.findViewById(R.id.tabBar);
        tabs.getChildAt(2).performClick();
        View feed = start.main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(feed, "随手拍1")));

        // 打赏 opens the gifts; 鲜花, confirmed with 确定, is given, and the toast says so.
        assertTrue(exactly(feed, "打赏").performClick());
        Dialog[] gifts = new Dialog[1];
        assertTrue(idleUntil(() -> (gifts[0] = ShadowDialog.getLatestDialog()) != null
                && shows(gifts[0].getWindow().getDecorView(), "鲜花")));
        // a gift's cell is as wide as the strip gives a gift (85 dp), not the window
        assertEquals(85, Screens.row(exactly(gifts[0].getWindow().getDecorView(), "鲜花")).getWidth());
        assertTrue(tap(gifts[0].getWindow().getDecorView(), "鲜花"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(idleUntil(() -> "已送出鲜花".equals(ShadowToast.getTextOfLatestToast())));

        // The feed, loaded again, counts the gift and shows the giver's picture at its size; 打赏榜 lists the giver.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabStripView) again.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        View page = again.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "已获得1次打赏")));
        View giver = Screens.first(page, v -> v.getId() == R.id.image && Screens.reachable(v));
        assertTrue(giver != null && giver.getHeight() >= 24 && Screens.row(giver).getWidth() == giver.getWidth());
        assertTrue(tap(page, "打赏榜"));
        Activity givers = Robolectric.buildActivity(RewardPersonActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> Screens.inSight(givers.getWindow().getDecorView(), "读者小王")));
    }

    @Test
    public void subscribedPageOpensForASignedInUser() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        tabs.getChildAt(2).performClick();
        assertTrue(idleUntil(() -> tabs.findFragment("-") != null && tabs.findFragment("-").getView() != null));
        ShortVideoFragment tab = (ShortVideoFragment) tabs.findFragment("-");
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(idleUntil(() -> tab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SubscribeVideoFragment && f.getView() != null)));
        View subscribed = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubscribeVideoFragment).findFirst().get().getView();
        // The user follows nobody yet: the server's empty answer shows the page's empty view.
        assertTrue(idleUntil(() -> shows(subscribed, "还没有订阅内容哦")));
    }

    @Test
    public void voteTabTakesAVoteForAVideo() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MoreTopicActivity topics = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        assertTrue(idleUntil(() -> tap(topics.getWindow().getDecorView(), "最美家乡短片投票")));
        Intent open = shadowOf(topics).getNextStartedActivity();
        View vote = voteTab(open);
        vote.findViewById(R.id.item_topic_praise_icon).performClick();
        Store store = BackendServer.shared().store();
        assertTrue(idleUntil(() -> store.find("short_videos", "id", "3007").get("like").getAsInt() == 1));

        // The tab, opened again, shows the vote cast; a second tap takes it back and it counts none.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("点赞成功")));
        View again = voteTab(open);
        again.findViewById(R.id.item_topic_praise_icon).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("取消点赞成功")));
        assertEquals("0", ((TextView) voteTab(open).findViewById(R.id.item_topic_praise_txt)).getText().toString());
    }

    /** The 投票 tab of the topic that open names, once it lists 家乡的河. */
    private static View voteTab(Intent open) throws Exception {
        VideoTopicActivity topic = Robolectric.buildActivity(VideoTopicActivity.class, open).setup().get();
        ViewPager pages = topic.findViewById(R.id.mViewPager);
        assertTrue(idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
        pages.setCurrentItem(2); // 投票
        Fragment[] vote = new Fragment[1];
        assertTrue(idleUntil(() -> (vote[0] = topic.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoteTopicVideoFragment && f.getView() != null).findFirst().orElse(null)) != null
                && shows(vote[0].getView(), "家乡的河")));
        return vote[0].getView();
    }
}

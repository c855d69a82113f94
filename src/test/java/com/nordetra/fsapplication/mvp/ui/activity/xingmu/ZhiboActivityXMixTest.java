package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.mvp.ui.dialog.DlnaSelectorDlg;
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyPrizeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyPrizeDetailActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.reward.fragment.ScoreGiftFragment;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.ydzb.widget.HeartView;
import com.tencent.rtmp.TXLivePlayer;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import me.jessyan.art.utils.SharedPrefsHelper;
import stubs.backend.BackendServer;

/**
 * A live broadcast: a live item opens the pre-room, which checks the invitation, loads the
 * room and hands it to the live room, which plays its stream and offers gifts; a visitor's comment
 * there reaches the server. In a room with a vote, goods and a lottery, a signed-in viewer sees when
 * it began, votes (the shares in percent), likes, opens the shop and a goods item's page, draws, and gives a
 * 积分礼物 paid from the score;
 * the prize won is listed under 我的中奖, its row opening its detail, and the empty 已领取 tab says 暂无数据. A past broadcast with a comment tab plays its replay and
 * lists the broadcast's comments there. The cast button, with no cast running, offers the devices
 * to cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboActivityXMixTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /** A live item opened on Wi-Fi as the live tab opens it: the pre-room checks it and hands over to the room. */
    private static ZhiboActivityXMix room(String cid) throws Exception {
        return room(cid, ConnectivityManager.TYPE_WIFI);
    }

    /** The same on the given network. */
    private static ZhiboActivityXMix room(String cid, int network) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                network, 0, true, NetworkInfo.State.CONNECTED));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiboPreActivity.start(caller, cid);
        ZhiboPreActivity pre = Robolectric.buildActivity(ZhiboPreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        Intent[] room = new Intent[1];
        assertTrue(idleUntil(() -> (room[0] = shadowOf(pre).getNextStartedActivity()) != null));
        assertEquals(ZhiboActivityXMix.class.getName(), room[0].getComponent().getClassName());
        assertTrue(pre.isFinishing());

        // A phone has a screen brightness setting, which the room's gesture layer reads.
        Settings.System.putInt(caller.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return Robolectric.buildActivity(ZhiboActivityXMix.class, room[0]).setup().get();
    }

    @Test
    public void liveItemOpensTheRoomWhereAVisitorComments() throws Exception {
        // A later start of the app: the splash loads the reward settings.
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        Robolectric.buildActivity(SplanActivityX.class).setup();
        assertTrue(idleUntil(() -> RewardConfigHolder.rewardConfig != null));

        ZhiboActivityXMix live = room("4001");
        // the coming broadcast plays its preview, and gifts can be given
        assertEquals(View.VISIBLE, live.findViewById(R.id.playStatus).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.img_reward).getVisibility());
        // while it plays with no error, neither 报错 nor the preview end's 重播 is in sight
        assertTrue(live.findViewById(R.id.playStatus).isSelected());
        assertTrue(!shows(live.getWindow().getDecorView(), "报错") && !shows(live.getWindow().getDecorView(), "重播"));
        assertTrue(tap(live.findViewById(R.id.pager_bottom), "写评论"));
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommentDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("现场气氛很好");
        dialog.findViewById(R.id.send_button).performClick();

        assertTrue(idleUntil(() -> backend.store().where("comments", "cid", "4001").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("现场气氛很好"))));
    }

    /** The dialog now shown that holds the text, or null. */
    private static Dialog shownWith(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && shows(d.getWindow().getDecorView(), text)).findFirst().orElse(null);
    }

    /** Taps the button (the room drops taps within 0.4 s of the last) until a dialog shows the text. */
    private static Dialog tapUntilShown(View button, String text) throws InterruptedException {
        long[] last = {0};
        assertTrue(idleUntil(() -> {
            if (System.currentTimeMillis() - last[0] > 450) {
                last[0] = System.currentTimeMillis();
                button.performClick();
            }
            return shownWith(text) != null;
        }));
        return shownWith(text);
    }

    /** 打赏's second tab, 积分礼物, opened from the room: its gifts and the score it shows, once loaded. */
    private static ScoreGiftFragment scoreGifts(ZhiboActivityXMix live) throws InterruptedException {
        Dialog shown = tapUntilShown(live.findViewById(R.id.img_reward), "积分礼物");
        assertTrue(tap(shown.getWindow().getDecorView(), "积分礼物"));
        ScoreGiftFragment[] tab = new ScoreGiftFragment[1];
        assertTrue(idleUntil(() -> (tab[0] = live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewardDialog && ((RewardDialog) f).getDialog() == shown)
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof ScoreGiftFragment).map(f -> (ScoreGiftFragment) f).findFirst().orElse(null)) != null
                && tab[0].getView() != null && ((TextView) tab[0].requireView().findViewById(R.id.beans_num)).length() > 0));
        return tab[0];
    }

    @Test
    public void signedInViewerVotesLikesBrowsesGoodsAndDraws() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // the app's start: the splash loads the reward settings
        SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true);
        Robolectric.buildActivity(SplanActivityX.class).setup();
        assertTrue(idleUntil(() -> RewardConfigHolder.rewardConfig != null));
        ZhiboActivityXMix live = room("4003");
        ViewPager tabs = live.findViewById(R.id.pre_pager);
        assertTrue(idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2));
        // The live tab tells when the broadcast began.
        assertTrue(idleUntil(() -> live.findViewById(R.id.tv_living_start) != null));
        assertTrue(((TextView) live.findViewById(R.id.tv_living_start)).getText().toString().startsWith("开始时间 2026年12月"));
        View page = live.getWindow().getDecorView();
        assertTrue(tap(page, "投票"));
        // 3 votes to 2 before the viewer's
        assertTrue(idleUntil(() -> shows(page, "谁会先冲线？") && shows(page, "蓝队") && shows(page, "60.00%") && shows(page, "40.00%")));
        assertTrue(!shows(page, "SmartRefreshLayout")); // no library text under the vote
        live.findViewById(R.id.tv_voteb).performClick();
        assertTrue(idleUntil(() -> backend.store().where("live_vote_ballots", "vote_id", "1").stream()
                .anyMatch(b -> b.get("uid").getAsString().equals("1") && b.get("mul_id").getAsString().equals("2"))));
        assertTrue(idleUntil(() -> shows(page, "50.00%") && !shows(page, "60.00%")));
        assertEquals(3, backend.store().find("live_votes", "id", "1").getAsJsonArray("options").get(1).getAsJsonObject().get("votes").getAsInt());

        // Likes: the first tap likes the room, and the taps are sent together once tapping stops.
        View love = live.findViewById(R.id.pager_bottom).findViewById(R.id.iv_love);
        for (int i = 0; i < 3; i++) {
            love.performClick();
        }
        assertTrue(idleUntil(() -> backend.store().find("live_items", "live_id", "4003").has("loves")
                && backend.store().find("live_items", "live_id", "4003").get("loves").getAsInt() == 1 + 3));

        // The shop: the first tap loads the room's goods, the next shows them; a goods row opens its page.
        Dialog shop = tapUntilShown(live.findViewById(R.id.img_shop), "马拉松纪念T恤");
        Thread.sleep(450);
        assertTrue(tap(shop.getWindow().getDecorView(), "马拉松纪念T恤"));
        Intent item = shadowOf(live).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/shop/goods/1", item.getStringExtra("extra_url"));
        shop.dismiss();

        // The lottery: the first tap loads it, then its dialog offers the draw; the first drawer wins the one prize.
        tapUntilShown(live.findViewById(R.id.img_draw), "完赛抽奖").findViewById(R.id.draw).performClick();
        assertTrue(idleUntil(() -> backend.store().where("live_draw_tries", "draw_id", "1").stream()
                .anyMatch(t -> t.get("uid").getAsString().equals("1") && t.get("is_win").getAsInt() == 1)));

        // 打赏's 积分礼物: a gift of 1积分, confirmed with 确定, is paid from the score, which the tab then shows less by 1.
        ScoreGiftFragment gifts = scoreGifts(live);
        long score = Long.parseLong(((TextView) gifts.requireView().findViewById(R.id.beans_num)).getText().toString());
        assertTrue(tap(gifts.requireView(), "1积分"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idleUntil(() -> !gifts.isAdded()); // a gift given closes the dialog
        assertEquals(String.valueOf(score - 1), ((TextView) scoreGifts(live).requireView().findViewById(R.id.beans_num)).getText().toString());

        // The prize is the viewer's to collect: 我的 → 我的中奖 lists it.
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_fun_lottery).performClick();
        Intent prizes = shadowOf(mine.main).getNextStartedActivity();
        assertEquals(MyPrizeActivity.class.getName(), prizes.getComponent().getClassName());
        MyPrizeActivity prizeList = Robolectric.buildActivity(MyPrizeActivity.class, prizes).setup().get();
        View prizePage = prizeList.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(prizePage, "运动手环") && shows(prizePage, "来自于：完赛抽奖")));
        // Its row opens the prize's detail: what, from which draw, by when and how to collect it.
        assertTrue(tap(prizePage, "运动手环"));
        View detail = Robolectric.buildActivity(MyPrizeDetailActivity.class, shadowOf(prizeList).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(detail, "运动手环") && shows(detail, "来自于：完赛抽奖")
                && shows(detail, "2027-01-14 18:00前领取") && shows(detail, "凭账号到赛事服务台领取")));
        // 已领取 holds no prize yet: its page says so in the list's first screen.
        assertTrue(tap(prizePage, "已领取"));
        Rect seen = new Rect();
        assertTrue(idleUntil(() -> {
            Screens.layOut(prizePage);
            return Screens.first(prizePage, v -> v instanceof TextView && "暂无数据".contentEquals(((TextView) v).getText())
                    && v.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.bottom <= Screens.HEIGHT) != null;
        }));
    }

    @Test
    public void roomWithACommentTabListsItsComments() throws Exception {
        ZhiboActivityXMix live = room("4002");
        // a past broadcast plays its replay
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(live, "livePlayer") != null));
        TXLivePlayer player = ReflectionHelpers.getField(live, "livePlayer");
        assertEquals(backend.baseUrl() + "static/live4002_review.mp4", player.getPlayUrl());
        assertTrue(idleUntil(() -> live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommentFragment && f.getView() != null)));
        View comments = live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentFragment).findFirst().get().requireView();
        assertTrue(idleUntil(() -> shows(comments, "发布会信息很及时")));
    }

    /** On mobile data a first room asks before it plays; 土豪随意 plays the replay. */
    @Test
    public void onMobileDataTheRoomAsksBeforeItPlays() throws Exception {
        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
        VideoPlayer.getInstance().setAutoPlay(false);
        ZhiboActivityXMix live = room("4002", ConnectivityManager.TYPE_MOBILE);
        assertTrue(idleUntil(() -> shownWith("当前为非WIFI网络，可在设置中关闭自动播放") != null));
        Dialog ask = shownWith("当前为非WIFI网络，可在设置中关闭自动播放");
        TXLivePlayer player = ReflectionHelpers.getField(live, "livePlayer");
        assertNull(player.getPlayUrl());
        assertTrue(tap(ask.getWindow().getDecorView(), "土豪随意"));
        assertEquals(backend.baseUrl() + "static/live4002_review.mp4", player.getPlayUrl());
    }

    @Test
    public void castButtonOffersTheDevices() throws Exception {
        ZhiboActivityXMix live = room("4003");
        ViewPager tabs = live.findViewById(R.id.pre_pager);
        assertTrue(idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2));
        assertTrue(tap(live.getWindow().getDecorView(), "投票")); // the vote tab, whose ratio bar is laid out too
        assertTrue(idleUntil(() -> shows(live.getWindow().getDecorView(), "蓝队")));
        assertEquals(View.GONE, live.findViewById(R.id.ll_dlnaing).getVisibility()); // nothing is cast yet
        live.findViewById(R.id.img_dlna).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DlnaSelectorDlg && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Likes by others float up as hearts in the room on screen, also after an earlier room was closed. */
    @Test
    public void othersLikesFloatUpInTheNextRoomToo() throws Exception {
        SignedIn.as("13800000001", "secret1");
        ZhiboActivityXMix first = room("4001");
        assertTrue(heartsFromOthers(first, "4001"));
        first.finish();
        assertTrue(heartsFromOthers(room("4002"), "4002"));
    }

    /** Three likes by others come in and the viewer taps 赞 once: whether more hearts than the tap's own float up. */
    private static boolean heartsFromOthers(ZhiboActivityXMix live, String cid) throws InterruptedException {
        ViewGroup hearts = live.findViewById(R.id.heart_layout);
        int[] floated = {0};
        hearts.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated[0] += child instanceof HeartView ? 1 : 0;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        backend.store().bump(backend.store().find("live_items", "live_id", cid), "loves", 3);
        live.findViewById(R.id.pager_bottom).findViewById(R.id.iv_love).performClick();
        return idleUntil(() -> floated[0] > 1);
    }

    /** Two characters typed quickly past the 150-character limit: the comment is cut back to 150. */
    @Test
    public void commentTypedPastTheLimitIsCutBack() throws Exception {
        ZhiboActivityXMix live = room("4001");
        assertTrue(tap(live.findViewById(R.id.pager_bottom), "写评论"));
        EditText input = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommentDialog)
                .findFirst().get().findViewById(R.id.comment_input);
        input.setText("好".repeat(150));
        input.append("好");
        input.append("好");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(150, input.length());
    }

    @After
    public void signOut() {
        SignedIn.out();
    }
}

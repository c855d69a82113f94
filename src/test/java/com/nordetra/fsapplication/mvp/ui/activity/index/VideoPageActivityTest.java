package com.nordetra.fsapplication.mvp.ui.activity.index;

import static com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.jessyan.art.utils.SharedPrefsHelper;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.StandInRenderer;
import stubs.backend.BackendServer;

/** A feed video card opens the video page with its author and views; the viewer comments on it, likes it, follows its author and takes the follow back once confirmed (opened again, the page still shows the follow), and casts it to a TV; a gift given from 打赏 is counted on the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void watchCommentLike() throws Exception {
        NewsPageActivityTest.signIn(backend, "13800000001", "secret1");
        VideoPageActivity page = open();
        long comments = page.commentList.total;
        long loves = page.detail.loves;

        View bar = page.findViewById(R.id.bottom_bar2);
        assertTrue(Screens.tap(bar, "写评论"));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.comment_input);
        input.setText("拍得好");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
        TextView count = bar.findViewById(R.id.comment_count_tv);
        await(() -> String.valueOf(comments + 1).equals(count.getText().toString()));
        assertEquals(String.valueOf(comments + 1), count.getText().toString());
        assertTrue(backend.store().where("comments", "cid", "2202").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("拍得好")));

        if (page.detail.is_love == 0) {
            bar.findViewById(R.id.iv_love).performClick();
            await(() -> page.detail.is_love == 1);
            assertEquals(loves + 1, backend.store().find("cards", "id", "2202").get("loves").getAsLong());
        }

        // the author, followed, is still followed when the video is opened again, and is unfollowed once confirmed:
        // the question stands above 确定 and 取消, side by side
        TextView followed = page.findViewById(R.id.tv_attention);
        Screens.apart();
        followed.performClick();
        await(() -> "已关注".contentEquals(followed.getText()));
        TextView follow = open().findViewById(R.id.tv_attention);
        assertEquals("已关注", follow.getText().toString());
        Screens.apart();
        follow.performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.layOut(box);
        View question = exactly(box, "确定取消关注该用户？"), yes = exactly(box, "确定"), no = exactly(box, "取消");
        assertTrue(question != null && yes != null && no != null && Screens.at(yes)[1] >= Screens.at(question)[1] + question.getHeight()
                && Screens.at(yes)[1] == Screens.at(no)[1] && Screens.at(yes)[0] + yes.getWidth() <= Screens.at(no)[0]);
        Screens.apart();
        yes.performClick();
        await(() -> "关注".contentEquals(follow.getText()));
    }

    /** A gift: 打赏's 鲜花, confirmed with 确定, is given, and the page counts the video's gifts. */
    @Test
    public void giftIsCounted() throws Exception {
        SignedIn.as("13800000002", "secret2");
        MinePage.open(); // from the app's start: the splash loads the reward settings
        VideoPageActivity page = open();
        View window = page.getWindow().getDecorView();
        assertTrue(Screens.tap(window, "打赏"));
        Dialog[] gifts = new Dialog[1];
        assertTrue(Screens.idleUntil(() -> (gifts[0] = ShadowDialog.getLatestDialog()) != null
                && Screens.shows(gifts[0].getWindow().getDecorView(), "鲜花")));
        assertTrue(Screens.tap(gifts[0].getWindow().getDecorView(), "鲜花"));
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(Screens.idleUntil(() -> "已送出鲜花".equals(ShadowToast.getTextOfLatestToast())));
        int given = backend.store().where("rewards", "item_id", "2202").size();
        assertTrue(Screens.idleUntil(() -> Screens.shows(window, "已获得" + given + "次打赏")));
        // the giver's picture shows at a size of its own, its list row no wider
        View giver = Screens.first(window, v -> v.getId() == R.id.iv_head_url && Screens.reachable(v));
        assertTrue(giver != null && giver.getHeight() >= 24 && Screens.row(giver).getWidth() == giver.getWidth());
        // a tap on that line lists the givers: the signed-in reader among them
        assertTrue(Screens.tap(window, "已获得" + given + "次打赏"));
        Activity givers = Robolectric.buildActivity(RewardPersonActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.inSight(givers.getWindow().getDecorView(), "读者小王")));
    }

    /** The text view in sight in the window that shows just the text, or null. */
    private static View exactly(View window, String text) {
        return Screens.first(window, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && Screens.reachable(v));
    }

    /** Cast: the viewer picks the TV that the search finds; its play/pause and stop reach the TV. */
    @Test
    public void castToTv() throws Exception {
        // Android binds the service that the manifest declares; Robolectric needs to be told which binder answers
        Application app = RuntimeEnvironment.getApplication();
        AndroidUpnpServiceImpl upnp = Robolectric.setupService(AndroidUpnpServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.onBind(null));
        VideoPageActivity page = open();
        StandInRenderer tv = StandInRenderer.get();
        // before any cast there is none to end
        assertFalse(Screens.shows(page.getWindow().getDecorView(), "退出投屏"));
        pickTv(page);
        assertEquals("PLAYING", tv.getTransportState());
        assertEquals(page.detail.title, tv.getTitle());
        assertEquals(page.currentItem.video, tv.getUri());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_dlnaing).getVisibility());
        // 换设备 takes a finger where it shows (no view lies over it) and lists the devices again
        Dialog devices = ShadowDialog.getLatestDialog();
        assertFalse(devices.isShowing());
        Screens.touch(page.getWindow().getDecorView(), "换设备");
        assertTrue(devices.isShowing());
        devices.onBackPressed();

        // stop ends the cast and brings the page's own player back
        assertTrue(Screens.tap(page.getWindow().getDecorView(), "退出投屏"));
        await(() -> "STOPPED".equals(tv.getTransportState()));
        assertEquals("STOPPED", tv.getTransportState());
        assertEquals(View.GONE, page.findViewById(R.id.ll_dlnaing).getVisibility());

        // cast again, then pause on the TV
        pickTv(page);
        assertEquals("PLAYING", tv.getTransportState());
        page.playStatus.performClick();
        await(() -> "PAUSED_PLAYBACK".equals(tv.getTransportState()));
        assertEquals("PAUSED_PLAYBACK", tv.getTransportState());
    }

    /** End of play: the card shows the next recommended video; 重播 plays again, 下一个 opens that video. */
    @Test
    public void endCardReplaysOrOpensTheNext() throws Exception {
        VideoPageActivity page = open();
        RecommendItem next = page.videoDetail.recom.get(0);
        View window = page.getWindow().getDecorView();
        playToTheEnd(page);
        assertTrue(Screens.inSight(window, "下一个", next.title, next.duration, "重播"));
        assertTrue(Screens.reachable(page.findViewById(R.id.img_end_cover)));
        assertTrue(Screens.tap(window, "重播"));
        assertTrue(page.playStatus.isSelected());
        assertFalse(Screens.shows(window, "下一个"));

        playToTheEnd(page);
        assertTrue(Screens.tap(window, "下一个"));
        VideoPageActivity nextPage = Robolectric.buildActivity(VideoPageActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // as open() does, until the next page's comment list too has come, so nothing is left in flight
        await(() -> nextPage.detail != null && nextPage.commentList != null);
        assertEquals(next.contentid, nextPage.detail.id);
        assertEquals(next.title, nextPage.mTitle.getText().toString());
    }

    /** The player, once it has reported what it has pending (its start), reports the end of play to its listener. */
    private static void playToTheEnd(VideoPageActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        TXVodPlayer player = ReflectionHelpers.getField(page, "player");
        ITXVodPlayListener listener = ReflectionHelpers.getField(player, "vodListener");
        listener.onPlayEvent(player, TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cast button and, once the device list shows it, the TV. */
    private static void pickTv(VideoPageActivity page) throws Exception {
        assertTrue(Screens.tap(page.getWindow().getDecorView(), "投屏"));
        Dialog devices = ShadowDialog.getLatestDialog();
        View list = devices.getWindow().getDecorView();
        // the TV shows, with no check mark left from an earlier cast
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "客厅电视")
                && list.findViewById(R.id.img_select_like).getVisibility() != View.VISIBLE));
        // a finger takes a moment: the list ignores a tap within 400 ms of the last one
        Thread.sleep(500);
        assertTrue(Screens.tap(list, "客厅电视"));
        await(() -> "PLAYING".equals(StandInRenderer.get().getTransportState()));
    }

    /** Opens a feed video as its card does, past the mobile-data prompt. */
    private static VideoPageActivity open() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // a device always has this setting; the player's gesture layer reads it
        Settings.System.putInt(feed.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        String json = backend.store().find("cards", "id", "2202").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        // a first viewing on mobile data: the preferences and the player outlive earlier tests
        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
        VideoPlayer.getInstance().setAutoPlay(false);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, intent).setup().get();
        await(() -> page.detail != null && page.commentList != null);
        assertEquals(2202, page.detail.id);
        assertEquals("新闻视频2", page.mTitle.getText().toString());
        // its author and how often it was watched
        assertEquals("城市发布", page.mName.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_views)).getText().toString().matches("浏览：\\d+"));
        // on mobile data the page asks first; the viewer plays anyway (土豪随意)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(page.playStatus.isSelected());
        // during play neither the end card nor, with no ad, the ad layer's buttons are in sight
        View window = page.getWindow().getDecorView();
        assertFalse(Screens.shows(window, "下一个") || Screens.shows(window, "重播"));
        for (String button : new String[] {"关闭", "全屏", "了解详情", "更多", "返回"}) {
            assertFalse(button, Screens.shows(page.findViewById(R.id.vad_layout), button));
        }
        return page;
    }

    @After
    public void signOut() {
        LoginSession.getInstance().logout();
    }
}

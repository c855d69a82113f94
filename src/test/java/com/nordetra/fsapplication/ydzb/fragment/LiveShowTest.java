package com.nordetra.fsapplication.ydzb.fragment;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.wxapi.WXEntryActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplyHostActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplySubmitActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplyTipsActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBHostAgreementActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBMyAttentionActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBRewardRankActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.activity.ZhiboContainerActivity;
import com.telvalix.shrmt.android.SubApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The user live show: 我行我秀 lists the rooms that are live and past shows' replays, opening one enters it at the
 * backend (the watch screen shows the room's viewers, lists who watches and the host's goods; 亲密度's 关注主播 follows the host, whose room 关注 then lists;
 * its red envelope gives a share, its lottery offers a draw, 连麦 asks the host, 贡献榜 ranks the givers, a share to WeChat is counted; a replay shows the host's coins and counts
 * the view), and applying to host (ID details and both
 * sides of the ID card) stores the application, after which 开播 leads to the submitted page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /** The screen the activity opened next, started with the intent it was given. */
    private static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Picks a picture for one side of the ID card through 相册, as the chooser would return it. */
    private static void pickCard(YDZBApplyHostActivity apply, int side, String toast) throws Exception {
        apply.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent chooser = shadowOf(apply).getNextStartedActivity();
        File picture = File.createTempFile("card", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        assertTrue(idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The window of the dialog shown last. */
    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view showing the text (the tab title). */
    private static View text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void watchAndApplyToHost() throws Exception {
        SignedIn.as("13800000001", "secret1");
        ZhiboContainerActivity zhibo = Robolectric.buildActivity(ZhiboContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhiboContainerActivity.class)).setup().get();
        View page = zhibo.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "我行我秀")));
        text(page, "我行我秀").performClick();
        assertTrue(idleUntil(() -> shows(page, "周末夜跑一起来")));
        assertTrue(shows(page, "江边晨跑回放")); // a past show's replay is listed below

        assertTrue(tap(page, "周末夜跑一起来"));
        YDZBWatchLiveActivity watch = open(YDZBWatchLiveActivity.class, zhibo);
        View room = watch.getWindow().getDecorView();
        assertTrue(idleUntil(() -> "进入直播间".contentEquals(((TextView) watch.findViewById(R.id.message_content)).getText())));
        assertTrue(shows(room, "读者小王"));
        // The heartbeat puts the viewer's picture (in place of the loader's placeholder) beside the count; the room's
        // controls stay in sight, 在线观众 and 退出 beside the pictures and the bottom row below the chat.
        ImageView viewer = watch.findViewById(R.id.member_avatar1);
        assertTrue(idleUntil(() -> viewer.getDrawable() != null
                && viewer.getDrawable().getConstantState() != watch.getDrawable(R.drawable.placeholder).getConstantState()));
        assertTrue(Screens.inSight(room, "在线观众", "退出", "说点什么", "连麦", "分享", "点赞"));
        assertEquals(13, BackendServer.shared().store().find("live_shows", "live_id", "7001").get("memsize").getAsInt());
        // 亲密度's task 关注主播 follows the host: the 关注 button goes, the task is done, and 关注 on the index lists the host's room.
        assertTrue(idleUntil(() -> watch.findViewById(R.id.follow_host).isShown()));
        assertTrue(tap(room, "亲密度"));
        assertTrue(idleUntil(() -> shows(latestDialog(), "关注主播")));
        assertTrue(tap(latestDialog(), "去关注"));
        assertTrue(idleUntil(() -> !watch.findViewById(R.id.follow_host).isShown()));
        assertTrue(BackendServer.shared().store().where("follow_logs", "uid", "1").stream()
                .anyMatch(f -> "2".equals(f.get("f_uid").getAsString())));
        assertTrue(tap(room, "亲密度"));
        assertTrue(idleUntil(() -> shows(latestDialog(), "已完成")));
        ShadowDialog.getLatestDialog().dismiss();
        // The viewer count lists who watches (the user who entered), and the room's goods open the shop button, whose list shows them.
        watch.findViewById(R.id.member_count_container).performClick();
        assertTrue(idleUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "测试用户")));
        assertEquals("1", BackendServer.shared().store().find("live_show_viewers", "live_id", "7001").get("uid").getAsString());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(idleUntil(() -> watch.findViewById(R.id.isopenshop).isShown()));
        watch.findViewById(R.id.isopenshop).performClick();
        assertTrue(idleUntil(() -> shadowOf(watch.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(watch.getApplication()).getLatestPopupWindow().getContentView(), "夜跑反光背心")));
        shadowOf(watch.getApplication()).getLatestPopupWindow().dismiss();
        // The room's red envelope (named by the heartbeat): 抢红包 takes one even share (50 积分 over 5) into the score.
        assertTrue(idleUntil(() -> SubApp.tapPicture(room, "红包")));
        assertTrue(idleUntil(() -> shows(latestDialog(), "读者小王的红包")));
        Dialog envelope = ShadowDialog.getLatestDialog();
        assertTrue(tap(envelope.getWindow().getDecorView(), "抢红包"));
        assertTrue(idleUntil(() -> shows(envelope.getWindow().getDecorView(), "10积分")));
        assertEquals(10, BackendServer.shared().store().find("live_red_takes", "red_id", "7012").get("amount").getAsInt());
        assertEquals(130, BackendServer.shared().store().find("users", "id", "1").get("score").getAsInt());
        envelope.dismiss();
        // 说点什么 opens the chat box; the line sent shows in the room's chat, and 点赞 counts a like.
        assertTrue(tap(room, "说点什么"));
        Screens.field(latestDialog(), "请输入内容").setText("跑友们加油");
        assertTrue(tap(latestDialog(), "发送"));
        assertTrue(idleUntil(() -> shows(room, "跑友们加油")));
        String likes = String.valueOf(((TextView) watch.findViewById(R.id.live_praise_count)).getText());
        assertTrue(tap(room, "点赞"));
        assertTrue(!likes.contentEquals(((TextView) watch.findViewById(R.id.live_praise_count)).getText()));
        // The room's lottery offers its 抽奖 (a drawn result shows through a colour the code hides, so the test stops here);
        // 连麦 asks the host, as the stand-in lets a viewer of a live room; 贡献榜 ranks the host's givers.
        assertTrue(idleUntil(() -> SubApp.tapPicture(room, "抽奖")));
        assertTrue(idleUntil(() -> shows(latestDialog(), "夜跑抽奖")));
        assertTrue(Screens.reachable(SubApp.find(latestDialog(), "抽奖")));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(tap(room, "连麦"));
        assertTrue(idleUntil(() -> shows(latestDialog(), "确定要与主播连麦")));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(tap(room, "贡献榜"));
        YDZBRewardRankActivity rank = open(YDZBRewardRankActivity.class, watch);
        assertTrue(idleUntil(() -> shows(rank.getWindow().getDecorView(), "总贡献50金币")
                && shows(rank.getWindow().getDecorView(), "测试用户") && shows(rank.getWindow().getDecorView(), "贡献：50")));
        // the first giver's picture and gold medal show at their sizes
        View avatar = Screens.first(rank.getWindow().getDecorView(), v -> v.getId() == R.id.avatar && Screens.reachable(v));
        View medal = Screens.first(rank.getWindow().getDecorView(), v -> v.getId() == R.id.rank_img && Screens.reachable(v));
        assertTrue(avatar != null && avatar.getHeight() >= 40 && medal != null && medal.getHeight() >= 24);
        // 分享 to WeChat friends (installed): WeChat answers at the app's entry activity, and the room counts the share.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(watch.getPackageManager()).installPackage(wechat);
        shadowOf(watch.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject shown = BackendServer.shared().store().find("live_shows", "live_id", "7001");
        assertTrue(tap(room, "分享"));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.rcv), "微信好友"));
        open(WXEntryActivity.class, open(com.tencent.mm.plugin.base.stub.WXEntryActivity.class, watch));
        assertTrue(idleUntil(() -> shown.has("shares"))); // the seed's room has none before
        watch.finish();
        assertTrue(tap(page, "关注"));
        YDZBMyAttentionActivity followed = open(YDZBMyAttentionActivity.class, zhibo);
        assertTrue(idleUntil(() -> shows(followed.getWindow().getDecorView(), "周末夜跑一起来")));
        // its title bar stands at the page's top, across the window, the followed show's row below it
        View followedBar = followed.findViewById(R.id.title_bar);
        assertTrue(Screens.heads(followedBar, Screens.row(Screens.find(followed.getWindow().getDecorView(), "周末夜跑一起来"))));
        // A replay plays: the host's coins show beside 贡献榜 and the replay counts the view.
        assertTrue(tap(page, "江边晨跑回放"));
        YDZBPlayRecordActivity replay = open(YDZBPlayRecordActivity.class, zhibo);
        assertTrue(idleUntil(() -> shows(replay.getWindow().getDecorView(), "100")));
        assertEquals(57, BackendServer.shared().store().find("live_show_records", "id", "7002").get("memsize").getAsInt());
        replay.finish();

        assertTrue(tap(page, "开播"));
        YDZBApplyTipsActivity tips = open(YDZBApplyTipsActivity.class, zhibo);
        assertTrue(tap(tips.getWindow().getDecorView(), "申请开播"));
        YDZBHostAgreementActivity agreement = open(YDZBHostAgreementActivity.class, tips);
        assertTrue(idleUntil(() -> shows(agreement.getWindow().getDecorView(), "主播入驻说明")));
        assertTrue(tap(agreement.getWindow().getDecorView(), "同意并申请"));
        YDZBApplyHostActivity apply = open(YDZBApplyHostActivity.class, agreement);
        ((EditText) apply.findViewById(R.id.name_edit)).setText("张晓");
        ((EditText) apply.findViewById(R.id.mobile_edit)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.card_edit)).setText("110101199001011234");
        pickCard(apply, R.id.front_card, "证件正面上传成功");
        pickCard(apply, R.id.back_card, "证件背面上传成功");
        assertTrue(tap(apply.getWindow().getDecorView(), "提交"));
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        open(YDZBApplySubmitActivity.class, apply);

        JsonObject stored = BackendServer.shared().store().find("live_show_applies", "uid", "1");
        assertEquals("张晓", stored.get("identity_name").getAsString());
        assertTrue(stored.get("identity_document2").getAsString().endsWith(".png"));

        // The index reloads on the refresh the submit posted: 开播 now leads to the submitted page.
        assertTrue(idleUntil(() -> {
            zhibo.findViewById(R.id.start_live).performClick();
            Intent next = shadowOf(zhibo).getNextStartedActivity();
            return next != null && YDZBApplySubmitActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}

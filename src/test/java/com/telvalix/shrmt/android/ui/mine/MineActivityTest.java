package com.telvalix.shrmt.android.ui.mine;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.inSight;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.Screens;
import com.telvalix.common.utils.CleanDataUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivityMineSettingBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * Mine page: a signed-in member opens it from the home's title bar; it shows the member, the masked
 * phone number and the counts of the member's comments, collects and points that the stand-in keeps, and 我的评论 lists
 * those comments; 积分 shows the points the member got (the day's sign-in on opening the app) and the
 * rules to get more; 设置 shows its rows in words under its bar, and its 退出登录 signs the member out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class MineActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void minePageShowsTheMemberAndTheirCountsAndListsTheirComments() throws Exception {
        SignedInMember.as("13800000001");
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "我的"));
        MineActivity mine = SubApp.next(main);
        View page = mine.getWindow().getDecorView();

        assertTrue(idleUntil(() -> shows(page, "测试用户") && shows(page, "我的评论")));
        assertEquals("138****0001", ((TextView) page.findViewById(R.id.iv_user_phone)).getText().toString());
        TextView comments = (TextView) ((ViewGroup) SubApp.find(page, "我的评论").getParent()).getChildAt(2);
        assertTrue(idleUntil(() -> "1".contentEquals(comments.getText())));
        // 收藏 counts the member's collected article, 积分 their points (the day's sign-in on opening the app)
        long total = BackendServer.shared().store().where("sub_point_logs", "memberId", "m1").stream()
                .mapToLong(l -> l.get("point").getAsLong()).sum();
        assertTrue(total >= 5);
        assertTrue(idleUntil(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_value_collection)).getText())
                && String.valueOf(total).contentEquals(((TextView) page.findViewById(R.id.tv_value_integral)).getText())));

        assertTrue(SubApp.press(page, "我的评论"));
        MineCommentActivity commentList = SubApp.next(mine);
        View list = commentList.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(list, "节目单很实用") && shows(list, "2026-12-10 20:35:00")));
        assertFalse(shows(list, "今晚的节目真精彩"));

        // 消息 (the title bar's picture) lists the pushed messages, each its title above its text.
        SubApp.back(mine);
        assertTrue(SubApp.tapPicture(page, "消息"));
        MineMsgActivity messages = SubApp.next(mine);
        View msgList = messages.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(msgList, "寒潮预警") && shows(msgList, "明起气温骤降")));
        int[] title = new int[2], text = new int[2];
        SubApp.find(msgList, "寒潮预警").getLocationInWindow(title);
        Screens.find(msgList, "明起气温骤降").getLocationInWindow(text);
        assertTrue(text[1] > title[1]);

        // 积分: opening the app gave the day's sign-in points; the page shows the stored total and the rules.
        SubApp.back(mine);
        assertTrue(SubApp.press(page, "积分"));
        MineUserIntegralActivity points = SubApp.next(mine);
        assertTrue(idleUntil(() -> shows(points.getWindow().getDecorView(), String.valueOf(total))
                && shows(points.getWindow().getDecorView(), "总积分") && shows(points.getWindow().getDecorView(), "今日积分")
                && shows(points.getWindow().getDecorView(), "阅读文章")));

        // 设置 opens the settings: the bar above the rows, each row its word (and the version, the cache's size);
        // 退出登录, confirmed, signs the member out, so 消息 then asks for a login.
        SubApp.back(mine);
        assertTrue(SubApp.press(page, "设置"));
        MineSettingActivity settings = SubApp.next(mine);
        View setting = settings.getWindow().getDecorView();
        ActivityMineSettingBinding bars = SubApp.binding(settings);
        assertTrue(inSight(setting, "推送通知", "版本号", "V1.0.0", "清除缓存", CleanDataUtils.getTotalCacheSize(settings), "用户协议",
                "退出登录") && Screens.heads(bars.includeTitleBar.getRoot(), bars.sbPush));
        // a newer version on the server: 版本号 shows it and what is new; 取消 closes it
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "9.0.0");
        newer.addProperty("osType", "2");
        newer.addProperty("downloadUrl", "");
        newer.addProperty("displayInfo", "新增直播回看");
        newer.addProperty("force", false);
        BackendServer.shared().store().insert("sub_versions", newer);
        try {
            assertTrue(tap(setting, "版本号"));
            Dialog[] update = new Dialog[1];
            assertTrue(idleUntil(() -> (update[0] = ShadowDialog.getLatestDialog()) != null
                    && inSight(update[0].getWindow().getDecorView(), "9.0.0", "新增直播回看", "立即更新", "取消")));
            assertTrue(tap(update[0].getWindow().getDecorView(), "取消"));
            assertFalse(update[0].isShowing());
        } finally {
            BackendServer.shared().store().delete("sub_versions", newer);
        }
        assertTrue(tap(setting, "退出登录"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(idleUntil(settings::isFinishing));
        SubApp.back(mine);
        assertTrue(SubApp.tapPicture(page, "消息"));
        assertTrue(SubApp.next(mine) instanceof LoginActivity);
    }
}

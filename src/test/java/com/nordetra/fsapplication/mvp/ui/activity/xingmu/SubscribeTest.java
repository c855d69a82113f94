package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.google.gson.JsonObject;
import com.telvalix.shrmt.android.SubApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Following a media account from 添加订阅 puts it in 我的订阅, whence its page opens: 订阅 taken back
 * and given again, a message left on 留言, its 简介.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void followedAccountIsListed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // with nothing followed yet, 我的订阅 says so under its one title bar
        ActivityController<MySubscribeActivity> subscriptions = Robolectric.buildActivity(MySubscribeActivity.class).setup();
        View none = subscriptions.get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.inSight(none, "我的订阅", "添加订阅", "您还没有订阅")
                && Screens.first(none, v -> v.getId() == R.id.titleBar) == null));
        assertTrue(Screens.tap(none, "添加订阅"));
        AddSubsActivity add = Robolectric.buildActivity(AddSubsActivity.class,
                shadowOf(subscriptions.get()).getNextStartedActivity()).setup().get();
        subscriptions.pause();
        RecyclerView accounts = add.findViewById(R.id.list_second);
        await(() -> accounts.findViewHolderForAdapterPosition(0) != null);
        View row = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市发布", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.follow).performClick();
        await(() -> "取消".contentEquals(((TextView) accounts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.follow)).getText()));
        // 醒目号's rows are as high as their words: two accounts in sight together
        assertTrue(Screens.inSight(add.getWindow().getDecorView(), "城市发布", "交通广播"));
        // the category column's cells are as high as their words: 政务 and 生活 both whole in the window
        View tabs = add.getWindow().getDecorView();
        ListView categories = add.findViewById(R.id.list_first);
        View life = Screens.exactly(categories, "生活");
        assertTrue(Screens.wholly(Screens.exactly(categories, "政务"))
                && Screens.wholly(life));
        // 生活 has no accounts: its list says so
        int at = categories.getPositionForView(life);
        Screens.apart();
        categories.performItemClick(categories.getChildAt(at - categories.getFirstVisiblePosition()), at, at);
        assertTrue(Screens.idleUntil(() -> Screens.wholly(Screens.exactly(accounts, "暂无数据"))));
        // 醒目青年 lists its accounts a row each, the name and count in sight
        assertTrue(Screens.tap(tabs, "醒目青年"));
        assertTrue(Screens.idleUntil(() -> Screens.inSight(tabs, "青年志愿者说", "0订阅")));

        // back on 我的订阅, the follow list takes the empty view's place
        MySubscribeActivity mine = subscriptions.resume().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(Screens.idleUntil(() -> Screens.inSight(mine.getWindow().getDecorView(), "我的关注", "城市发布")));
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView follows = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        await(() -> follows.findViewHolderForAdapterPosition(0) != null);
        View account = follows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市发布", ((TextView) account.findViewById(R.id.item_attention_name)).getText().toString());

        // the followed account's profile: a subscription account (tips 2) hands over to its own page
        account.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), open.getComponent().getClassName());
        PersonalHomePageActivity profile = Robolectric.buildActivity(PersonalHomePageActivity.class, open).setup().get();
        await(profile::isFinishing);
        Intent sub = shadowOf(profile).getNextStartedActivity();
        assertEquals(SubHomeActivity.class.getName(), sub.getComponent().getClassName());
        SubHomeActivity page = Robolectric.buildActivity(SubHomeActivity.class, sub).setup().get();
        View shown = page.getWindow().getDecorView();
        // its header and counts, its column's content and its tabs
        assertTrue(Screens.idleUntil(() -> Screens.shows(shown, "城市发布") && Screens.shows(shown, "1 篇内容 | 1人关注")
                && Screens.shows(shown, "本周城市重点工作安排") && Screens.shows(shown, "留言")));

        // 订阅, followed already, is taken back once confirmed, then given again
        Store store = BackendServer.shared().store();
        assertTrue(page.findViewById(R.id.img_subscribe).isSelected());
        Screens.apart();
        assertTrue(SubApp.tapPicture(shown, "订阅"));
        SubApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(Screens.idleUntil(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.findViewById(R.id.img_subscribe).isSelected());
        Screens.apart();
        assertTrue(SubApp.tapPicture(shown, "订阅"));
        assertTrue(Screens.idleUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.findViewById(R.id.img_subscribe).isSelected());
        assertEquals(2, store.where("follow_logs", "f_uid", "301").stream().filter(r -> "1".equals(r.get("uid").getAsString())).count());

        // a message left on 留言 is stored for the account
        assertTrue(Screens.tap(shown, "留言"));
        Screens.field(shown, "请输入留言内容").setText("早高峰公交能加车吗");
        Screens.field(shown, "请填写您的姓名").setText("王先生");
        Screens.field(shown, "请填写您的联系号码").setText("13800000001");
        assertTrue(Screens.tap(shown, "提交"));
        assertTrue(Screens.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject left = store.find("we_media_messages", "to_userid", "301");
        assertEquals("早高峰公交能加车吗", left.get("content").getAsString());
        assertEquals("王先生", left.get("name").getAsString());
        assertEquals("1", left.get("uid").getAsString());

        // 简介 shows the account's introduction
        assertTrue(Screens.tap(shown, "简介"));
        assertTrue(Screens.idleUntil(() -> Screens.shows(shown, "简介：市政府新闻办官方账号")));
    }

    /** Signed out: 订阅 on 添加订阅 asks for the login; once signed in, 订阅 follows the account. */
    @Test
    public void followAfterSigningIn() throws Exception {
        AddSubsActivity add = Robolectric.buildActivity(AddSubsActivity.class).setup().get();
        RecyclerView accounts = add.findViewById(R.id.list_second);
        await(() -> accounts.findViewHolderForAdapterPosition(1) != null);
        accounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow).performClick();
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        SignedIn.as("13800000002", "secret2");
        Screens.apart();
        accounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow).performClick();
        await(() -> "取消".contentEquals(((TextView) accounts.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.follow)).getText()));
    }
}

/*
 * Checks that the wallet shows the score the backend holds, then walks from a feed video's tip
 * dialog through recharge and payment and checks the order left behind. The signed-in user's row
 * is fetched once as me and then read again inside several waits, so those waits depend on the
 * stub store updating that same object. Control passes from MinePage to MyWalletActivity, then
 * from a store card opened as VideoPageActivity to RewardDialog, RechargeDialog and PayDialog.
 * Each dialog is taken as ShadowDialog's latest one right after the tap that should open it, so no
 * other dialog may appear in between.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity;
import com.nordetra.fsapplication.reward.dialog.PayDialog;
import com.nordetra.fsapplication.reward.dialog.RechargeDialog;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;

import me.jessyan.art.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The wallet shows the score the backend holds; recharging coins from a video's tip dialog
 * creates an order that stays unpaid, so the coin balance does not change.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void walletBalanceAndUnpaidRecharge() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // This is the store's users row for the signed-in phone. Its score, coin_num and id are
        // compared with what the screens show.
        JsonObject me = backend.store().find("users", "phone", "13800000001");
        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_fun_wallet).performClick();
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        TextView score = wallet.findViewById(R.id.scoreTv);
        // contentEquals compares the stored score as text with the CharSequence that getText
        // returns, with no need to convert it to a String first.
        assertTrue(Screens.idleUntil(() -> me.get("score").getAsString().contentEquals(score.getText())));

        // A news video from the feed; a phone has a brightness setting, the player's gestures read it.
        assertTrue(Screens.idleUntil(() -> RewardConfigHolder.rewardConfig != null));
        Settings.System.putInt(wallet.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
        VideoPlayer.getInstance().setAutoPlay(false);
        // The stored card JSON holds {base} placeholders. Replacing them with the stub server's
        // base URL makes the card's addresses point at the running backend before Gson turns it
        // into a HomeCardEntity.
        String card = backend.store().find("cards", "id", "2201").toString().replace("{base}", backend.baseUrl());
        // Opening the card from the main activity queues VideoPageActivity as its next started
        // activity, which the following line builds.
        TypeEnum.Companion.onCardClick(mine.main, new Gson().fromJson(card, HomeCardEntity.class), false);
        VideoPageActivity video = Robolectric.buildActivity(VideoPageActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        // The reward row has to be visible before reward_btn is clicked.
        assertTrue(Screens.idleUntil(() -> video.findViewById(R.id.rewardLv).getVisibility() == View.VISIBLE));
        video.findViewById(R.id.reward_btn).performClick();
        // The tip dialog is a fragment added under the tag video_reward, so the test waits until
        // that tag resolves before it casts and reads the dialog.
        assertTrue(Screens.idleUntil(() -> video.getSupportFragmentManager().findFragmentByTag("video_reward") != null));
        RewardDialog tip = (RewardDialog) video.getSupportFragmentManager().findFragmentByTag("video_reward");
        TextView coins = tip.getDialog().findViewById(R.id.beans_num);
        // The coin count shown in the tip dialog has to match the user's coin_num in the store.
        assertTrue(Screens.idleUntil(() -> me.get("coin_num").getAsString().contentEquals(coins.getText())));

        assertTrue(Screens.tap(tip.getDialog().getWindow().getDecorView(), "充值"));
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge instanceof RechargeDialog);
        View items = recharge.getWindow().getDecorView();
        // The recharge items load after the dialog opens, so the test waits for the 6.00元 entry to
        // appear before tapping it.
        assertTrue(Screens.idleUntil(() -> Screens.shows(items, "6.00元")));
        assertTrue(Screens.tap(items, "6.00元"));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog);
        assertTrue(Screens.tap(pay.getWindow().getDecorView(), "确认支付"));

        String uid = me.get("id").getAsString();
        // The order is looked up by the user's id from the store. The test waits until at least
        // one order exists, then takes the first.
        assertTrue(Screens.idleUntil(() -> !backend.store().where("orders", "uid", uid).isEmpty()));
        JsonObject order = backend.store().where("orders", "uid", uid).get(0);
        // The tapped 6.00元 entry is stored as item 2.
        assertEquals("2", order.get("item").getAsString());
        // This wait's result is ignored on purpose. It gives the backend time to mark the order
        // paid or change the coins, and timing out with both unchanged is the outcome the next
        // asserts expect.
        Screens.idleUntil(() -> !"unpaid".equals(order.get("status").getAsString()) || !"0".equals(me.get("coin_num").getAsString()));
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("0", me.get("coin_num").getAsString());
    }
}

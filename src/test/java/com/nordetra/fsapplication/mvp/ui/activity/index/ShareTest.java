package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.widget.dialog.PosterShareDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.wxapi.WBEntryActivity;
import com.nordetra.fsapplication.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * From an article's ⋯ menu the reader shares it to WeChat friends (WeChat installed). The
 * article page reports no share to the backend itself; a platform's answer at the app's entry activity
 * does. Its poster, shared to QQ, is saved as an image first; to WeChat it goes as that image, to Weibo
 * as that image with the title and link, and Weibo's answer reports the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /** WeChat installed, the article opened from its card in the feed. */
    private static NewsPageActivity openArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> page.detail != null);
        return page;
    }

    /** The ⋯ action, then 分享: the share dialog opens. */
    private static void openShareMenu(NewsPageActivity page) throws Exception {
        ((ViewGroup) page.titleBar.getChildAt(2)).getChildAt(0).performClick(); // the ⋯ action
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享"));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /** Picks 微信好友 in the share dialog; the WeChat SDK hands the share to WeChat's own screen. */
    private static Intent shareToWeChatFriend(NewsPageActivity page) throws Exception {
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rcv), "微信好友"));
        Screens.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void shareArticleToWeChat() throws Exception {
        NewsPageActivity page = openArticle();
        openShareMenu(page);
        Intent handed = shareToWeChatFriend(page);
        assertEquals("com.tencent.mm", handed.getComponent().getPackageName());
        assertEquals(page.detail.title, handed.getStringExtra("_wxobject_title"));
        assertTrue(handed.getStringExtra("_wxwebpageobject_webpageUrl").startsWith(page.detail.share_url + "?"));
        assertEquals(0, handed.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // a friend, not the timeline

        // WeChat posts it and answers at the app's entry activity, and the page reports the share (news/addShare;
        // the pages of earlier tests, never closed, hear the answer too)
        String cid = String.valueOf(page.detail.id);
        int reported = backend.store().where("share_logs", "cid", cid).size();
        assertEquals(com.tencent.mm.plugin.base.stub.WXEntryActivity.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity.class, handed).setup();
        Intent answer = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(Screens.idleUntil(() -> backend.store().where("share_logs", "cid", cid).size() > reported));
    }

    @Test
    public void thePagesOwnShareKeepsItsTexts() throws Exception {
        NewsPageActivity page = openArticle();
        // what the page's script does: app.showShareButton(title, image, description, link)
        Object app = shadowOf((WebView) page.webView.getView()).getJavascriptInterface("app");
        app.getClass().getMethod("showShareButton", String.class, String.class, String.class, String.class)
                .invoke(app, "江边早市", backend.baseUrl() + "static/avatar.png", "清晨六点开市", page.detail.share_url);
        Intent handed = shareToWeChatFriend(page);
        assertEquals("com.tencent.mm", handed.getComponent().getPackageName());
        assertEquals("江边早市", handed.getStringExtra("_wxobject_title"));
        assertEquals("清晨六点开市", handed.getStringExtra("_wxobject_description"));
    }

    /** The ⋯ menu's 海报分享: the poster dialog. */
    private static Dialog openPoster(NewsPageActivity page) throws Exception {
        openShareMenu(page);
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rcv), "海报分享"));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PosterShareDialog);
        Dialog poster = ShadowDialog.getLatestDialog();
        Screens.shows(poster.getWindow().getDecorView(), "");
        return poster;
    }

    @Test
    public void sharedPosterIsSavedForQqAndSentToWeChatAndWeibo() throws Exception {
        NewsPageActivity page = openArticle();
        assertTrue(Screens.tap(openPoster(page).getWindow().getDecorView(), "QQ"));

        File[] saved = new File(AppConstants.getImageDir()).listFiles((dir, name) -> name.startsWith("fenxiangerweima_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // to WeChat friends the poster goes as the image itself, read from its newly saved file
        assertTrue(Screens.tap(openPoster(page).getWindow().getDecorView(), "微信"));
        Intent handed = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", handed.getComponent().getPackageName());
        byte[] sent = handed.getByteArrayExtra("_wximageobject_imageData");
        Bitmap image = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        File[] posters = new File(AppConstants.getImageDir()).listFiles((dir, name) -> !name.equals(saved[0].getName()));
        Bitmap poster = BitmapFactory.decodeFile(posters[0].getPath());
        assertEquals(poster.getWidth() + "x" + poster.getHeight(), image.getWidth() + "x" + image.getHeight());
        assertEquals(0, handed.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // to Weibo it goes as the image too, with the title and the link
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(page.getPackageManager()).installPackage(weibo);
        assertTrue(Screens.tap(openPoster(page).getWindow().getDecorView(), "微博"));
        Intent answer = shadowOf(page).getNextStartedActivity(); // the latest start: Weibo's answer, below
        handed = shadowOf(page).getNextStartedActivity();
        assertEquals("com.sina.weibo", handed.getPackage());
        assertTrue(handed.getStringExtra(Intent.EXTRA_TEXT).startsWith(page.detail.title + page.detail.share_url + "?"));
        Bitmap weiboImage = handed.getParcelableExtra("image");
        assertEquals(poster.getWidth() + "x" + poster.getHeight(), weiboImage.getWidth() + "x" + weiboImage.getHeight());

        // Weibo answers at the app's entry activity, and the page reports the share (news/addShare)
        String cid = String.valueOf(page.detail.id);
        int reported = backend.store().where("share_logs", "cid", cid).size();
        assertEquals(WBEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WBEntryActivity.class, answer).setup();
        assertTrue(Screens.idleUntil(() -> backend.store().where("share_logs", "cid", cid).size() > reported));
    }
}

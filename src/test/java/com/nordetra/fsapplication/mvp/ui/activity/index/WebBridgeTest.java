/*
 * Runs three checks against the shared stub backend. The first opens card 2001's article and calls
 * the page's "app" bridge with showPhotoView(3). It then checks that the page starts
 * ChooseImageOrTakePhotoActivity for a result, with maxCount 3 and request code 6431. The other
 * two sign in, load a page on another host in a web tab and in a meeting screen, and require that
 * the last load's extra headers carry devID but not sessionid. Sign-out runs after each test, so
 * no session leaks into later tests.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MeetingWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * An H5 page (here an article's) asks the app through its "app" bridge for the photo picker; a web
 * screen gives a page of another site no session.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /**
     * Two tests sign in through SignedIn.as, and this undoes that, so the next test does not start
     * signed in.
     */
    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void pageOpensThePhotoPicker() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored card holds a {base} placeholder, replaced here so the card's links point at
        // the running stub server.
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> page.detail != null);

        // what the page's script does: app.showPhotoView(3)
        Object app = shadowOf((WebView) page.webView.getView()).getJavascriptInterface("app");
        // getJavascriptInterface returns a plain Object, so the bridge method is looked up by name
        // and signature, just as the page's script would reach it.
        app.getClass().getMethod("showPhotoView", int.class).invoke(app, 3);
        // The peek only waits and leaves the request queued; the next line then takes it off the
        // queue.
        Screens.idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChooseImageOrTakePhotoActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.intent.getIntExtra("maxCount", 0));
        assertEquals(6431, picker.requestCode);
    }

    /** A web tab (as a home channel with a link shows one) on another site's page. */
    @Test
    public void webTabOnAnotherSiteGetsNoSession() throws Exception {
        SignedIn.as("13800000001", "secret1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebPageFragment tab = WebPageFragment.newInstance("https://www.example.org/topic/1");
        // Both flags are set before commitNow, so the tab, hosted without a pager, loads at once;
        // the wait below then sees the load.
        tab.setForceLoad(true);
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView web = (WebView) Screens.first(tab.getView(), v -> v instanceof WebView);
        // The wait matches the exact URL given, so any rewrite of the link on the way would fail
        // it.
        assertTrue(Screens.idleUntil(() -> "https://www.example.org/topic/1".equals(shadowOf(web).getLastLoadedUrl())));

        // Only the headers of the last load are checked: devID must be sent while sessionid stays
        // off for a host other than the backend.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("devID"));
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sessionid"));
    }

    /** A meeting notice's page on another site. */
    @Test
    public void meetingPageOnAnotherSiteGetsNoSession() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity notices = Robolectric.buildActivity(Activity.class).setup().get();
        // The notices activity only launches the screen; its next started intent is what builds
        // MeetingWebViewActivity.
        MeetingWebViewActivity.openWebPage(notices, "https://meeting.example.org/room/1", "我的会议");
        MeetingWebViewActivity meeting = Robolectric.buildActivity(MeetingWebViewActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        WebView web = (WebView) Screens.first(meeting.findViewById(android.R.id.content), v -> v instanceof WebView);
        assertTrue(Screens.idleUntil(() -> "https://meeting.example.org/room/1".equals(shadowOf(web).getLastLoadedUrl())));

        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("devID"));
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sessionid"));
    }
}

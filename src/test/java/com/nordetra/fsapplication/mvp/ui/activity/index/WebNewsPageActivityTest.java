/*
 * Checks that a news web page opened while signed in is loaded with a sessionid header. It also
 * checks that a related-article link pointing at another site opens a second page whose load
 * carries none of the sessionid, uid or telephone headers. The chain is driven by hand: a bare
 * activity launches the page, the page's WebViewClient is handed the link directly, and each
 * started intent is built into the next activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.nordetra.fsapplication.SignedIn;

import java.net.URLEncoder;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** An article's web page, read signed in: the app's session goes with the app's own pages only. */
@RunWith(RobolectricTestRunner.class)
public class WebNewsPageActivityTest {
    /**
     * Fetched once per class; the first page's URL is built from its base URL.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        // JUnit runs this even when a test fails, so the next test always starts signed out.
        SignedIn.out();
    }

    @Test
    public void linkedArticleOnAnotherSiteOpensWithoutTheSession() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // A bare Activity is the caller here, so the intent that launch starts can be read back
        // from its shadow.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        WebNewsPageActivity.launch(feed, 2001, backend.baseUrl() + "h5/news/2001", "");
        WebNewsPageActivity page = Robolectric.buildActivity(WebNewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.mWebView.getView();
        // The app's own page must carry the session; otherwise the absence check below would prove
        // nothing.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("sessionid"));

        // the page's link to a related article, which another site carries
        String other = "https://www.example.org/news/2002.html";
        // The link arrives in a custom scheme with the target URL percent-encoded in its url
        // parameter. Calling shouldOverrideUrlLoading directly mimics the WebView on a tap, and
        // true means the app took the link over instead of letting the WebView follow it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "xmnews://xingmu/2002?url=" + URLEncoder.encode(other, "UTF-8")));
        // The new page was started by the first page, so its intent is read from that page's
        // shadow, not from the feed's.
        WebNewsPageActivity linked = Robolectric.buildActivity(WebNewsPageActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WebView linkedWeb = (WebView) linked.mWebView.getView();
        // startsWith allows the page to append parameters to the loaded URL.
        assertTrue(shadowOf(linkedWeb).getLastLoadedUrl().startsWith(other));
        Map<String, String> headers = shadowOf(linkedWeb).getLastAdditionalHttpHeaders();
        // Every identity header must be absent, not just the session id.
        assertTrue(!headers.containsKey("sessionid") && !headers.containsKey("uid") && !headers.containsKey("telephone"));
    }
}

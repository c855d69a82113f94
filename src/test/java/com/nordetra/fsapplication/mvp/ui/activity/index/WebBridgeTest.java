package com.nordetra.fsapplication.mvp.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** An H5 page (here an article's) asks the app through its "app" bridge for the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @Test
    public void pageOpensThePhotoPicker() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String json = backend.store().find("cards", "id", "2001").toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> page.detail != null);

        // what the page's script does: app.showPhotoView(3)
        Object app = shadowOf((WebView) page.webView.getView()).getJavascriptInterface("app");
        app.getClass().getMethod("showPhotoView", int.class).invoke(app, 3);
        Screens.idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChooseImageOrTakePhotoActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.intent.getIntExtra("maxCount", 0));
        assertEquals(6431, picker.requestCode);
    }
}

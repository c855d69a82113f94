package com.nordetra.fsapplication.mvp.ui.activity.index;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A special topic (home feed): the home page counts its shown channel as viewed; the topic's card
 * (本地 channel), opened as the feed opens a card, shows the topic's sections and their articles.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /** Opens the card as the home feed does when it is tapped, and returns the screen it starts. */
    static Intent openCard(String id) throws Exception {
        BackendServer backend = BackendServer.shared();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String json = backend.store().find("cards", "id", id).toString().replace("{base}", backend.baseUrl());
        TypeEnum.Companion.onCardClick(feed, new Gson().fromJson(json, HomeCardEntity.class), false);
        return shadowOf(feed).getNextStartedActivity();
    }

    private static long views(Store store) {
        return store.find("channels", "id", "1").has("views") ? store.find("channels", "id", "1").get("views").getAsLong() : 0;
    }

    @Test
    public void topicCardOpensItsSections() throws Exception {
        Store store = BackendServer.shared().store();
        long views = views(store);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(idleUntil(() -> views(store) > views));

        Intent opened = openCard("2401");
        assertEquals(SpecialActivity_new.class.getName(), opened.getComponent().getClassName());
        SpecialActivity_new topic = Robolectric.buildActivity(SpecialActivity_new.class, opened).setup().get();
        View topicPage = topic.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(topicPage, "老城焕新") && shows(topicPage, "区里新建口袋公园三座")));
        assertTrue(shows(topicPage, "配套设施"));
    }
}

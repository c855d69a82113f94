/*
 * Starts the app through HomeFeedTest.tapInFeed, which scrolls the home feed to the album card
 * 图说城市：冬日江景 and taps it. The test builds ImagePageActivity from the intent that tap started, waits
 * for the counter to read 1/3, and checks the first picture's caption.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.mvp.ui.activity.index.HomeFeedTest.tapInFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A photo album in the home feed opens on the first of its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImagePageActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void feedAlbumShowsItsPictures() throws Exception {
        Intent intent = tapInFeed("图说城市：冬日江景");
        assertEquals(ImagePageActivity.class.getName(), intent.getComponent().getClassName());
        ImagePageActivity album = Robolectric.buildActivity(ImagePageActivity.class, intent).setup().get();
        View page = album.getWindow().getDecorView();
        // Waits for the album to load and show its counter. The caption check runs only after this
        // passes.
        assertTrue(idleUntil(() -> shows(page, "1/3")));
        assertTrue(shows(page, "冬日江畔的晨雾与夕照。"));
    }
}

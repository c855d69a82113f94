package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.Tiles;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The 积分商城 tile of 发现 opens the mall at the address the backend gives the user. */
@RunWith(RobolectricTestRunner.class)
public class ShopWebTest {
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
    public void mallOpensTheBackendsAddress() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InformationActivity.start(caller, 2);
        Activity find = Robolectric.buildActivity(InformationActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View page = find.findViewById(android.R.id.content);
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "积分商城")));
        assertTrue(Tiles.tap(page, "积分商城"));
        Intent[] mall = new Intent[1];
        assertTrue(Screens.idleUntil(() -> (mall[0] = shadowOf(find).getNextStartedActivity()) != null));
        assertEquals(ShopWebActivity.class.getName(), mall[0].getComponent().getClassName());
        // The mall screen itself stops at its first Color.parseColor("") (a hidden string of the
        // first commit), so the test ends at the address the tile hands it.
        assertEquals("积分商城", mall[0].getStringExtra("extra_title"));
        assertTrue(mall[0].getStringExtra("extra_url").startsWith(backend.baseUrl() + "h5/shop/index?uid=1"));
    }
}

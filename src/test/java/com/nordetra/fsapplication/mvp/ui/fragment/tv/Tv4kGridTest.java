/*
 * Opens the main activity and posts the event pair "1", "104" on the event bus, which moves the 节目
 * tab to its 4K page. It then polls until the nested TvGridFragment shows 城市之光. Tapping that title
 * must start VideoPageActivity with a cid extra of 6001. The same intent then builds the video
 * page, with autoplay off and a stored preference flag, and the test waits for the episode title
 * and 城市发布 to show. Fragments are found in two steps: first in the activity's fragment manager,
 * then in the tab's child manager.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeTvTabFragment;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.utils.SharedPrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** TV programmes: a video of the 节目 tab's 4K page opens its programme on the video page. */
@RunWith(RobolectricTestRunner.class)
public class Tv4kGridTest {

    /**
     * Called only so that the shared backend is running before any screen loads; its return value
     * is not kept.
     */
    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /**
     * Returns the first fragment of the given type, or null. The null lets the polling below retry
     * while the fragment is not attached yet.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        return fragments.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    public void fourKVideoOpensItsProgramme() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the app posts to open the 节目 tab on its 4K page.
        EventBusManager.getInstance().post("1", "104");
        TvGridFragment[] grid = new TvGridFragment[1];
        // The search is repeated on every poll because the tab and its grid are added
        // asynchronously. requireView is reached only after getView has been checked for null.
        assertTrue(idleUntil(() -> {
            HomeTvTabFragment tv = find(main.getSupportFragmentManager().getFragments(), HomeTvTabFragment.class);
            grid[0] = tv == null ? null : find(tv.getChildFragmentManager().getFragments(), TvGridFragment.class);
            return grid[0] != null && grid[0].getView() != null && shows(grid[0].requireView(), "城市之光");
        }));

        assertTrue(tap(grid[0].requireView(), "城市之光"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), open.getComponent().getClassName());
        // With a default of 0, an intent without the cid extra fails here as 0 instead of
        // throwing.
        assertEquals(6001L, open.getLongExtra("cid", 0));

        // a device has a brightness setting; the player is not to start by itself
        Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // The flag is stored before the video page is built, so the page reads it during setup.
        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
        VideoPlayer.getInstance().setAutoPlay(false);
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, open).setup().get();
        View shown = page.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(shown, "城市之光 第1集") && shows(shown, "城市发布")));
    }
}

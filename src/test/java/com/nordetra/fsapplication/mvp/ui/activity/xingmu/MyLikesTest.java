/*
 * Posts a like and a favourite for user 2 straight to the backend's form endpoints, then checks
 * that the likes screen lists the liked article. With a boolean extra, the same activity must show
 * the title 我的收藏 and list only the collected article. The tabbed pager is waited on until the
 * server's four columns arrive. The local shows helper searches the view tree for a TextView
 * holding exactly the text, and await polls while running the main looper.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.StandInForm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** My likes and my favourites, the columns from the server and in the first what the user liked or collected. */
@RunWith(RobolectricTestRunner.class)
public class MyLikesTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, before
     * the final assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A depth-first search with an exact match through contentEquals, so no trimming and no
     * partial matches. A view that is not a ViewGroup skips the loop, which ends the recursion.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void likedArticleIsListed() throws Exception {
        SignedIn.as("13800000002", "secret2");
        // Records the like directly through the API. An error_code of 0 is the success this test
        // expects.
        assertEquals(0, StandInForm.post(backend, "appapi/love/add", "type", "1", "cid", "1002").get("error_code").getAsInt());

        MyLikesActivity likes = Robolectric.buildActivity(MyLikesActivity.class).setup().get();
        ViewPager pager = likes.findViewById(R.id.pre_pager);
        // The adapter is set only after the columns load, so both a null adapter and the count are
        // checked.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("文章", pager.getAdapter().getPageTitle(0));

        // The article column lists what the user liked.
        await(() -> shows(pager, "焦点新闻2"));

        // Favourites: the same screen opened as 我的收藏 lists what the user collected.
        assertEquals(0, StandInForm.post(backend, "appapi/fav/add", "type", "1", "cid", "1003").get("error_code").getAsInt());
        // The "value_1" extra set to true turns the screen into favourites.
        Intent collected = new Intent(RuntimeEnvironment.getApplication(), MyLikesActivity.class).putExtra("value_1", true);
        MyLikesActivity favourites = Robolectric.buildActivity(MyLikesActivity.class, collected).setup().get();
        assertEquals("我的收藏", favourites.getTitleText());
        ViewPager favPager = favourites.findViewById(R.id.pre_pager);
        await(() -> shows(favPager, "焦点新闻3"));
        // The liked article must not show up among the favourites.
        assertFalse(shows(favPager, "焦点新闻2"));
        SignedIn.out();
    }
}

package com.nordetra.fsapplication.mvp.ui.activity;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Search (job 13): a keyword typed into the search screen lists the matching news, or live, in the 综合 tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityXTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /** Types the keyword into the search screen and answers the 综合 tab's page. */
    private static View searchAll(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivityX.start(caller, 0);
        SearchActivityX search = Robolectric.buildActivity(SearchActivityX.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        EditText field = search.findViewById(R.id.searchEt);
        // the layout is shared with the shortcut screen's search: only this screen's row shows
        com.nordetra.fsapplication.Screens.layOut(search.getWindow().getDecorView());
        assertTrue(com.nordetra.fsapplication.Screens.reachable(field));
        assertFalse(search.findViewById(R.id.et_key).isShown());
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        return search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAllFragment).findFirst().get().requireView();
    }

    @Test
    public void keywordListsMatchingNews() throws Exception {
        View all = searchAll("地铁");
        assertTrue(idleUntil(() -> shows(all, "地铁新线路今日开通试运营")));
        assertFalse(shows(all, "图书馆推出夜间阅读服务"));
    }

    @Test
    public void keywordListsMatchingLive() throws Exception {
        View all = searchAll("音乐会");
        assertTrue(idleUntil(() -> shows(all, "新年音乐会")));
    }
}

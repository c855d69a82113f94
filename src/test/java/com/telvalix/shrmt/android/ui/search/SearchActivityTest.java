package com.telvalix.shrmt.android.ui.search;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SubApp;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.databinding.ActivitySearchBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * Search: from the home's title bar, the search screen shows the hot words; a hot word lists the
 * news that match it, and a result opens its H5 page. A typed search is kept in the history that
 * the screen shows when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void hotWordFindsNewsThatOpensItsPageAndSearchesAreKept() throws Exception {
        MainActivity main = SubApp.enter();
        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "搜索"));
        SearchActivity search = SubApp.next(main);
        View page = search.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "菜价")));

        assertTrue(tap(page, "高铁站"));
        assertTrue(idleUntil(() -> shows(page, "高铁站改扩建完成")));
        assertFalse(shows(page, "全市重点项目集中开工"));
        assertTrue(tap(page, "高铁站改扩建完成"));
        assertEquals(BackendServer.shared().baseUrl() + "h5/content/s3", SubApp.loaded(SubApp.next(search)));

        ActivitySearchBinding binding = SubApp.binding(search);
        binding.etInput.setText("营商");
        assertTrue(SubApp.press(page, "搜索"));
        assertTrue(idleUntil(() -> shows(page, "优化营商环境新举措发布")));

        assertTrue(SubApp.tapPicture(main.getWindow().getDecorView(), "搜索"));
        View again = SubApp.next(main).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(again, "营商")));
    }
}

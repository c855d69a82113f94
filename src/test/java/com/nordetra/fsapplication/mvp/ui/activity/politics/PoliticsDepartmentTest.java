package com.nordetra.fsapplication.mvp.ui.activity.politics;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * From the politics hall, 部门 lists the departments, and one opens with its contact data and
 * figures; its handled questions are listed one a row.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticsDepartmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /** The activity the given one started last, built from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(type, sent).setup().get();
    }

    @Test
    public void departmentDetailShowsItsData() throws Exception {
        PoliticsActivity hall = Robolectric.buildActivity(PoliticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoliticsActivity.class)).setup().get();
        View hallPage = hall.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(hallPage, "公交站台缺少遮雨棚")));
        assertTrue(shows(hallPage, "处理用时：2天6小时")); // answered two days and six hours after it was asked
        // the question's department, tapped in its row, opens that department's page
        Screens.find(hallPage, "市交通运输局").performClick();
        Intent toDepartment = shadowOf(hall).getNextStartedActivity();
        assertEquals(PoliticsDepartmentDetailActivity.class.getName(), toDepartment.getComponent().getClassName());
        assertEquals(9101, toDepartment.getIntExtra("ID", 0));
        // the list was scrolled down to that row; 问政部门 stands in its header, back at the top
        Screens.find(hallPage, "问政部门").performClick();

        PoliticsDepartmentListActivity list = next(hall, PoliticsDepartmentListActivity.class);
        View listPage = list.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(listPage, "市交通运输")));
        // its first row stands below the title bar, not under it
        View bar = list.findViewById(R.id.title_bar);
        View first = ((RecyclerView) list.findViewById(R.id.list_view)).getChildAt(0);
        assertTrue(Screens.wholly(first) && Screens.heads(bar, first));
        assertTrue(tap(listPage, "市交通运输"));

        PoliticsDepartmentDetailActivity detail = next(list, PoliticsDepartmentDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "0591-87654321")));
        assertTrue(shows(page, "城市大道100号"));
        assertTrue(shows(page, "100.0%")); // its one question is handled
        assertTrue(shows(page, "满意率100%")); // and rated well
        assertFalse(shows(page, "100%%"));
        // the rating chart's five shares are bars across the row, not spinners
        for (int id : new int[]{R.id.progressbar1, R.id.progressbar2, R.id.progressbar3, R.id.progressbar4, R.id.progressbar5}) {
            ProgressBar share = detail.findViewById(id);
            assertTrue(!share.isIndeterminate() && share.getWidth() == ((View) share.getParent()).getWidth());
        }

        assertTrue(tap(page, "部门问政"));
        PoliticsStatusActivity questions = next(detail, PoliticsStatusActivity.class);
        ((ViewPager) questions.findViewById(R.id.view_pager)).setCurrentItem(2); // handled
        View handled = questions.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(handled, "公交站台缺少遮雨棚") && shows(handled, "小区门口路面破损")));
    }
}

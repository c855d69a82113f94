/*
 * Walks the help centre one screen at a time, building each activity from the intent the previous
 * screen started. The path runs from the hot-question list, through all categories and one
 * category's questions, to a question's detail page. There the question is marked solved, which
 * must leave one problem_solves record of type "1" in the store. No user is signed in. The helpers
 * wait for a list's first row, read a row's tv_name text, and click a row to return the next
 * intent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The help centre, from the hot questions through a category's list to a question marked solved. */
@RunWith(RobolectricTestRunner.class)
public class QuestionHelpTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the shared backend before any screen is built, so the screens' first requests
        // reach it.
        BackendServer.shared();
    }

    /** Idles the main looper until the screen's list shows rows (or about five seconds pass). */
    private static RecyclerView listed(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Polls up to 100 times, 50 ms apart, until position 0 has a bound holder.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The failure message names the screen class, so a broken step in the chain can be
        // identified.
        assertNotNull(screen.getClass().getSimpleName() + " lists nothing", list.findViewHolderForAdapterPosition(0));
        return list;
    }

    /**
     * Works only for a row that is laid out. A position with no view holder gives null, and the
     * call then throws.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static Intent clickRow(Activity screen, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent instead of launching it. The result is null if
        // the click starts nothing, and the next build then fails.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void categoryListDetailMarkSolved() throws Exception {
        QuestionHelperActivity helper = Robolectric.buildActivity(QuestionHelperActivity.class).setup().get();
        RecyclerView hot = listed(helper);
        assertEquals("如何修改昵称和头像", rowText(hot, 0));
        // The hot list has exactly two questions.
        assertEquals(2, hot.getAdapter().getItemCount());

        helper.findViewById(R.id.tv_all_cate).performClick();
        Intent toCategories = shadowOf(helper).getNextStartedActivity();
        QuestionCategoryActivity categories = Robolectric.buildActivity(QuestionCategoryActivity.class, toCategories).setup().get();
        RecyclerView types = listed(categories);
        assertEquals("播放问题", rowText(types, 1));

        // Position 1 is the 播放问题 category checked just above.
        Intent toList = clickRow(categories, types, 1);
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, toList).setup().get();
        RecyclerView questions = listed(list);
        assertEquals("视频无法播放", rowText(questions, 0));
        assertEquals(1, questions.getAdapter().getItemCount());

        Intent toDetail = clickRow(list, questions, 0);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, toDetail).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The title stays empty until the detail loads, so it is polled the same way as the lists.
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("视频无法播放", title.getText().toString());

        detail.findViewById(R.id.tv_sure).performClick();
        // The selected state of tv_sure marks the solved request as finished, and the store is
        // only checked after it.
        for (int i = 0; i < 100 && !detail.findViewById(R.id.tv_sure).isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(detail.findViewById(R.id.tv_sure).isSelected());
        // Problem id 503 must be the question opened from the category list, with exactly one
        // record of type "1".
        List<JsonObject> solves = BackendServer.shared().store().where("problem_solves", "problem_id", "503");
        assertEquals(1, solves.size());
        assertEquals("1", solves.get(0).get("type").getAsString());
    }
}

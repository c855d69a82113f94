/*
 * Exercises the block list against the shared backend. A blocked account is shown, its row's
 * button unblocks it, and the same button blocks it again. Each change is checked both in the
 * backend store and in the row's label.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The block list shows a blocked user; unblocking removes the block from the store and the
 * list, and 屏蔽 on the row blocks the user again.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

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
    public void unblockingRemovesTheUser() throws Exception {
        SignedIn.as("13800000001", "secret1");
        FilterListActivity blocked = Robolectric.buildActivity(FilterListActivity.class).setup().get();
        View page = blocked.getWindow().getDecorView();
        // The blocked account must be listed before row 0 is read below.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "交通广播")));

        RecyclerView list = blocked.findViewById(R.id.recycler_view);
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_block);
        assertEquals("取消", button.getText().toString());
        button.performClick();
        assertTrue(Screens.idleUntil(() -> backend.store().where("blocks", "uid", "1").isEmpty()));
        // Unblocking keeps the row in this list and only flips its button to 屏蔽.
        assertTrue(Screens.idleUntil(() -> "屏蔽".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_block)).getText())));

        FilterListActivity again = Robolectric.buildActivity(FilterListActivity.class).setup().get();
        // The condition never holds, so the call waits as long as idleUntil allows and its result
        // is ignored; this gives the fresh list time to load, since an absence check made at once
        // would pass on an empty screen.
        Screens.idleUntil(() -> false);
        assertFalse(Screens.shows(again.getWindow().getDecorView(), "交通广播"));

        // 屏蔽 on the first list's row blocks the user again
        TextView block = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_block);
        block.performClick();
        assertTrue(Screens.idleUntil(() -> backend.store().where("blocks", "uid", "1").stream()
                .anyMatch(b -> b.get("blocked").getAsString().equals("302"))));
        assertTrue(Screens.idleUntil(() -> "取消".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_block)).getText())));
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 20: following a media account from 添加订阅 puts it in 我的订阅, whence its page opens. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void followedAccountIsListed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        AddSubsActivity add = Robolectric.buildActivity(AddSubsActivity.class).setup().get();
        RecyclerView accounts = add.findViewById(R.id.list_second);
        await(() -> accounts.findViewHolderForAdapterPosition(0) != null);
        View row = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市发布", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.follow).performClick();
        await(() -> "取消".contentEquals(((TextView) accounts.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.follow)).getText()));

        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView follows = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        await(() -> follows.findViewHolderForAdapterPosition(0) != null);
        View account = follows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市发布", ((TextView) account.findViewById(R.id.item_attention_name)).getText().toString());

        // the followed account's page opens, and the user stays on it
        account.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), open.getComponent().getClassName());
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, open).setup().get();
        await(() -> Screens.shows(page.getWindow().getDecorView(), "城市发布"));
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}

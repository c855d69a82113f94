package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.GroupFragment;

import org.robolectric.Robolectric;

/**
 * What the community tests share. The community tab (GroupFragment: 推荐, 晒照, 拍客, 活动) sits on
 * a plain activity here; ShortcutScreenTest reaches it in its app host, MainActivityDper, from the
 * pinned channel shortcut. The placeholder layouts don't size nested pages, so a list is found and
 * laid out by itself.
 */
public final class Community {
    private Community() {
    }

    static FragmentActivity tab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.custom);
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, GroupFragment.newInstance()).commitNow();
        return host;
    }

    /** The first list in the page whose adapter is of the given class, or null. */
    public static RecyclerView list(View page, Class<?> adapter) {
        if (page instanceof RecyclerView && adapter.isInstance(((RecyclerView) page).getAdapter())) {
            return (RecyclerView) page;
        }
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) page).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

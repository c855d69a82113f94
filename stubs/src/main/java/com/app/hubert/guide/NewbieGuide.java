// Stand-in for NewbieGuide (com.app.hubert.guide), written from this project's callers.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide over an activity: its pages are shown one after another, each dismissed by a tap. A
 * guide with a label is shown at most showCounts times (counted in SharedPreferences).
 */
public final class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public static final class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private int showCounts = 1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * Returns nothing here, while the library's show returns a Controller.
         */
        public void show() {
            if (pages.isEmpty() || activity.isFinishing()) {
                return;
            }
            // Without a label this stub shows the guide and counts nothing, while the library
            // requires a label and throws IllegalArgumentException when it is missing.
            if (label != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                int shown = prefs.getInt(label, 0);
                if (shown >= showCounts) {
                    return;
                }
                prefs.edit().putInt(label, shown + 1).apply();
            }
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.post(() -> showPage(decor, 0));
        }

        private void showPage(final ViewGroup decor, final int index) {
            if (index >= pages.size()) {
                return;
            }
            final GuideLayout layout = new GuideLayout(activity, pages.get(index));
            layout.setClickable(true);
            layout.setOnClickListener(v -> {
                decor.removeView(layout);
                showPage(decor, index + 1);
            });
            decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

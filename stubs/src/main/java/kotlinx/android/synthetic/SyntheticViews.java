package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the lookup behind the Kotlin Android Extensions plugin's view accessors (the plugin
 * is gone from current Kotlin): an activity's views from its window, a fragment's from its view,
 * null while the fragment has none. Java's return type leaves the result a platform type, as the
 * plugin's accessors were.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : (T) view.findViewById(id);
    }
}

package com.nordetra.fsapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the job tests share: waiting for the backend's answer and reading what a page shows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Lets the main looper run, its clock moving with the real one, until the condition holds, for
     * a few seconds at most.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Whether a visible text view in the page holds the text. The page is laid out on a phone-sized
     * area first, since the placeholder layouts around it don't size it.
     */
    public static boolean shows(View page, String text) {
        page.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 360, 2000);
        return holds(page, text);
    }

    /** Taps the list row (or the view) that shows the text, as a finger would; false if none shows it. */
    public static boolean tap(View page, String text) {
        shows(page, text);
        View v = find(page, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v != null && v.performClick();
    }

    /** The visible text view showing the text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        return find(v, text) != null;
    }
}

package com.nordetra.fsapplication;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
     * Lets 400 ms pass before a tap, on the real clock and on the looper's: the app's double-tap
     * guards (beFastClick on System.currentTimeMillis, some on SystemClock) refuse a tap that
     * quick after the last, and a finger's taps come apart.
     */
    public static void apart() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            LockSupport.parkNanos(10_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The form field in sight in the page's window at a phone's size that shows the hint (scrolled to where the form is longer). */
    public static EditText field(View page, String hint) {
        layOut(page);
        EditText found = (EditText) first(page, v -> v instanceof EditText && hint.contentEquals(String.valueOf(((EditText) v).getHint())) && reachable(v));
        assertNotNull(hint, found);
        return found;
    }

    /**
     * Whether the page shows a search row wholly in sight: the field that hints the words, across most
     * of the window, and beside it a 搜索 that takes a tap.
     */
    public static boolean searchRow(View page, String hint) {
        View field = field(page, hint);
        View go = first(page, v -> v instanceof TextView && !(v instanceof EditText) && "搜索".contentEquals(((TextView) v).getText())
                && v.isClickable() && reachable(v));
        return wholly(field) && wholly(go) && field.getWidth() > WIDTH / 2
                && at(go)[1] < at(field)[1] + field.getHeight() && at(field)[1] < at(go)[1] + go.getHeight();
    }

    /** The phone-sized window the pages are laid out in. */
    public static final int WIDTH = 360, HEIGHT = 800;

    /**
     * Whether the page shows the text where a user sees it: its window (the page's root view) is
     * laid out by Android's own pass at a phone's size first, and only a text view with a size that
     * lies within that window (or within a scrolling view's reach) counts.
     */
    public static boolean shows(View page, String text) {
        return find(page, text) != null;
    }

    /** Whether the page shows all the texts at once where a user sees them, its lists left where they stand. */
    public static boolean inSight(View page, String... texts) {
        layOut(page);
        for (String text : texts) {
            if (search(page, text) == null) {
                explain(page, text);
                return false;
            }
        }
        return true;
    }

    /**
     * Taps the view that shows the text, as a finger would: in a list, its row; elsewhere the
     * nearest view that takes a click (the text itself or the row holding it); false if none shows it.
     * A finger's taps come apart (see {@link #apart()}).
     */
    public static boolean tap(View page, String text) {
        apart();
        View v = find(page, text);
        if (v == null) {
            return false;
        }
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            return row.performClick();
        }
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    /** A finger's tap on the middle of the view that shows the text: the window hands it to the view on top there. */
    public static void touch(View window, String text) {
        apart();
        View shown = find(window, text);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent finger = MotionEvent.obtain(now, now, action, at[0] + shown.getWidth() / 2f, at[1] + shown.getHeight() / 2f, 0);
            window.dispatchTouchEvent(finger);
            finger.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text view showing the text in the page's window laid out at a phone's size, or null. A
     * list lays out only the rows in sight, so where none shows the text, the page's lists are
     * scrolled on, a screen at a time, as a user's finger does, until a row shows it.
     */
    public static View find(View page, String text) {
        layOut(page);
        View found = search(page, text);
        List<View> lists = new ArrayList<>();
        lists(page, lists);
        for (int i = 0; found == null && i < lists.size(); i++) {
            toStart(lists.get(i));
            layOut(page);
            found = search(page, text);
            for (int step = 0; found == null && step < 30 && scrollOn(lists.get(i)); step++) {
                layOut(page);
                found = search(page, text);
            }
            if (found == null) {
                toStart(lists.get(i));
                layOut(page);
            }
        }
        if (found == null) {
            explain(page, text);
        }
        return found;
    }

    /** Lays out the window that holds the page (its root view) at a phone's size, as Android does. */
    public static void layOut(View page) {
        View root = page.getRootView();
        measure(root);
        // a pager that moves to its page smoothly gets there on the frames the window draws
        computeScroll(root);
        measure(root);
    }

    private static void measure(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The lists in sight in the page, outer ones first. */
    private static void lists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof AbsListView) && reachable(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void toStart(View list) {
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(0);
        } else {
            ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(0);
        }
    }

    /** Scrolls the list on by most of its height (or width); false if it is at its end. */
    private static boolean scrollOn(View list) {
        if (list.canScrollVertically(1)) {
            int by = Math.max(1, list.getHeight() * 3 / 4);
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(by);
            } else {
                list.scrollBy(0, by);
            }
            return true;
        }
        if (list.canScrollHorizontally(1) && list instanceof androidx.recyclerview.widget.RecyclerView) {
            list.scrollBy(Math.max(1, list.getWidth() * 3 / 4), 0);
            return true;
        }
        return false;
    }

    private static final java.util.Set<String> EXPLAINED = new java.util.HashSet<>();

    /** Says once on the error stream where a text view holding the text stands when it is out of reach. */
    private static void explain(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text) && EXPLAINED.add(text)) {
            StringBuilder chain = new StringBuilder("Screens: '" + text + "' out of reach:");
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                String id = "";
                try {
                    id = c.getId() == View.NO_ID ? "" : c.getResources().getResourceEntryName(c.getId());
                } catch (RuntimeException e) {
                    id = String.valueOf(c.getId());
                }
                chain.append("\n   ").append(c.getClass().getSimpleName()).append(' ').append(id).append(' ')
                        .append(c.getWidth()).append('x').append(c.getHeight()).append(" @").append(c.getLeft()).append(',').append(c.getTop())
                        .append(" scroll ").append(c.getScrollX()).append(',').append(c.getScrollY());
            }
            System.err.println(chain);
            return;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            explain(((ViewGroup) v).getChildAt(i), text);
        }
    }

    private static View search(View v, String text) {
        return first(v, c -> c instanceof TextView && String.valueOf(((TextView) c).getText()).contains(text) && reachable(c));
    }

    /** The text view in sight in the page's window, laid out, that shows just the text (not text that holds it), or null. */
    public static View exactly(View page, String text) {
        layOut(page);
        return first(page, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && reachable(v));
    }

    /** The first view, depth first, that matches among the visible ones (a hidden parent hides its children), or null. */
    public static View first(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Where the view stands in its window, left and top, as laid out. */
    public static int[] at(View v) {
        int[] xy = new int[2];
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            xy[0] += c.getLeft() - ((View) c.getParent()).getScrollX();
            xy[1] += c.getTop() - ((View) c.getParent()).getScrollY();
        }
        return xy;
    }

    /** Whether the whole view, with a size, lies in the window, as laid out at a phone's size. */
    public static boolean wholly(View v) {
        if (v == null) {
            return false;
        }
        int[] xy = at(v);
        return v.getHeight() > 0 && xy[1] >= 0 && xy[0] >= 0 && xy[1] + v.getHeight() <= HEIGHT && xy[0] + v.getWidth() <= WIDTH;
    }

    /** Whether the title bar stands at the top of its page, across the window, with the view below it, not under it. */
    public static boolean heads(View bar, View below) {
        View page = bar;
        while (((View) page.getParent()).getId() != android.R.id.content) {
            page = (View) page.getParent();
        }
        int top = at(page)[1];
        return at(bar)[1] == top && bar.getWidth() == WIDTH && at(below)[1] >= top + bar.getHeight();
    }

    /** The list row, a RecyclerView's child, that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Whether the view has a size and some of it lies within each parent it stands in, up to the
     * window: a parent that scrolls (a scroll view, a list, a pager) brings any of its content into sight.
     */
    public static boolean reachable(View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        if (r.isEmpty()) {
            return false;
        }
        View child = v;
        while (child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            r.offset(child.getLeft() + Math.round(child.getTranslationX()) - parent.getScrollX(),
                    child.getTop() + Math.round(child.getTranslationY()) - parent.getScrollY());
            if (scrolls(parent)) {
                r.set(0, 0, Math.min(r.width(), parent.getWidth()), Math.min(r.height(), parent.getHeight()));
            }
            if (!r.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
            child = parent;
        }
        return true;
    }

    /** A view that brings its content into sight: a scroll view, a list, a pager (by a swipe or its tabs). */
    private static boolean scrolls(View v) {
        return v instanceof ViewPager || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView
                || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof AbsListView;
    }
}

package com.telvalix.shrmt.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.SPUtils;
import com.nordetra.fsapplication.Screens;
import com.telvalix.shrmt.android.net.ApiManager;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.main.MainSplashActivity;
import com.telvalix.shrmt.databinding.ActivityMainSplashBinding;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** The sub-app as a user goes through it, from its first screen (under its example host). */
public final class SubApp {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private SubApp() {
    }

    /**
     * Makes the next start a first start on a new install. SPUtils keeps its instance, and with it the
     * settings of the JVM's first test, in a static (the splash then skips the guide pages), and
     * RetrofitClient's singleton keeps the signed-in token header: a class with several tests calls
     * this before each one.
     */
    public static void newInstall() {
        SPUtils.getInstance().clear(true);
        ApiManager.clearHeader();
    }

    /** Starts the sub-app at MainSplashActivity (a first start: the guide pages), enters it, and gives the main screen. */
    public static MainActivity enter() throws Exception {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        ActivityMainSplashBinding binding = binding(splash);
        binding.viewClickEnter.performClick();
        return next(splash);
    }

    /** Opens the screen the given one (or, through the application, any) started last, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null
                || (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = started.getComponent() != null ? started : intent;
        }
        assertNotNull("no screen was started", intent);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen opened by next (it was left for another and shows again). */
    public static void back(Activity screen) {
        CONTROLLERS.get(screen).pause().stop().restart().resume();
    }

    /** Taps the tab or button that shows exactly the text (its nearest clickable holder); false if none shows it. */
    public static boolean press(View page, String text) {
        Screens.shows(page, text);
        View v = find(page, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    /**
     * Taps the picture a user knows by its description (an image with a drawable) where it shows in
     * the window laid out at a phone's size; false if none shows.
     */
    public static boolean tapPicture(View page, String description) {
        View v = picture(page, description);
        return v != null && v.performClick();
    }

    /** The picture a user knows by its description where it shows in the window laid out at a phone's size, or null. */
    public static View picture(View page, String description) {
        Screens.layOut(page);
        return Screens.first(page, c -> c instanceof ImageView && description.contentEquals(String.valueOf(c.getContentDescription()))
                && ((ImageView) c).getDrawable() != null && Screens.reachable(c));
    }

    /** The visible text view that shows exactly the text, or null. */
    public static View find(View v, String text) {
        return Screens.first(v, c -> c instanceof TextView && text.contentEquals(((TextView) c).getText()));
    }

    /** The address the screen's web view loaded last. */
    public static String loaded(Activity screen) {
        return shadowOf(first(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The first view of the type in the page (depth first), or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (the child of a list) that holds the visible text. */
    public static View row(View page, String text) {
        Screens.shows(page, text);
        View v = Screens.find(page, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("no row shows " + text, v);
        return v;
    }

    /** Whether the latest toast shows the text (ToastUtils gives its toasts a view of their own). */
    public static boolean toastShows(String text) {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && Screens.find(toast.getView(), text) != null;
    }

    /** The data binding of a screen's layout. */
    public static <T extends ViewDataBinding> T binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }
}

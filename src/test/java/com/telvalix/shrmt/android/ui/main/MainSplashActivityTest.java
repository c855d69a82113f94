package com.telvalix.shrmt.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.databinding.ActivityMainSplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The sub-app's first screen opens: its data-bound layout, its view model and the guide pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class MainSplashActivityTest {

    @Test
    public void splashOpensWithItsBindingAndViewModel() {
        ActivityController<MainSplashActivity> controller = Robolectric.buildActivity(MainSplashActivity.class).setup();
        MainSplashActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewDataBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertTrue(binding instanceof ActivityMainSplashBinding);
        assertFalse(activity.isFinishing());

        // The first start shows the guide pages; entering opens the main screen and closes this one.
        ActivityMainSplashBinding splash = (ActivityMainSplashBinding) binding;
        assertEquals(View.VISIBLE, splash.viewGuidePages.getVisibility());
        splash.viewClickEnter.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}

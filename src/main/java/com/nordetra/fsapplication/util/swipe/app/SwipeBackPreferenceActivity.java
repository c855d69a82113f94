/*
 * A PreferenceActivity with swipe-back: the swipe layout is inflated in onCreate and attached in
 * onPostCreate.
 */
package com.nordetra.fsapplication.util.swipe.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SwipeBackPreferenceActivity extends PreferenceActivity {
    private SwipeBackHelper swipeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.setupSwipeLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This relies on onCreate having created the helper's layout; attaching with no layout
        // would fail.
        swipeHelper.attachSwipeLayout();
    }
}

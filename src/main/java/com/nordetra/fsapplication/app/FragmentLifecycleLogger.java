/*
 * Logs each fragment lifecycle callback with Timber. GlobalConfiguration adds it to the framework
 * through injectFragmentLifecycle. Attach and create events log at error level with a dashed
 * marker, which sets them apart from the other events, logged at warning level. Besides logging,
 * onFragmentCreated marks each fragment it sees as retained.
 */
package com.nordetra.fsapplication.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Timber.e(f.toString() + " --------------  onFragmentAttached");
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.w("%s - onFragmentActivityCreated", f.toString());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Timber.w("%s --------------  onFragmentViewCreated", f.toString());
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentStarted", f.toString());
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentResumed", f.toString());
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentPaused", f.toString());
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentStopped", f.toString());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Timber.w("%s - onFragmentSaveInstanceState", f.toString());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentViewDestroyed", f.toString());
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentDestroyed", f.toString());
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Timber.w("%s - onFragmentDetached", f.toString());
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.e(f.toString() + " -------------- onFragmentCreated");
        // Keeps the fragment object across configuration changes such as rotation instead of
        // recreating it. This applies to every fragment these callbacks report, not only selected
        // ones.
        f.setRetainInstance(true);
    }
}

/*
 * Declares one method that takes a MainActivity to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface MainActivityInjector {
        void injectMainActivity(MainActivity mainActivity);
}

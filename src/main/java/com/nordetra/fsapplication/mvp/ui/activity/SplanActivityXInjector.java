/*
 * Declares one method that takes a SplanActivityX to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface SplanActivityXInjector {
        void injectSplanActivityX(SplanActivityX splanActivityX);
}

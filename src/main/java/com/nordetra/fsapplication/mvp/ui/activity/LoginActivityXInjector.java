/*
 * Declares one method that takes a LoginActivityX to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface LoginActivityXInjector {
        void injectLoginActivityX(LoginActivityX loginActivityX);
}

/*
 * Declares one method that takes a LoginSubActivity to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface LoginSubActivityInjector {
        void injectLoginSubActivity(LoginSubActivity loginSubActivity);
}

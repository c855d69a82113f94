/*
 * Injection contract whose single method injects dependencies into a SettingActivityX instance.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

public interface SettingActivityComponent {
    void injectSettingActivityX(SettingActivityX activityX);
}

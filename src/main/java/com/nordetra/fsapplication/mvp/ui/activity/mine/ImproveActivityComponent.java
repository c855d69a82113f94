/*
 * Injection contract with one method that injects dependencies into an ImproveActivity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

public interface ImproveActivityComponent {
    void injectImproveActivity(ImproveActivity activity);
}

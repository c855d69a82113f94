/*
 * Declares the member-injection method that fills a DetailArticalActivity's dependencies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface DetailArticalActivityComponent {
    void injectDetailArticalActivity(DetailArticalActivity detailArticalActivity);
}

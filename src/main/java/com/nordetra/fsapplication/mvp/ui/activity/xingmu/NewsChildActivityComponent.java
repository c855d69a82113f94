/*
 * Declares the member-injection method that fills a NewsChildActivity's dependencies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface NewsChildActivityComponent {
    void injectNewsChildActivity(NewsChildActivity newsChildActivity);
}

/*
 * Declares the member-injection method that fills a MySubscribeActivity's dependencies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface MySubscribeActivityComponent {
    void injectMySubscribeActivity(MySubscribeActivity mySubscribeActivity);
}

/*
 * Declares the injection method that Hilt_Tv4kActivity casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface Tv4kActivityComponent {
    void injectTv4kActivity(Tv4kActivity tv4kActivity);
}

/*
 * Declares the injection method that Hilt_SubHomeActivity casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface SubHomeActivityComponent {
    void injectSubHomeActivity(SubHomeActivity subHomeActivity);
}

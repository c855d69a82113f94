/*
 * Declares the injection method that Hilt_ZhiboPreActivity casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface ZhiboPreActivityComponent {
    void injectZhiboPreActivity(ZhiboPreActivity zhiboPreActivity);
}

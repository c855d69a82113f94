/*
 * Declares the injection method that Hilt_ZhiboActivityX casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface ZhiboActivityXComponent {
    void injectZhiboActivityX(ZhiboActivityX zhiboActivityX);
}

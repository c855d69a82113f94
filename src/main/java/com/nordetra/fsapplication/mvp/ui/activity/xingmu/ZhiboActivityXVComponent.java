/*
 * Declares the injection method that Hilt_ZhiboActivityXV casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface ZhiboActivityXVComponent {
    void injectZhiboActivityXV(ZhiboActivityXV zhiboActivityXV);
}

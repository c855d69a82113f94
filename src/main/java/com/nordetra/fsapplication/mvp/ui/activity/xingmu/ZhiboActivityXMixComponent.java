/*
 * Declares the injection method that Hilt_ZhiboActivityXMix casts its component to and calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface ZhiboActivityXMixComponent {
    void injectZhiboActivityXMix(ZhiboActivityXMix zhiboActivityXMix);
}

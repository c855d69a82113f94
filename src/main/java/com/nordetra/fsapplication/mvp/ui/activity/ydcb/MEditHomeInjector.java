/*
 * Declares one hook that receives an MEditHomeActivity to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

public interface MEditHomeInjector {
    void injectMEditHomeActivity(MEditHomeActivity activity);
}

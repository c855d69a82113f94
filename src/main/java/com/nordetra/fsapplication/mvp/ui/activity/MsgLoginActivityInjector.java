/*
 * Declares one method that takes a MsgLoginActivity to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface MsgLoginActivityInjector {
        void injectMsgLoginActivity(MsgLoginActivity msgLoginActivity);
}

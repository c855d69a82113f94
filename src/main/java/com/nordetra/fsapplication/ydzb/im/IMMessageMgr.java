package com.nordetra.fsapplication.ydzb.im;

/**
 * The room's instant-message channel; its callback reports a send's result.
 */
public class IMMessageMgr {
    public interface Callback {
        void onError(int code, String desc);

        void onSuccess(Object... args);
    }
}

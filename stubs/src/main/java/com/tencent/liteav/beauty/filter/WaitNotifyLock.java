// Stand-in for an old Tencent LiteAV internal, WaitNotifyLock (gone from the served SDK), written from its caller
// in the vendored com.tencent.liteav.beauty.filter.VideoPlayer: one thread awaits a signal another gives.
package com.tencent.liteav.beauty.filter;

public class WaitNotifyLock {
    private boolean signaled;

    public synchronized void signal() {
        signaled = true;
        notifyAll();
    }

    /** Waits until signal() was called since the last await, then consumes that signal. */
    public synchronized void await() throws InterruptedException {
        while (!signaled) {
            wait();
        }
        signaled = false;
    }
}

package com.nordetra.fsapplication.ydzb.liveroom;

import java.util.ArrayDeque;

/**
 * Lets at most a number of likes through in a window of seconds; the taps over the limit still
 * show a heart but are not counted or sent.
 */
public class PraiseLimiter {
    private int maxCount = 1;
    private long windowMs = 1000;
    private final ArrayDeque<Long> passed = new ArrayDeque<>();

    /** At most maxCount likes in each span of seconds. */
    public synchronized void configure(int maxCount, int seconds) {
        this.maxCount = maxCount;
        this.windowMs = seconds * 1000L;
        passed.clear();
    }

    public void setLimit(int maxCount, int seconds) {
        configure(maxCount, seconds);
    }

    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        while (!passed.isEmpty() && now - passed.peekFirst() >= windowMs) {
            passed.pollFirst();
        }
        if (passed.size() >= maxCount) {
            return false;
        }
        passed.addLast(now);
        return true;
    }
}

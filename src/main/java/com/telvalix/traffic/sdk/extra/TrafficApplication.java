package com.telvalix.traffic.sdk.extra;

import android.app.Application;

import com.telvalix.traffic.sdk.Tracker;

/**
 * An application that keeps the traffic tracker: the tracker is made on first use, for the
 * address {@link #getTrackerUrl()} gives.
 */
public abstract class TrafficApplication extends Application {
    private Tracker mTracker;

    /** The address the tracker sends its hits to. */
    protected abstract String getTrackerUrl();

    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = new Tracker(getTrackerUrl());
        }
        return mTracker;
    }
}

/*
 * Builds a traffic hit as an ordered map and hands it to a Tracker. track() starts a helper,
 * screen or event fills the hit's required keys, title adds the screen's name, and with queues the
 * hit. The tracker copies the map and adds the visitor and user keys itself.
 */
package com.telvalix.traffic.sdk.extra;

import com.telvalix.traffic.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a traffic hit: {@code TrackHelper.track().screen(path).title(title).with(tracker)} or
 * {@code TrackHelper.track().event(category, action).with(tracker)}.
 */
public class TrackHelper {

    /**
     * Kept private so that track() is the only way to start a hit.
     */
    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public Event event(String category, String action) {
        return new Event(category, action);
    }

    /** A screen view. */
    public static class Screen {
        private final Map<String, String> mHit = new LinkedHashMap<>();

        Screen(String path) {
            // A null path is stored as null and later sent as an empty value by the tracker.
            mHit.put("url", path);
        }

        public Screen title(String title) {
            mHit.put("action_name", title);
            return this;
        }

        /**
         * Calling with twice queues the hit twice; because the tracker copies the map, a later
         * title call does not change hits already queued.
         */
        public void with(Tracker tracker) {
            tracker.track(mHit);
        }
    }

    /** An event: what was done, in which category. */
    public static class Event {
        private final Map<String, String> mHit = new LinkedHashMap<>();

        Event(String category, String action) {
            mHit.put("e_c", category);
            mHit.put("e_a", action);
        }

        public void with(Tracker tracker) {
            tracker.track(mHit);
        }
    }
}

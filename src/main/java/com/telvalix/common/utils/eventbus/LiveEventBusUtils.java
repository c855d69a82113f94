/*
 * Wraps LiveEventBus so every channel carries LiveEventBusData. Callers post to a key and register
 * observers on the same key, either tied to a lifecycle owner or without one, which then needs a
 * matching unregister; the activity and fragment helpers fix the key to ACTIVITY_KEY or
 * FRAGMENT_KEY.
 */
package com.telvalix.common.utils.eventbus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class LiveEventBusUtils {

    public static void registerActivityLiveEventBus(LifecycleOwner lifecycleOwner, Observer<LiveEventBusData> observer) {
        registerLiveEventBus(LiveEventBusStrKey.ACTIVITY_KEY, lifecycleOwner, observer);
    }

    public static void registerFragmentLiveEventBus(LifecycleOwner lifecycleOwner, Observer<LiveEventBusData> observer) {
        registerLiveEventBus(LiveEventBusStrKey.FRAGMENT_KEY, lifecycleOwner, observer);
    }

    public static void postActivityLiveEventBus(LiveEventBusData liveEventBusData) {
        postLiveEventBus(LiveEventBusStrKey.ACTIVITY_KEY, liveEventBusData);
    }

    public static void postFragmentLiveEventBus(LiveEventBusData liveEventBusData) {
        postLiveEventBus(LiveEventBusStrKey.FRAGMENT_KEY, liveEventBusData);
    }

    public static void postLiveEventBus(String key, LiveEventBusData liveEventBusData) {
        LiveEventBus.get(key).post(liveEventBusData);
    }

    /**
     * Same as postLiveEventBus but sent through the library's postOrderly, its ordered-delivery
     * variant.
     */
    public static void postOrderlyLiveEventBus(String key, LiveEventBusData liveEventBusData) {
        LiveEventBus.get(key).postOrderly(liveEventBusData);
    }

    /**
     * Observers added here are removed by the library when the owner is destroyed, so no
     * unregister is needed.
     */
    public static void registerLiveEventBus(String key, LifecycleOwner lifecycleOwner, Observer<LiveEventBusData> observer) {
        LiveEventBus.get(key, LiveEventBusData.class).observe(lifecycleOwner, observer);
    }

    /**
     * With no lifecycle owner the observer stays registered until unregisterLiveEventBus is called
     * with the same key and observer instance.
     */
    public static void registerLiveEventBus(String key, Observer<LiveEventBusData> observer) {
        LiveEventBus.get(key, LiveEventBusData.class).observeForever(observer);
    }

    public static void unregisterLiveEventBus(String key, Observer observer) {
        LiveEventBus.get(key, LiveEventBusData.class).removeObserver(observer);
    }
}

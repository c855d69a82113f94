// Stand-in for QuickTracking's internal work queue (the SDK is not served), written from its callers in
// app.openid (EventCacheFlusher, PageTracker, ColdLaunchTracker, ForegroundStayTracker): each hands one
// piece of work (a type number and its data, e.g. 4118 with the cached events) to a handler, which does
// it on the SDK's one background thread, in the order sent.
package com.quick.qt.commonsdk.sender;

import android.content.Context;

import com.quick.qt.commonsdk.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventSender {
    /** Does the work of one type, e.g. sends the events or keeps the time stamp it is given. */
    public interface Handler {
        void handle(Context context, int type, Object data);
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private EventSender() {
    }

    public static void send(final Context context, final int type, final Handler handler, final Object data) {
        if (context == null || handler == null) {
            return;
        }
        worker.execute(() -> {
            try {
                handler.handle(context, type, data);
            } catch (Throwable t) {
                LogUtils.errorWithTag("EventSender", "work " + type + " failed", t);
            }
        });
    }
}

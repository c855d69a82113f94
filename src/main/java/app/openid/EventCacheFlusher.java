/*
 * Holds a process-wide JSON array of pending events and, on flush, hands them to EventSender as
 * one batch for the given context. The constructor runs SdkBootstrap.init. flush swaps the cache
 * for a fresh array under cacheLock, so events added afterwards go into the next batch.
 */
package app.openid;

import android.content.Context;

import java.util.HashMap;
import java.util.Stack;

import org.json.JSONArray;

import app.AppInfo;
import app.common.SdkBootstrap;
import com.quick.qt.commonsdk.sender.EventSender;

public class EventCacheFlusher {
    private static JSONArray cachedEvents = new JSONArray();
    private static Object cacheLock = new Object();
    public EventCacheFlusher() {
        new HashMap<String, Object>();
        new Stack<Object>();
        SdkBootstrap.init();
    }

    public static void flush(Context context) {
        if (context == null) {
            return;
        }

        try {
            String evtData = "";
            synchronized (cacheLock) {
                evtData = cachedEvents.toString();
                cachedEvents = new JSONArray();
            }
            if (evtData.length() > 0) {
                // The batch is serialised and then parsed back into a new array before sending. An
                // empty batch sends nothing, and any failure is swallowed without restoring the
                // taken events.
                JSONArray events = new JSONArray(evtData);
                if (events.length() > 0) {
                    EventSender.send(context, 4118, AppInfo.get(context), events);
                }
            }

        } catch (Throwable t) {
        }
    }
}

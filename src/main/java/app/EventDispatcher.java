package app;

import android.content.Context;

import com.quick.qt.analytics.QtTrackAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the tracking SDK's own events (page views and ends) to QtTrackAgent, which sends them: the
 * event's arguments and its two sets of referrer fields go out as one set of properties, with the
 * duration when one is given (0 or more).
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Context context, String eventId, Map<String, Object> args, long duration,
                         Map<String, Object> refs1, Map<String, Object> refs2, String page) {
        Map<String, Object> properties = new HashMap<>();
        if (args != null) properties.putAll(args);
        if (refs1 != null) properties.putAll(refs1);
        if (refs2 != null) properties.putAll(refs2);
        if (duration >= 0) properties.put("duration", duration);
        QtTrackAgent.onEventObject(context, eventId, properties, page);
    }
}

// Stand-in for QuickTracking's stored cloud settings (the "imprint" its server hands back; the SDK is not
// served), written from app.sampling.RemoteConfigManager: it reads a stored value by key, with a default,
// and keeps the listeners to be told when a key's value changes. The values live in the SDK's own
// preferences; nothing in this tree stores one, so every read gives the caller's default.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudConfig {
    /** Told the new value of a key it listens to. */
    public interface ImprintListener {
        void onImprintValueChanged(String imprintKey, String imprintValue);
    }

    private static volatile CloudConfig instance;
    private final SharedPreferences prefs;
    private final Map<String, List<ImprintListener>> listeners = new HashMap<>();

    private CloudConfig(Context context) {
        prefs = context.getSharedPreferences(QtConfigure.storeName, Context.MODE_PRIVATE);
    }

    public static CloudConfig get(Context context) {
        if (instance == null) {
            synchronized (CloudConfig.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new CloudConfig(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void addListener(String key, ImprintListener listener) {
        synchronized (listeners) {
            List<ImprintListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
    }
}

/*
 * Keeps two process-wide tables fed by cloud configuration: per-event sampling rates and a set of
 * component class names to ignore, each guarded by its own lock. Building the lazily created
 * singleton loads both on the calling thread; ignored components are decoded straight from Base64
 * JSON in CloudConfig, while sampling rates are read from a local cache file. When CloudConfig
 * advertises a sampling version that differs from the one last stored in SharedPreferences, the
 * decoded path is fetched over HTTP on TaskRunner, cached along with that version, and the table
 * is reloaded. CloudConfig change listeners on both keys trigger reloads, and pending flags gate
 * their registration.
 */
package app.sampling;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quick.qt.commonsdk.CloudConfig;
import com.quick.qt.commonsdk.QtConfigure;
import com.quick.qt.commonsdk.context.SdkContext;
import com.quick.qt.commonsdk.internal.utils.StreamUtils;
import com.quick.qt.commonsdk.log.TrackLog;

import app.openid.HttpClient;
import app.openid.ResponseCallback;
import app.openid.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager implements Enablable {

    /**
     * Nothing in this class assigns it; getEnabledFlag returns it, whereas isEnabled asks the
     * delegate.
     */
    protected boolean enabled;
    protected Enablable delegate;
    /**
     * Serializes reads and writes of the cache file between threads of this process.
     */
    private static Object cacheLock = new Object();
    /**
     * Values are parts per million, so a configured rate of 0.25 is stored as 250000; keys are
     * event ids or page names.
     */
    private static Map<String, Integer> samplingRates = new HashMap<>();//采样率配置
    private static Object samplingLock = new Object();
    /**
     * Cleared by the first registerSamplingListener call, so later loads skip adding another
     * change listener.
     */
    private static boolean samplingListenerPending = true;
    private static final Set<String> ignoredComponents = new HashSet<>();//忽略自定义事件采集的控件类型
    private static Object ignoreLock = new Object();
    /**
     * Cleared once loadIgnoredComponents has registered its listener or met an empty blacklist, so
     * later loads skip registration.
     */
    private static boolean ignoreListenerPending = true;

    /**
     * Callbacks re-enter through this: it rereads the cache and may start another fetch.
     */
    static void refreshSamplingRates() {
        loadSamplingRates();
    }

    static void refreshIgnoredComponents() {
        loadIgnoredComponents();
    }

    /**
     * The holder class is initialized on the first call, which runs the constructor and both loads
     * on that calling thread.
     */
    public static RemoteConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Maps every non-empty id in the array to rate times one million, truncated: 0.3333333 gives
     * 333333. A NaN rate becomes 0, and a null array changes nothing.
     */
    private static void putSamplingRates(JSONArray eventId, Double rate) {
        if (eventId == null) {
            return;
        }
        // loadSamplingRates already holds this lock when it calls here; Java monitors are
        // reentrant, so the nested lock does not block.
        synchronized (samplingLock) {
            for (int i = 0; i < eventId.length(); i++) {
                String key;
                try {
                    key = eventId.getString(i);
                } catch (JSONException e) {
                    // Entries that cannot be read as strings are skipped, and the remaining ids
                    // are still stored.
                    continue;
                }
                if (!TextUtils.isEmpty(key)) {
                    Integer value = (Double.valueOf(rate * 1000000)).intValue();
                    // A duplicate id is overwritten, so the last item listing it decides its rate.
                    samplingRates.put(key, value);
                }
            }
        }
    }

    public static boolean isIgnoredComponent(String className) {
        // Null or empty class names are never treated as ignored.
        if (!TextUtils.isEmpty(className)) {
            synchronized (ignoreLock) {
                if (ignoredComponents.contains(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    //加载忽略的控件类型
    private static void loadIgnoredComponents() {
        try {
            Context applicationContext = SdkContext.get();
            //如果数据为"0"，则为无忽略控件，相当于控件类型黑名单为空
            String codelessStatusString = CloudConfig.get(applicationContext).getString("codelessStatus", "");
            // Returning here also skips listener registration, so ignoreListenerPending keeps its
            // current value.
            if (!TextUtils.isEmpty(codelessStatusString)) {
                byte[] sourceBytes = Base64.decode(codelessStatusString.getBytes(), Base64.DEFAULT);
                String effeStr = new String(sourceBytes);
                if ("0".equalsIgnoreCase(effeStr)) {
                    synchronized (ignoreLock) {
                        ignoredComponents.clear();
                        return;
                    }
                }
            }

            // Despite the name, the value holds Base64-encoded JSON array text, not
            // comma-separated values.
            String ignoreCsv = CloudConfig.get(applicationContext).getString("codelessIgnoreComponent", "");
            if (!TextUtils.isEmpty(ignoreCsv)) {
                byte[] sourceBytes = Base64.decode(ignoreCsv.getBytes(), Base64.DEFAULT);
                String value = new String(sourceBytes);
                TrackLog.d("QtTrackRT", "--->>> [云控]控件类型黑名单：" + value);
                JSONArray ignoredComponentArray = null;
                try {
                    ignoredComponentArray = new JSONArray(value);
                } catch (JSONException e) {
                }
                // Unparseable JSON leaves the previous set and the pending flag unchanged.
                if (ignoredComponentArray == null) {
                    return;
                }
                // A non-empty array replaces the whole set, not merges into it.
                if (ignoredComponentArray.length() > 0) {
                    synchronized (ignoreLock) {
                        ignoredComponents.clear();
                        for (int i = 0; i < ignoredComponentArray.length(); i++) {
                            // An exception here escapes to the outer catch after the clear, so the
                            // set may hold only the entries added so far.
                            String className = ignoredComponentArray.getString(i);
                            ignoredComponents.add(className);
                        }
                        if (ignoreListenerPending) {
                            CloudConfig.get(applicationContext).addListener("codelessIgnoreComponent", new CloudConfig.ImprintListener() {
                                @Override
                                public void onImprintValueChanged(String imprintKey, String imprintValue) {
                                    // An empty new value does not trigger a reload, so the
                                    // previous set stays in force.
                                    if (!TextUtils.isEmpty(imprintValue)) {
                                        TrackLog.d("QtTrackRT", "--->>> [云控]控件类型黑名单配置变化, 重新加载配置: " + imprintValue);
                                        refreshIgnoredComponents();
                                    }
                                }
                            });
                        }
                        ignoreListenerPending = false;
                    }
                } else {
                    // An empty array empties the set and clears the pending flag without
                    // registering a listener in this branch.
                    synchronized (ignoreLock) {
                        ignoredComponents.clear();
                    }
                    ignoreListenerPending = false;
                }
            } else {
                // With no value yet, only the listener is registered, so a value that arrives
                // later triggers the first load.
                if (ignoreListenerPending) {
                    CloudConfig.get(applicationContext).addListener("codelessIgnoreComponent", new CloudConfig.ImprintListener() {
                        @Override
                        public void onImprintValueChanged(String imprintKey, String imprintValue) {
                            if (!TextUtils.isEmpty(imprintValue)) {
                                TrackLog.d("QtTrackRT", "--->>> [云控]控件类型黑名单配置变化, 重新加载配置: " + imprintValue);
                                refreshIgnoredComponents();
                            }
                        }
                    });
                }
                ignoreListenerPending = false;
            }
        } catch (Throwable ex) {
        }
    }

    //加载采样率配置
    private static void loadSamplingRates() {
        try {
            final Context applicationContext = SdkContext.get();
            //版本号
            String latest;
            // The cache holds the last fetched response: a JSON object whose "data" array lists
            // items with "eventIds" and "samplingRate".
            String cached = readCachedConfig(applicationContext);
            if (!TextUtils.isEmpty(cached)) {
                JSONObject remoteConfig = null;
                try {
                    remoteConfig = new JSONObject(cached);
                } catch (JSONException e) {
                    // On a parse failure the table is left as it was, but the listener is still
                    // registered and the version check below still runs.
                    registerSamplingListener(applicationContext);
                }
                // A missing "data" array leaves the table untouched.
                JSONArray samplingArray = remoteConfig == null ? null : remoteConfig.optJSONArray("data");
                if (samplingArray != null) {
                    if (samplingArray.length() > 0) {
                        synchronized (samplingLock) {
                            samplingRates.clear();
                        // eventId and rate persist across items, so an item missing a key reuses
                        // the previous item's value: with
                        // [{eventIds:[a],samplingRate:0.5},{eventIds:[b]}], b also gets 500000.
                        JSONArray eventId = null;
                        Double rate = 0.0;
                        JSONObject item;
                        for (int i = 0; i < samplingArray.length(); i++) {
                            try {
                                item = samplingArray.getJSONObject(i);
                                if (item != null) {
                                    if (item.has("eventIds")) {
                                        eventId = item.optJSONArray("eventIds");
                                    }
                                    if (item.has("samplingRate")) {
                                        rate = item.optDouble("samplingRate");
                                    }
                                    // An item seen before any "eventIds" passes a null array, so
                                    // putSamplingRates skips it.
                                    putSamplingRates(eventId, rate);
                                }
                            } catch (JSONException e) {
                                continue;
                            }
                        }
                        }
                        registerSamplingListener(applicationContext);
                    } else {
                        // An empty "data" array clears the table without registering the listener.
                        synchronized (samplingLock) {
                            samplingRates.clear();
                        }
                    }
                }
                String cloudKey = "eventSamplingRateVersion";
                latest = CloudConfig.get(applicationContext).getString(cloudKey, "");
                // The saved value is the raw Base64 version string, and the comparison ignores
                // case; an equal version means the cache is current and nothing is fetched.
                if (!TextUtils.isEmpty(latest) && !getLastRequestPath(applicationContext).equalsIgnoreCase(latest)) {
                    byte[] sourceBytes = Base64.decode(latest.getBytes(), Base64.DEFAULT);
                    String path = new String(sourceBytes);
                    requestSamplingConfig(applicationContext, latest, path);
                }
            } else {
                // With no cache, the config is fetched at once if a version is known. The listener
                // is registered in any case, so a later version is fetched even if this request
                // fails or no version is known yet.
                String cloudKey = "eventSamplingRateVersion";
                // Unlike the cached branch, this branch skips the saved-version comparison, so any
                // known version is fetched.
                latest = CloudConfig.get(applicationContext).getString(cloudKey, "");
                if (!TextUtils.isEmpty(latest)) {
                    byte[] sourceBytes = Base64.decode(latest.getBytes(), Base64.DEFAULT);
                    String path = new String(sourceBytes);
                    requestSamplingConfig(applicationContext, latest, path);
                }
                registerSamplingListener(applicationContext);
            }
        } catch (Throwable ex) {
        }
    }

    /**
     * The callback fetches on every non-empty value without comparing it to the saved version.
     */
    private static void registerSamplingListener(final Context applicationContext) {
        if (samplingListenerPending) {
            CloudConfig.get(applicationContext).addListener("eventSamplingRateVersion", new CloudConfig.ImprintListener() {
                @Override
                public void onImprintValueChanged(String imprintKey, String imprintValue) {
                    if (!TextUtils.isEmpty(imprintValue)) {
                        TrackLog.d("QtTrackRT", "--->>> [云控]采样率配置变化, 重新请求配置数据: " + imprintValue);
                        byte[] sourceBytes = Base64.decode(imprintValue.getBytes(), Base64.DEFAULT);
                        String path = new String(sourceBytes);
                        requestSamplingConfig(applicationContext, imprintValue, path);
                    }
                }
            });
        }
        samplingListenerPending = false;
    }

    /**
     * Logs the whole table on each call; returns true when at least one rate is stored.
     */
    public static boolean hasSamplingRates() {
        synchronized (samplingLock) {
            TrackLog.d("QtTrackRT", "--->>> samplingRateTable: " + samplingRates);
            if (samplingRates.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the file decoded as UTF-8, or null when the file is absent or reading throws.
     */
    private static String readCachedConfig(Context applicationContext) {
        File file = new File(applicationContext.getFilesDir(), "qt_remote_cache.cfg");
        if (file.exists()) {
            synchronized (cacheLock) {
                try {
                    FileInputStream is = new FileInputStream(file);
                    byte[] bytes = StreamUtils.readBytes(is);
                    StreamUtils.closeQuietly(is);
                    return new String(bytes, "UTF-8");
                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Falls back to an empty string when the key is missing or the read throws, which keeps the
     * equalsIgnoreCase call on it usable.
     */
    private static String getLastRequestPath(Context applicationContext) {
        String lastPath = "";
        try {
            SharedPreferences preferences = applicationContext.getApplicationContext().getSharedPreferences("qt_last_cfg_path", Context.MODE_PRIVATE);
            lastPath = preferences.getString("last_request_path", "");
        } catch (Throwable ex) {
        }
        return lastPath;
    }

    /**
     * Runs on TaskRunner, so the caller returns before the response arrives; the URL is the
     * primary domain followed by the decoded path.
     */
    private static void requestSamplingConfig(final Context applicationContext, final String version, final String path) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                final Context appContext = applicationContext.getApplicationContext();
                String url = QtConfigure.getPrimaryDomain() + path;
                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json");
                HttpClient connection = new HttpClient(url, HttpClient.Method.GET, header, new ResponseCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        TrackLog.d("QtTrackRT", "--->>> request : onRequestFailed: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty response writes no cache and saves no version, but the table is
                        // still reloaded.
                        if (!TextUtils.isEmpty(response)) {
                            writeCachedConfig(appContext, response);
                            // The version is saved before the refresh, so the reload finds it
                            // equal to CloudConfig's value and does not request again.
                            saveLastRequestPath(appContext, version);//本地记录云控Path
                        }
                        refreshSamplingRates();
                    }
                });
                connection.request(3000, "");
            }
        });
    }

    /**
     * Events matching no key are always kept. "$$_page_end" takes its rate from pageName, and any
     * other event from eventId. An event present only as a page name therefore looks up a null
     * rate and is kept.
     */
    public static boolean shouldSample(String eventId, String pageName) {
        synchronized (samplingLock) {
            TrackLog.d("QtTrackRT", "--->>> pageName: " + pageName);
            TrackLog.d("QtTrackRT", "--->>> eventId: " + eventId);
            if (samplingRates.containsKey(eventId) || samplingRates.containsKey(pageName)) {
                Integer rate;
                if ("$$_page_end".equals(eventId)) {
                    rate = samplingRates.get(pageName);
                } else {
                    rate = samplingRates.get(eventId);
                }
                if (rate == null) {
                    return true;
                } else if (rate == 0) {
                    return false;
                } else if (1000000 == rate) {
                    return true;
                }
                final int M = 1000000;
                // nextInt(M + 1) draws from 0 to 1000000 inclusive; with rate 250000, 250001 of
                // those 1000001 values pass, about 25%. Rates above one million always pass, and
                // negative rates never do.
                int randNum = (new Random()).nextInt(M + 1);
                if (randNum <= rate) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Deletes any old file and writes the new content under cacheLock; failures are swallowed.
     */
    private static void writeCachedConfig(Context applicationContext, String content) {
        try {
            synchronized (cacheLock) {
                File file = new File(applicationContext.getFilesDir(), "qt_remote_cache.cfg");
                if (file.exists()) {
                    file.delete();
                }
                StreamUtils.writeString(file, content);
            }
        } catch (Throwable ignore) {
        }
    }

    private static void saveLastRequestPath(Context applicationContext, String version) {
        try {
            SharedPreferences preferences = applicationContext.getApplicationContext().getSharedPreferences("qt_last_cfg_path", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit().putString("last_request_path", version);
            // commit writes synchronously, so the version is stored before the refresh that
            // follows in onResponse.
            editor.commit();
        } catch (Throwable ex) {
        }
    }

    /**
     * Registers the two listeners, then loads ignored components and sampling rates in that order;
     * only the network fetch leaves the calling thread.
     */
    private RemoteConfigManager() {
        new ArrayList<>();
        new ArrayList<>();
        delegate = new DefaultDelegate();
        ListenerRegistry.addListener(new NoopListener());
        ListenerRegistry.addListener(new StubListener());
        loadIgnoredComponents();//加载忽略的控件类型
        loadSamplingRates();//加载采样率配置
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public boolean getEnabledFlag() {
        return enabled;
    }

    private static class InstanceHolder {
        private static final RemoteConfigManager instance = new RemoteConfigManager();
    }
}

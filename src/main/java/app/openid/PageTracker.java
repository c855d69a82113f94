/*
 * Turns activity lifecycle callbacks into page-view events. A single instance registers its own
 * callbacks with the Application, plus a SearchAnchorAdapter carrying ForegroundStayTracker and
 * ColdLaunchTracker. On resume, startPage stores a start record keyed by "package.localClassName".
 * On pause, a task posted to the handler runs endPage, which takes that record, builds a JSON
 * event with duration, names and URLs, and appends it to the static eventCache; flush later swaps
 * the cache out and sends it. Three other listeners are forwarded the created, resumed and paused
 * callbacks. The Application must be known at the first getInstance call, since the constructor
 * runs once.
 */
package app.openid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.quick.qt.commonsdk.QtConfigure;
import com.quick.qt.commonsdk.context.SdkContext;
import com.quick.qt.commonsdk.log.TrackLog;
import com.quick.qt.commonsdk.sender.EventSender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sampling.CacheRecord;
import app.sampling.PageTitles;
import app.sampling.RequestInfo;
import app.sampling.SessionState;
import app.AppInfo;
import app.EventDispatcher;
import app.SdkConfig;
import app.TrackModes;
import app.listener.UtmListener;
import app.session.SdkBootstrap;
import app.session.SessionListener;
import app.session.SessionTracker;

/**
 * 页面及行为数据采集分发
 */
@TargetApi(14)
public class PageTracker {

    /**
     * Key of the page last started, as "package.localClassName"; written by startPage and
     * trackPageResume, read by endPage and the pause task.
     */
    public static String currentPage;
    /**
     * Finished page events waiting for flush; every access holds eventCacheLock, and flush
     * replaces the array rather than emptying it.
     */
    private static JSONArray eventCache = new JSONArray();
    private static Object eventCacheLock = new Object();
    private static Application application = null;
    public static TrackModes.Mode trackMode = TrackModes.Mode.AUTO;
    /**
     * Cleared by the first resume when the "header_first_resume" switch is on; until then pauses
     * are dropped.
     */
    private static boolean firstResumePending = true;
    private static Object firstResumeLock = new Object();
    /**
     * Start records per page key, guarded by synchronizing on the map itself; a second start of
     * the same key replaces the earlier record and its time.
     */
    private final Map<String, CacheRecord> pageStartRecords = new HashMap<>();

    private static LifecycleListener foregroundListener = new SessionListener();
    private static LifecycleListener pageStayListener = new UtmTracker();
    private static LifecycleListener utmListener = new UtmListener();

    private static SearchAnchorAdapter lifecycleListenerSet = SearchAnchorAdapter.getInstance();
    private static HashSet<String> ignoredPages = new HashSet<>();

    private Handler handler = null;
    private boolean callbacksRegistered = false;
    /**
     * When set, the next resume may only adopt the page as currentPage instead of starting a
     * record; see trackPageResume.
     */
    boolean pendingFirstPage = false;
    private SessionTracker sessionTracker = SdkBootstrap.getInstance();

    public boolean isCallbacksRegistered() {
        return callbacksRegistered;
    }

    private static class InstanceHolder {
        private static final PageTracker INSTANCE = new PageTracker();
    }

    public static synchronized PageTracker getInstance(final Context context) {
        // Only the first non-null Activity or Application context fills application; other Context
        // types are ignored, and later calls cannot change it.
        if (PageTracker.application == null && context != null) {
            if (context instanceof Activity) {
                PageTracker.application = ((Activity) context).getApplication();
            } else if (context instanceof Application) {
                PageTracker.application = (Application) context;
            }
        }
        // The holder class is first loaded here, after application is assigned, so the constructor
        // sees it; if the first call gives no usable context, callbacks are never registered.
        return InstanceHolder.INSTANCE;
    }

    private PageTracker() {
        synchronized (this) {
            if (application != null) {
                if (handler == null) {
                    // The no-argument Handler binds to the calling thread's Looper, so the
                    // deferred pause work later runs on that thread.
                    handler = new Handler();
                }
                // Instance field initialisers, including lifecycleCallbacks, run before this
                // constructor body, so the callback object is ready here.
                registerCallbacks();
            }
        }
    }

    /**
     * Created and resumed callbacks go straight to the three listeners, while paused work is
     * deferred to the handler.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            pageStayListener.onActivityCreated(activity, bundle);
            utmListener.onActivityCreated(activity, bundle);
            foregroundListener.onActivityCreated(activity, bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(final Activity activity) {
            if (QtConfigure.isSwitchOn("header_first_resume")) {
                TrackLog.d("QtTrackRT", "--->>> onActivityResumed: FirstResumeTrigger enabled.");
                synchronized (firstResumeLock) {
                    if (firstResumePending) {
                        firstResumePending = false;
                    }
                }
                // Both switch states reach trackPageResume; the switch only decides whether the
                // first resume opens the gate checked in onActivityPaused.
                trackPageResume(activity);
            } else {
                TrackLog.d("QtTrackRT", "--->>> onActivityResumed: FirstResumeTrigger disabled.");
                trackPageResume(activity);
            }
            pageStayListener.onActivityResumed(activity);
            utmListener.onActivityResumed(activity);
            foregroundListener.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            if (QtConfigure.isSwitchOn("header_first_resume")) {
                TrackLog.d("QtTrackRT", "--->>> onActivityPaused: FirstResumeTrigger enabled.");
                synchronized (firstResumeLock) {
                    if (firstResumePending) {
                        // With the switch on, a pause before any resume is dropped entirely,
                        // including the listener forwarding below.
                        return;
                    }
                }
            } else {
                TrackLog.d("QtTrackRT", "--->>> onActivityPaused: FirstResumeTrigger disabled.");
            }
            if (trackMode != TrackModes.Mode.AUTO) {
                return;
            }
            // The key is computed now, before posting, so the task compares against the paused
            // activity even though it runs later.
            final String page = activity.getPackageName() + "." + activity.getLocalClassName();
            final Context context = activity.getApplicationContext();
            if (handler != null) {
                // The three listeners get their pause calls only inside this task, so they get
                // none in non-AUTO mode or without a handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TrackLog.d("QtTrackRT", "--->>> call offerManualPageUrl in onActivityPaused. url = " + currentPage);
                        if (SdkConfig.manualPageUrlEnabled) {
                            Map<String, Object> map = EventDispatcher.getUrlProperties(context);
                            if (map != null && map.containsKey("url")) {
                                String url = (String) map.get("url");
                                if (TextUtils.isEmpty(url)) {
                                    EventDispatcher.offerManualPageUrl(context, currentPage);
                                } else if (url.contains("|")) {
                                    // url 以 "|" 分隔时，前缀与当前页面不同才重新设置
                                    String temp = url.substring(0, url.indexOf("|"));
                                    // Example: url "com.app.Main|x" with page "com.app.main"
                                    // matches case-insensitively, so the URL is kept.
                                    if (!page.equalsIgnoreCase(temp)) {
                                        EventDispatcher.offerManualPageUrl(context, currentPage);
                                    }
                                } else {
                                    EventDispatcher.offerManualPageUrl(context, currentPage);
                                }
                            }
                        } else {
                            EventDispatcher.offerManualPageUrl(context, currentPage);
                        }
                        // endPage must follow the URL update above, because it reads the same URL
                        // properties into the event.
                        endPage(activity);
                        EventDispatcher.getInstance().onPageEnd();
                        pendingFirstPage = false;
                        pageStayListener.onActivityPaused(activity);
                        utmListener.onActivityPaused(activity);
                        foregroundListener.onActivityPaused(activity);
                    }
                });
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (trackMode != TrackModes.Mode.AUTO) {
                return;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    private void trackPageResume(Activity activity) {
        // Only AUTO mode tracks pages. Example: package "com.example" and local class
        // "ui.MainActivity" give "com.example.ui.MainActivity".
        if (trackMode == TrackModes.Mode.AUTO && activity != null) {
            final String url = activity.getPackageName() + "." + activity.getLocalClassName();
            TrackLog.d("QtTrackRT", "--->>> call offerManualEkvUrl in onActivityResumedInner. url = " + url);
            EventDispatcher.offerManualEkvUrl(activity.getApplicationContext(), url);
            sessionTracker.activityResume(url);
            // For a pending first page, an empty currentPage adopts the key without a start
            // record, a different currentPage starts a new page, and the same key does nothing.
            if (pendingFirstPage) {
                pendingFirstPage = false;
                if (!TextUtils.isEmpty(currentPage)) {
                    if (!currentPage.equals(url)) {
                        startPage(activity);
                        synchronized (firstResumeLock) {
                            // onPageStart is called under firstResumeLock, the lock the resume and
                            // pause paths use for firstResumePending.
                            EventDispatcher.getInstance().onPageStart();
                        }
                    }
                } else {
                    currentPage = url;
                }
            } else {
                startPage(activity);
                synchronized (firstResumeLock) {
                    EventDispatcher.getInstance().onPageStart();
                }
            }
        }
    }

    /**
     * 记录页面开始时间及页面信息
     */
    private void startPage(Activity activity) {
        // currentPage is set before the ignore check, so endPage later sees the same ignored key
        // and drops it.
        currentPage = activity.getPackageName() + "." + activity.getLocalClassName();
        if (ignoredPages.contains(currentPage)) {
            TrackLog.d("QtTrackRT", "--->>> onPageStart:自动页面采集 忽略页面: " + currentPage);
            return;
        }
        synchronized (pageStartRecords) {
            String referrer_anchor = SessionState.getReferrer();
            // The record starts with the current time, the session referrer and an empty string; a
            // RequestInfo activity may override its key, value and params.
            CacheRecord record = new CacheRecord(System.currentTimeMillis(), referrer_anchor, "");
            if (activity instanceof RequestInfo) {
                RequestInfo csActivity = (RequestInfo) activity;
                String anchorName = csActivity.getPageName();
                String anchorUri = csActivity.getRefPageName();
                Map<String, String> extras = csActivity.getPageProperties();
                if (!TextUtils.isEmpty(anchorName)) {
                    record.setKey(anchorName);
                }
                if (!TextUtils.isEmpty(anchorUri)) {
                    record.setValue(anchorUri);
                }
                if (extras != null && extras.size() > 0) {
                    // Extras are copied, so later changes to the activity's map do not alter the
                    // stored record.
                    Map<String, String> copy = new HashMap<>();
                    copy.putAll(extras);
                    record.setParams(copy);
                }
                pageStartRecords.put(currentPage, record);
                if (!TextUtils.isEmpty(anchorName)) {
                    SessionState.onAppStart(anchorName);
                }
                SessionState.setSession(currentPage);
            } else {
                pageStartRecords.put(currentPage, record);
                SessionState.setSession(currentPage);
            }
        }
    }

    private void endPage(Activity activity) {
        try {
            long start = 0;
            long duration = 0;
            String anchorName = "";
            String anchorUri = "";
            Map<String, String> extras = null;
            Context context = SdkContext.get();
            synchronized (pageStartRecords) {
                // If no page was started yet, the paused activity's key is used.
                if (currentPage == null && activity != null) {
                    currentPage = activity.getPackageName() + "." + activity.getLocalClassName();
                }
                if (ignoredPages.contains(currentPage)) {
                    TrackLog.d("QtTrackRT", "--->>> onPageEnd:自动页面采集 忽略页面: " + currentPage);
                    pageStartRecords.remove(currentPage);
                    return;
                }
                // Without a record, start and duration stay 0 and the names stay empty, yet an
                // event is still built and cached.
                if (!TextUtils.isEmpty(currentPage) && pageStartRecords.containsKey(currentPage)) {
                    CacheRecord cacheRecord = pageStartRecords.get(currentPage);
                    if (cacheRecord != null) {
                        start = cacheRecord.getTimestamp();
                        anchorName = cacheRecord.getKey();
                        anchorUri = cacheRecord.getValue();
                        extras = cacheRecord.getParams();
                        // Example: start 1,000,000 and now 1,004,500 give a duration of 4,500 ms.
                        duration = System.currentTimeMillis() - start;
                        pageStartRecords.remove(currentPage);
                    }
                }
            }
            synchronized (eventCacheLock) {
                try {
                    JSONObject event = new JSONObject();
                    if (!TextUtils.isEmpty(anchorName)) {
                        event.put("page_name", anchorName);
                    } else {
                        event.put("page_name", "");
                    }

                    event.put("duration", duration);
                    event.put("page_start", start);
                    event.put("track_type", Integer.toString(1));

                    // The SDK's current URL is written first but replaced at the later url put; it
                    // is still passed to SessionState.onAppStop.
                    String curr_anchorUri = SdkBootstrap.getInstance().getCurrentUrl();
                    if (!TextUtils.isEmpty(curr_anchorUri)) {
                        event.put("url", curr_anchorUri);
                    }
                    event.put("ref_url", "");
                    if (!TextUtils.isEmpty(anchorUri)) {
                        event.put("ref_page_name", anchorUri);
                    } else {
                        event.put("ref_page_name", "");
                    }
                    String title = PageTitles.getTitle(activity);
                    if (TextUtils.isEmpty(title)) {
                        event.put("page_title", "");
                    } else {
                        event.put("page_title", title);
                    }
                    event.put("element_type", "Activity");
                    if (extras != null && extras.size() > 0) {
                        //kv->json
                        JSONObject copy = new JSONObject();
                        for (Map.Entry<String, String> entry : extras.entrySet()) {
                            String key = entry.getKey();
                            String value = extras.get(key);
                            copy.put(key, value);
                        }
                        event.put("cusp", copy);
                    }
                    /*
                    记录ref_url和 url 字段
                     */
                    String ref_url = "";
                    String url = "";
                    Map<String, Object> dynamicSuperProperties = EventDispatcher.getUrlProperties(context);
                    if (dynamicSuperProperties != null) {
                        if (dynamicSuperProperties.containsKey("ref_url")) {
                            ref_url = (String) dynamicSuperProperties.get("ref_url");
                        }
                        if (dynamicSuperProperties.containsKey("url")) {
                            url = (String) dynamicSuperProperties.get("url");
                        }
                    }
                    // With no url, ref_url is promoted: ref_url "A" and url "" become url "A" and
                    // ref_url "".
                    if (TextUtils.isEmpty(url)) {
                        url = ref_url;
                        ref_url = "";
                    }
                    event.put("ref_url", ref_url);
                    event.put("url", url);
                    // Empty names fall back to the resolved URLs, overwriting the blank values put
                    // earlier.
                    if (TextUtils.isEmpty(anchorName)) {
                        event.put("page_name", url);
                    }
                    if (TextUtils.isEmpty(anchorUri)) {
                        event.put("ref_page_name", ref_url);
                    }
                    // Any exception before this put drops the event silently; the session updates
                    // below run only after an event is cached.
                    eventCache.put(event);
                    if (!TextUtils.isEmpty(anchorName)) {
                        //记录当前页面
                        SessionState.onAppResume(anchorName);
                    } else {
                        SessionState.onAppResume(currentPage);
                    }
                    SessionState.onAppStop(curr_anchorUri);
                } catch (Throwable t) {
                    //ignore
                }
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Swaps the cache under the lock and sends outside it, so new events can be cached during
     * sending.
     */
    public static void flush(Context context) {
        if (null == context) {
            return;
        }
        try {
            String data;
            JSONArray toSend;
            synchronized (eventCacheLock) {
                data = eventCache.toString();
                eventCache = new JSONArray();
            }
            // An empty array still serialises as "[]", so the length check on the re-parsed array
            // is what prevents sending nothing.
            if (data.length() > 0) {
                toSend = new JSONArray(data);
                if (toSend.length() > 0) {
                    EventSender.send(context, 4118, AppInfo.getInstance(context), toSend);
                }
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    private void registerCallbacks() {
        //更方便的实现Application#registerActivityLifecycleCallbacks这个方法，同时支持多个listener。
        if (!callbacksRegistered) {
            // The flag is set first, so repeated calls register nothing twice.
            callbacksRegistered = true;
            if (application != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    // Both trackers are attached before the adapter is registered, so they are in
                    // place before it sees any callback.
                    lifecycleListenerSet.addListener(ForegroundStayTracker.getInstance());
                    lifecycleListenerSet.addListener(ColdLaunchTracker.getInstance());
                    application.registerActivityLifecycleCallbacks(lifecycleListenerSet);
                }
            }
        }
    }
}

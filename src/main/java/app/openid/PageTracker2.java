/*
 * Tracks page views through a process-wide singleton. pageBegin opens a timed record per page
 * name, and pageEnd closes it and sends a $$_page_end event through EventDispatcher, either at
 * once or after a delay, carrying duration, referrer fields and any pending page parameters. Small
 * bounded queues hold the previous and current page name, page URL and event URL, plus three spm
 * values; index 0 is the older entry. pageEnd sends nothing until init has supplied a context, and
 * short views also need init's Handler. Parameters given to setNextPageParams are moved over by
 * the next pageBegin and consumed by the following pageEnd.
 */
package app.openid;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.EventDispatcher;
import com.quick.qt.commonsdk.log.TrackLog;

public class PageTracker2 {
    private Object pageLock = new Object();

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates the single
     * instance lazily and once.
     */
    private static class InstanceHolder {
        private static final PageTracker2 instance = new PageTracker2();
    }

    public static PageTracker2 getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * Per-page state: the wall-clock start time in milliseconds, the elapsedRealtime value at
     * begin for measuring duration, and the page's own arguments.
     */
    private class PageRecord {
        private Long startTime;
        private Long beginElapsed;
        private Map<String, Object> params;

        public PageRecord(Long startTime, Long beginElapsed, Map<String, Object> params) {
            this.startTime = startTime;
            this.beginElapsed = beginElapsed;
            this.params = params;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public long getBeginElapsed() {
            return this.beginElapsed;
        }

        public Map<String, Object> getParams() {
            return this.params;
        }

        /**
         * Returns a new map with the same entries; the values themselves are shared with the
         * record.
         */
        public Map<String, Object> copyParams() {
            Map<String, Object> copyParams = new HashMap<String, Object>();
            if (this.params.size() > 0) {
                for (Map.Entry<String,Object> entry : this.params.entrySet()) {
                    String key = entry.getKey();
                    copyParams.put(key, this.params.get(key));
                }
            }
            return copyParams;
        }
    }
    /**
     * Open page records keyed by page name. A name has at most one open record, and pageEnd
     * removes it.
     */
    private final Map<String, PageRecord> pageStates = new HashMap<String, PageRecord>();

    private Object paramsLock = new Object();
    /**
     * nextPageParams collects values from setNextPageParams until pageBegin moves them to
     * lastPageParams. takeLastPageParams then hands them to the next pageEnd that builds an event,
     * and clears them.
     */
    private Map<String, Object> nextPageParams = null;
    private Map<String, Object> lastPageParams = null;

    private Object pageNameLock = new Object();
    /**
     * Capacity 2: index 0 is read as ref_page_name (the previous page) and index 1 as page_name
     * (the current page).
     */
    private BoundedQueue<String> pageNameQueue = new BoundedQueue<String>(2);
    private Object pageUrlLock = new Object();
    /**
     * Same two-slot layout for page URLs and event URLs: index 0 becomes ref_url and index 1
     * becomes url.
     */
    private BoundedQueue<String> pageUrlQueue = new BoundedQueue<String>(2);
    private Object ekvUrlLock = new Object();
    private BoundedQueue<String> ekvUrlQueue = new BoundedQueue<String>(2);
    private Object spmLock = new Object();
    /**
     * Three slots, read as spm-pre, spm-url and spm-cnt in that order.
     */
    private BoundedQueue<String> spmQueue = new BoundedQueue<String>(3);
    private Context appContext = null;
    private Handler handler = null;

    private void sendEvent(Context context, String evtId, Map<String, Object> args, Map<String, Object> referrerParams, Map<String, Object> pageParams) {
        // Any Throwable from the dispatcher is caught and dropped, so a failed send never reaches
        // the caller.
        try {
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            dispatcher.dispatch(context, evtId, args, -1L, referrerParams, pageParams, null);
        } catch (Throwable ex){
        }
    }

    // Very short page views are reported after a delay instead of immediately.
    private void fireEndEvent(String pvTime, Map<String, Object> referrerParams, Map<String, Object> args, Map<String, Object> pageParams) {
        long pvMillis = 0;
        final Map<String,Object> endArgs = args;
        final Map<String,Object> endReferrerParams = referrerParams;
        final Map<String,Object> endPageParams = pageParams;

        try {
            // A duration that is not a number counts as 0, so it takes the delayed path.
            pvMillis = Long.parseLong(pvTime);
        } catch (NumberFormatException ex) {
            pvMillis = 0;
        }

        // Example: a duration of 150 is under 200, so the event is posted to run 500 ms later; a
        // duration of 1200 is sent at once. If init has not created the handler, a short view
        // sends nothing.
        if (pvMillis < 200) {
            if (this.handler != null) {
                TrackLog.d("QtTrackRT", "--->>> fireEvent delay...");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TrackLog.d("QtTrackRT", "--->>> really fireEvent $$_page_end ...");
                        // Reads appContext when the runnable runs, not when it was posted.
                        sendEvent(PageTracker2.this.appContext, "$$_page_end",  endArgs, endReferrerParams, endPageParams);
                    }
                }, 500);
            }
        } else {
            TrackLog.d("QtTrackRT", "--->>> directly fireEvent $$_page_end ...");
            sendEvent(appContext, "$$_page_end", endArgs, endReferrerParams, endPageParams);
        }
    }

    /**
     * Copies the map before adding $$_ignore=1, which leaves the caller's map untouched.
     */
    private Map<String, Object> withIgnoreFlag(Map<String, Object> args) {
        Map<String, Object> argsWithIgnore = new HashMap<String, Object>(args);
        argsWithIgnore.put("$$_ignore", "1");
        return argsWithIgnore;
    }

    /**
     * Each queue is read under its own lock, so the three groups are not one atomic snapshot. A
     * missing slot maps to null. pageUrlQueue starts empty, so url stays null until two URLs have
     * been offered.
     */
    private Map<String, Object> buildReferrerParams() {
        Map<String, Object> refs = new HashMap<String, Object>();
        String ref_page_name = null;
        String page_name = null;
        synchronized (this.pageNameLock) {
            ref_page_name = this.pageNameQueue.get(0);
            page_name = this.pageNameQueue.get(1);
        }

        String ref_url = null;
        String url = null;
        synchronized (this.pageUrlLock) {
            ref_url = this.pageUrlQueue.get(0);
            url = this.pageUrlQueue.get(1);
        }

        String spm_pre = null;
        String spm_url = null;
        String spm_cnt = null;
        synchronized (this.spmLock) {
            spm_pre = this.spmQueue.get(0);
            spm_url = this.spmQueue.get(1);
            spm_cnt = this.spmQueue.get(2);
        }

        refs.put("ref_page_name", ref_page_name);
        refs.put("page_name", page_name);
        refs.put("ref_url", ref_url);
        refs.put("url", url);

        refs.put("spm-pre", spm_pre);
        refs.put("spm-url", spm_url);
        refs.put("spm-cnt", spm_cnt);
        return refs;
    }

    /**
     * Returns the pending parameters and clears them, so each set is attached to at most one end
     * event.
     */
    private Map<String, Object> takeLastPageParams() {
        Map<String, Object> params = null;
        synchronized (paramsLock) {
            params = this.lastPageParams;
            this.lastPageParams = null;
        }
        return params;
    }

    private PageTracker2() {
        // The loop offers two empty names. At i == 2 it fills the event-URL queue with two empty
        // strings and the spm queue with three, then returns. After construction, pageNameQueue is
        // ["", ""], ekvUrlQueue is ["", ""], spmQueue is ["", "", ""], and pageUrlQueue is empty.
        for (int i = 0; i < 3;) {
            synchronized (pageNameLock) {
                pageNameQueue.offer("");
            }
            ++i;
            if (i == 2) {
                for (int j = 0; j < 2;) {
                    synchronized (ekvUrlLock) {
                        ekvUrlQueue.offer("");
                    }
                    ++j;
                }
                for (int k = 0; k < 3;) {
                    synchronized (spmLock) {
                        spmQueue.offer("");
                    }
                    ++k;
                }
                return;
            }
        }
    }

    /**
     * The Handler is created once with no arguments. It binds to the Looper of the thread that
     * first calls init, and delayed end events run on that thread; on a thread without a Looper,
     * the constructor throws.
     */
    public void init(Context context) {
        this.appContext = context;
        if (this.handler == null) {
            this.handler = new Handler();
        }
    }

    public void onPageEnd(Context context, String actualName) {
        pageEnd(context, actualName);
    }

    public void onPageBegin(String actualName, String pageNameEx, String spmPre, Map<String, Object> args) {
        pageBegin(actualName, pageNameEx, spmPre, args);
    }

    public void setPageProperty(String pageName, Map<String, Object> args) {
        TrackLog.d("QtTrackRT", "--->>> really setPageProperty for page: " + pageName);
        this.updatePageParams(pageName, args);
    }

    /**
     * Null or empty input clears the pending params. Otherwise the entries merge into the pending
     * map, and a new map is started if none is held. Setting {a=1} and then {b=2} leaves {a=1,
     * b=2} for the next pageBegin.
     */
    public void setNextPageParams(Map<String, Object> params) {
        synchronized (paramsLock) {
            if (params != null && params.size() > 0) {
                if (this.nextPageParams == null || this.nextPageParams.size() == 0) {
                    this.nextPageParams = new HashMap<String, Object>();
                }
                this.nextPageParams.putAll(params);
                TrackLog.d("QtTrackRT", "mNextPageParams" + nextPageParams);
            } else {
                this.nextPageParams = null;
            }
        }
    }

    public void pageEnd(Context context, String actualName) {
        TrackLog.d("QtTrackRT", "pageEnd: " + actualName);

        // Null or empty names are ignored, as in pageBegin.
        if (TextUtils.isEmpty(actualName)) {
            return;
        }
        try {
            synchronized (this.pageLock) {
                if (this.pageStates.containsKey(actualName)) {
                    // Without a context from init no event is built, but the record is still
                    // removed below.
                    if (this.appContext != null) {
                        PageRecord state = pageStates.get(actualName);
                        long startTime = state.getStartTime();
                        long beginElapsed = state.getBeginElapsed();
                        // Duration comes from elapsedRealtime, which wall-clock changes do not
                        // affect. A page begun at 10000 and ended at 13500 gives "3500".
                        String pvTime = Long.toString(SystemClock.elapsedRealtime() - beginElapsed);

                        Map<String, Object> referrerParams = buildReferrerParams();
                        Map<String, Object> args = state.copyParams();
                        TrackLog.d("QtTrackRT", "pv args size: " + args.size());
                        args = withIgnoreFlag(args);
                        Map<String, Object> pageParams = null;
                        if (referrerParams != null) {
                            // These overwrite referrer fields. page_name becomes the ended page's
                            // name rather than the queue's current entry, which may already be a
                            // newer page.
                            referrerParams.put("track_type", Integer.toString(0));
                            referrerParams.put("page_start", startTime);
                            referrerParams.put("duration", pvTime);
                            referrerParams.put("page_name", actualName);
                            // paramsLock is reentrant, so takeLastPageParams can lock it again
                            // while it is held here.
                            synchronized (this.paramsLock) {
                                pageParams = takeLastPageParams();
                                this.fireEndEvent(pvTime, referrerParams, args, pageParams);
                            }
                        }
                    }
                    this.pageStates.remove(actualName);
                }
            }
        } catch (Throwable ex) {
        }
    }

    /**
     * Writes slot 1. The next offer in pageBegin shifts it into slot 0, where it is read as
     * spm-pre.
     */
    void pushSpmPre(String spmPre) {
        synchronized (this.spmLock) {
            this.spmQueue.set(1, spmPre);
        }
    }

    public void pageBegin(String actualName, String pageNameEx, String spmPre, Map<String, Object> args) {
        if (TextUtils.isEmpty(actualName)) {
            return;
        }
        TrackLog.d("QtTrackRT", "pageBegin: " + actualName);

        synchronized (this.pageLock) {
            // A second begin for the same name discards the open record, so the earlier view never
            // produces an end event.
            if (this.pageStates.containsKey(actualName)) {
                this.pageStates.remove(actualName);
            }
            Long startTime = System.currentTimeMillis();
            Long beginElapsed = SystemClock.elapsedRealtime();

            // Pending spm values must be pushed before pageNameEx is offered. Example: spm queue
            // [p, u, c] with spm-pre X and spm-url Y pending becomes [p, X, Y] after the pushes.
            // Offering pageNameEx Z then gives [X, Y, Z], which is read as spm-pre X, spm-url Y
            // and spm-cnt Z.
            synchronized (this.paramsLock) {
                if (this.nextPageParams != null) {
                    String front_spm = (String)nextPageParams.get("spm-pre");
                    if (!TextUtils.isEmpty(front_spm)) {
                        this.pushSpmPre(front_spm);
                    }
                    String spm_url = (String)nextPageParams.get("spm-url");
                    if (!TextUtils.isEmpty(spm_url)) {
                        this.pushSpmUrl(spm_url);
                    }

                    // The pending params become pageParams for this page's end event.
                    this.lastPageParams = this.nextPageParams;
                    this.nextPageParams = null;
                }
            }

            // Offering evicts the oldest name. With [A, B], beginning C leaves [B, C], so B
            // becomes ref_page_name.
            synchronized (pageNameLock) {
                if (TextUtils.isEmpty(actualName)) {
                    this.pageNameQueue.offer("");
                } else {
                    this.pageNameQueue.offer(actualName);
                }
            }

            synchronized (spmLock) {
                if (TextUtils.isEmpty(pageNameEx)) {
                    this.spmQueue.offer("");
                } else {
                    this.spmQueue.offer(pageNameEx);
                }
            }

            TrackLog.i("QtTrackRT", "--->>> pv_ref_url: " + this.pageUrlQueue.get(0) + ";  pv_url: " + this.pageUrlQueue.get(1) + ";");
            TrackLog.i("QtTrackRT", "--->>> ekv_ref_url: " + this.ekvUrlQueue.get(0) + ";  ekv_url: " + this.ekvUrlQueue.get(1) + ";");

            // The record keeps its own copy of args, so later changes to the caller's map do not
            // reach it; updatePageParams changes this copy.
            Map<String, Object> newParams = new HashMap<String, Object>();
            if (args != null && args.size() > 0) {
                for (Map.Entry<String,Object> entry : args.entrySet()) {
                    String key = entry.getKey();
                    synchronized (this.pageLock) {
                        newParams.put(key, args.get(key));
                    }
                }
            }

            PageRecord state = new PageRecord(startTime, beginElapsed, newParams);
            this.pageStates.put(actualName, state);
        }
    }

    /**
     * Merges into the live map of an open record, overwriting existing keys. Pages that were never
     * begun or have already ended are ignored.
     */
    public void updatePageParams(String pageActualName, Map<String, Object> params) {
        synchronized (this.pageLock) {
            if (this.pageStates.containsKey(pageActualName)) {
                if (params != null && params.size() > 0) {
                    PageRecord state = this.pageStates.get(pageActualName);
                    if (state != null) {
                        Map<String, Object> p = state.getParams();
                        for (Map.Entry<String,Object> entry : params.entrySet()) {
                            String key = entry.getKey();
                            p.put(key, params.get(key));
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes slot 2. The next offer in pageBegin shifts it to slot 1, where it is read as spm-url.
     */
    void pushSpmUrl(String spmUrl) {
        synchronized (this.spmLock) {
            this.spmQueue.set(2, spmUrl);
        }
    }

    /**
     * Example: offering A, B and C leaves [B, C], so getPageUrlParams returns ref_url B and url C.
     */
    public void offerPageUrl(String actualName) {
        TrackLog.d("QtTrackRT", "--->>> call offerPageUrl: " + actualName);
        synchronized (this.pageUrlLock) {
            this.pageUrlQueue.offer(actualName);
        }
    }

    public void offerEkvUrl(String actualName) {
        TrackLog.d("QtTrackRT", "--->>> call offerEkvUrl: " + actualName);
        synchronized (this.ekvUrlLock) {
            this.ekvUrlQueue.offer(actualName);
        }
    }

    /**
     * Slot 1 holds the name from the latest pageBegin, even if that page has since ended.
     */
    public String getCurrentPageName() {
        synchronized (this.pageNameLock) {
            return this.pageNameQueue.get(1);
        }
    }

    public Map<String, Object> getPageParams() {
        Map<String, Object> refs = buildReferrerParams();

        synchronized (pageLock) {
            String pageName = this.getCurrentPageName();
            // If the latest page has already ended and has no open record, page_name is reported
            // as an empty string.
            if (!TextUtils.isEmpty(pageName) && !pageStates.containsKey(pageName)) {
                refs.put("page_name", "");
            }
        }

        return refs;
    }

    /**
     * url is the latest event URL offered and ref_url the one before it. Both are empty strings
     * until offers replace the constructor's entries.
     */
    public Map<String, Object> getEkvUrlParams() {
        Map<String, Object> refs = new HashMap<String, Object>();
        String ref_url = null;
        String url = null;
        synchronized (this.ekvUrlLock) {
            ref_url = this.ekvUrlQueue.get(0);
            url = this.ekvUrlQueue.get(1);
        }
        refs.put("url", url);
        refs.put("ref_url", ref_url);

        return refs;
    }

    /**
     * Works like getEkvUrlParams for page URLs, except that the values are null rather than empty
     * until enough URLs are offered, because this queue starts empty.
     */
    public Map<String, Object> getPageUrlParams() {
        Map<String, Object> refs = new HashMap<String, Object>();
        String ref_url = null;
        String url = null;
        synchronized (this.pageUrlLock) {
            ref_url = this.pageUrlQueue.get(0);
            url = this.pageUrlQueue.get(1);
        }
        refs.put("url", url);
        refs.put("ref_url", ref_url);

        return refs;
    }
}

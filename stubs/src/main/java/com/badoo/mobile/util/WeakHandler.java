// Stand-in for Badoo's android-weak-handler (com.badoo.mobile.util.WeakHandler), written from this project's callers.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A Handler wrapper whose message queue holds only weak references to the posted Runnables and
 * the Callback: they stay alive as long as this WeakHandler does, so a queued task does not keep
 * a finished screen in memory.
 */
public class WeakHandler {
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;
    private final Map<Runnable, WeakRunnable> mRunnables = new IdentityHashMap<>();

    public WeakHandler() {
        mCallback = null;
        mExec = new ExecHandler(defaultLooper(), null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(defaultLooper(), new WeakReference<>(callback));
    }

    public WeakHandler(Looper looper) {
        mCallback = null;
        mExec = new ExecHandler(looper, null);
    }

    /**
     * On a thread with no looper this falls back to the main looper. The library's no-argument
     * constructors use Handler's default looper, which throws on such a thread.
     */
    private static Looper defaultLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public final boolean post(Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable wrapper;
        synchronized (mRunnables) {
            wrapper = mRunnables.remove(r);
        }
        if (wrapper != null) {
            mExec.removeCallbacks(wrapper);
        }
    }

    /** Removes the messages and runnables posted with token; null removes everything. */
    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    /**
     * This is the only message sender in this stub. The library's sendMessage,
     * sendEmptyMessageDelayed and the other senders are absent.
     */
    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        synchronized (mRunnables) {
            // A task posted again reuses its wrapper, so removeCallbacks removes every queued copy.
            WeakRunnable wrapper = mRunnables.get(r);
            if (wrapper == null) {
                wrapper = new WeakRunnable(r, this);
                mRunnables.put(r, wrapper);
            }
            return wrapper;
        }
    }

    private void finished(WeakRunnable wrapper, Runnable r) {
        synchronized (mRunnables) {
            if (mRunnables.get(r) == wrapper && !mExec.hasCallbacks(wrapper)) {
                mRunnables.remove(r);
            }
        }
    }

    private static final class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mCallback == null) {
                return;
            }
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;
        private final WeakReference<WeakHandler> mOwner;

        WeakRunnable(Runnable delegate, WeakHandler owner) {
            mDelegate = new WeakReference<>(delegate);
            mOwner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler owner = mOwner.get();
            if (delegate == null || owner == null) {
                return;
            }
            owner.finished(this, delegate);
            delegate.run();
        }
    }
}

/*
 * Keeps one shared anti-addiction state for the app. It fetches the configuration through a
 * presenter, tracks today's usage in minutes and seconds, and saves that usage per user in shared
 * preferences. It tells registered listeners once the configured limit is reached.
 * requestAntiAddictionInfo fills the wrapper and, when the mode is on, reloads stored usage;
 * callers then feed elapsed seconds into addUsedTime, which saves on each new whole minute and
 * notifies listeners at or past the limit. register must be called before the tagged bus events
 * can refresh or clear the configuration.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionInfo;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionTime;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionUsedTime;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionWrapper;
import com.nordetra.fsapplication.mvp.presenter.AntiAddictionPresenter;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class AntiAddictionManager {
    /**
     * Created lazily on the first getInstance call and returned on every later call.
     */
    private static AntiAddictionManager instance;

    /**
     * Last fetched configuration; it is null before the first successful fetch and after a fetch
     * whose payload is null, and every mode check treats null as off.
     */
    private AntiAddictionWrapper wrapper;

    private List<UsedTimeListener> listeners;
    /**
     * usedSeconds is the running total and usedMinutes is its whole-minute floor, raised only when
     * addUsedTime crosses a minute or loadUsedTime restores a stored value.
     */
    private int usedMinutes = 0;
    private int usedSeconds = 0;

    public static AntiAddictionManager getInstance() {
        if (instance == null) {
            instance = new AntiAddictionManager();
        }
        return instance;
    }

    public interface AntiAddictionCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Builds a fresh presenter on each call and hands it a Message wrapping an inline view, so the
     * result arrives in handleMessage; callback may be null, in which case only the stored state
     * changes.
     */
    public void requestAntiAddictionInfo(final AntiAddictionCallback callback) {
        AntiAddictionPresenter presenter = new AntiAddictionPresenter(ArtUtils.obtainAppComponentFromContext(BaseApplication.getInstance()));
        presenter.getAntiAddicationInfo(Message.obtain(new IView() {
            @Override
            public void showMessage(String message) {

            }

            @Override
            public void handleMessage(Message message) {
                // Code 1001 stores message.obj even when it is null, which clears any earlier
                // configuration and reports failure; any other code leaves the wrapper untouched
                // and reports failure.
                if (1001 == message.what) {
                    AntiAddictionManager.this.wrapper = (AntiAddictionWrapper) message.obj;
                    if (wrapper != null && wrapper.indulge != null && wrapper.indulge.is_open_indulge) {
                        //在需要INDULGE功能时加载用户的已用时间
                        loadUsedTime();
                    }
                    if (wrapper != null) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public <T> AutoDisposeConverter<T> bindAutoDispose() {
                // The owner always reports RESUMED and ignores observers, so no lifecycle event
                // reaches AutoDispose and the ON_DESTROY bound is never hit; no screen's lifecycle
                // cuts the request short.
                AutoDisposeConverter autoDisposeConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
                    @Override
                    public Lifecycle getLifecycle() {
                        return new Lifecycle() {
                            @Override
                            public State getCurrentState() {
                                return State.RESUMED;
                            }

                            @Override
                            public void addObserver(LifecycleObserver owner) {

                            }

                            @Override
                            public void removeObserver(LifecycleObserver owner) {

                            }
                        };
                    }
                }, Lifecycle.Event.ON_DESTROY));
                return autoDisposeConverter;
            }
        }));
    }

    /**
     * Subscribes this instance to the event bus; without it, loginOk and logout never run.
     */
    public void register() {
        EventBusManager.getInstance().register(this);
    }

    public boolean isIndulgeOpen() {
        if (wrapper == null) {
            return false;
        }
        if (wrapper.indulge == null) {
            return false;
        }
        if (!wrapper.indulge.is_open_indulge) {
            return false;
        }
        return true;
    }

    /**
     * Compares whole minutes with the configured limit, so with a limit of 60 it turns true when
     * usedMinutes reaches 60, and it stays false while the mode is off.
     */
    public boolean isIndulgeTimeUp() {
        if (isIndulgeOpen()) {
            //如果开启了监护模式，比较当前已使用的时间
            if (usedMinutes >= wrapper.indulge.indulge_time) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null until a configuration has been fetched; getTimeList behaves the same way.
     */
    public AntiAddictionInfo getIndulgeInfo() {
        if (wrapper == null) {
            return null;
        }
        return wrapper.indulge;
    }

    public List<AntiAddictionTime> getTimeList() {
        if (wrapper == null) {
            return null;
        }
        return wrapper.time;
    }

    /**
     * On the bus event tagged "16" the configuration is fetched again without a callback, which
     * also reloads usage under the current user's key.
     */
    @Subscriber(tag = "16")
    public void loginOk(String s) {
        requestAntiAddictionInfo(null);
    }

    /**
     * Clearing the wrapper turns the mode off for isIndulgeOpen and addListener.
     * usedMinutes is kept.
     */
    @Subscriber(tag = "9")
    public void logout(String s) {
        wrapper = null;
    }

    /**
     * Modal notice for a reached limit; only a tap on the detail view closes it, since outside
     * touches and the back key are ignored.
     */
    private static class AntiAddictionDialog extends Dialog {

        public AntiAddictionDialog(Context context, AntiAddictionInfo info, View.OnClickListener listener) {
            super(context, R.style.TipsDialogStyle);
            setContentView(R.layout.dialog_anti_addiction);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setCanceledOnTouchOutside(false);
            TextView tvTime = findViewById(R.id.tv_time);
            // The text shows the configured limit from info, not the counted usage.
            tvTime.setText("今日您已累计使用" + info.indulge_time + "分钟。根据家长模式规则，今日无法继续使用，或有监护人输入密码后继续使用。请合理安排使用时间");
            TextView tvDetail = findViewById(R.id.tv_detail);
            // The outer listener runs before dismiss, and a null listener just closes the dialog.
            tvDetail.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            });
        }

        @Override
        public void onBackPressed() {
            //不响应
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Starts from zero, then restores the stored minutes only when the stored date string equals
     * today's, so each new day begins at zero. The key is "anti_time", suffixed with the user id
     * when logged in, so each user keeps a separate count. A stored 25 gives usedMinutes 25 and
     * usedSeconds 1500; seconds past the last whole minute are not kept.
     */
    private void loadUsedTime() {
        usedMinutes = 0;
        usedSeconds = 0;
        String key = "anti_time";
        if (LoginSession.getInstance().isLoggedIn()) {
            key = key + "_" + LoginSession.getInstance().getUser().id;
        }
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("anti_addiction", 0);
        String s = sp.getString(key, "");
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            AntiAddictionUsedTime uTime = gson.fromJson(s, AntiAddictionUsedTime.class);
            if (uTime != null) {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String ds = sdf.format(date);
                if (ds.equals(uTime.date)) {
                    usedMinutes = uTime.useredTime;
                    usedSeconds = usedMinutes * 60;
                }
            }
        }
    }

    /**
     * Stores today's date with the whole-minute count under the key chosen by the login state at
     * save time; commit writes synchronously on the calling thread.
     */
    private void saveUsedTime() {
        AntiAddictionUsedTime uTime = new AntiAddictionUsedTime();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String ds = sdf.format(date);
        uTime.date = ds;
        uTime.useredTime = usedMinutes;
        Gson gson = new Gson();
        String s = gson.toJson(uTime);
        String key = "anti_time";
        if (LoginSession.getInstance().isLoggedIn()) {
            key = key + "_" + LoginSession.getInstance().getUser().id;
        }
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("anti_addiction", 0);
        sp.edit().putString(key, s).commit();
    }

    public interface UsedTimeListener {

        public void onUsedTimeChanged(int minute);
    }

    /**
     * Precondition: the wrapper and its indulge info must be set, because the limit is read
     * without a check, so callers should check isIndulgeOpen first. Example: usedSeconds 1790 plus
     * 15 gives 1805, whose floor of 30 exceeds 29, so usedMinutes becomes 30 and is saved; further
     * calls within the same minute do not save.
     */
    public void addUsedTime(int second) {
        usedSeconds += second;
        if (usedSeconds / 60 > usedMinutes) {
            usedMinutes = usedSeconds / 60;
            saveUsedTime();
        }
        Log.d("anti-addiction", "used=" + second + ",mUsedTime=" + usedMinutes + ",mUsedTimeSecond=" + usedSeconds);
        // Once the limit is reached, every later call notifies again, not only the first one.
        if (usedMinutes >= wrapper.indulge.indulge_time) {
            //触发通知
            notifyListeners();
        }
    }

    private void notifyListeners() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (UsedTimeListener listener : listeners) {
            listener.onUsedTimeChanged(usedMinutes);
        }
    }

    /**
     * Listeners added while the mode is off are dropped rather than kept for later; the same
     * listener added twice is notified twice.
     */
    public void addListener(UsedTimeListener listener) {
        if (!isIndulgeOpen()) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Removes the listener whether or not the mode is on.
     */
    public void removeListener(UsedTimeListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Needs a fetched configuration, since the dialog reads wrapper.indulge directly.
     */
    public void showIndulgeDialog(Activity activity, View.OnClickListener listener) {
        AntiAddictionDialog dialog = new AntiAddictionDialog(activity, wrapper.indulge, listener);
        dialog.show();
    }
}

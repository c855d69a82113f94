/*
 * Covers its parent with a loading view that gives up after a timeout. The progress bar and text
 * run until a timer started by finishLoading fires, which hides the bar and asks the user to tap
 * to retry. A tap shows the bar again, runs the listener given to clickRefresh and restarts the
 * timer. The one Disposable field holds the pending timer; rfreshFinish, a new timer and the
 * activity's ON_DESTROY event dispose it.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvalix.common.R;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class XLoadingLayout extends FrameLayout implements LifecycleObserver {
    private static final String TAG = XLoadingLayout.class.getSimpleName();
    private ProgressBar mProgressBar;
    private TextView mValueLoading;
    private OnClickListener mOnClickListeners;
    /**
     * Self reference kept so rfreshFinish can remove this layout from the parent it is given.
     */
    private XLoadingLayout mXLoadingLayout;
    private Disposable mDisposable;
    private View mView;

    public XLoadingLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public XLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        mXLoadingLayout = this;
        AppCompatActivity appCompatActivity = findActivity(context);
        // If the context chain holds no AppCompatActivity, no observer is added, and then only
        // rfreshFinish or a newer timer disposes the pending one.
        if (appCompatActivity != null) {
            appCompatActivity.getLifecycle().addObserver(this);
        }
        // Inflated without a parent, so addView below gives it FrameLayout's default parameters.
        mView = LayoutInflater.from(context).inflate(R.layout.common_widget_loading, null, false);
        View click_loading = mView.findViewById(R.id.cl_click_loading);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mValueLoading = mView.findViewById(R.id.tv_value_loading);
        click_loading.setOnClickListener(mOnClickListener);
        // Starts the first timeout as soon as the view is built, so the retry message appears
        // after the delay unless rfreshFinish runs first.
        finishLoading();
        addView(mView);
    }

    public void rfreshFinish(@NonNull ViewGroup viewGroup) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        viewGroup.removeView(mXLoadingLayout);
    }

    /**
     * 点击刷新事件
     *
     * @param onclickListener
     */
    public void clickRefresh(OnClickListener onclickListener) {
        mOnClickListeners = onclickListener;
    }

    /**
     * Instance initializers run before the constructor body, so this listener already exists when
     * init attaches it to the click area.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mProgressBar.setVisibility(VISIBLE);
            mValueLoading.setText("正在加载...");
            if (mOnClickListeners != null) {
                mOnClickListeners.onClick(v);
            }
            finishLoading();
        }
    };

    /**
     * 超时取消
     */
    private void finishLoading() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Disposing the previous timer first keeps at most one timeout pending; the new one is
        // scheduled through RxjavaUtis.timer with 30 * 1000L.
        mDisposable = RxjavaUtis.timer(30 * 1000L, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mProgressBar.setVisibility(GONE);
                mValueLoading.setText("网络不给力,点击屏幕重试!");
                mDisposable.dispose();
            }
        });
    }

    /**
     * Replacing these views redirects what the click handler and timeout update; the inflated
     * originals stay in the layout.
     */
    public void setProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public void setValueLoading(TextView mValueLoading) {
        this.mValueLoading = mValueLoading;
    }

    /**
     * Logs and disposes any pending timer; no view state is touched here.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an AppCompatActivity is found,
     * returning null when the chain ends on any other context.
     */
    public static AppCompatActivity findActivity(Context context) {
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }
        return null;
    }


}

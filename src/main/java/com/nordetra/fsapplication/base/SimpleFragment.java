/*
 * Fragment base that lets the screen switch between the main content (view_main), a loading view
 * and an error view. The loading and error views are inflated as siblings inside view_main's
 * parent. currentState records which of the three is visible. hideCurrentView hides it before the
 * next state is shown. The state methods do nothing until initData has succeeded. The class also
 * provides a reusable loading dialog and an AutoDispose converter tied to ON_DESTROY.
 */
package com.nordetra.fsapplication.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public abstract class SimpleFragment<P extends IPresenter> extends BaseFragment<P> implements IView {
    private static final int STATE_MAIN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    protected View viewLoading;
    private ViewGroup viewMain;
    private ViewGroup mParent;
    private View viewError; //无网络或错误
    private ProgressBar ivLoading;
    /**
     * Read only when stateError first inflates the error view, so setErrorResource must be called
     * before that to have any effect.
     */
    private int mErrorResource = R.layout.layout_error_view;
    private TextView refreshTv;
    private int currentState = STATE_MAIN;
    private boolean isErrorViewAdded = false;
    private boolean mHasInit = false;
    private DialogLoading loading = null;

    @Override
    public void initData() {
        // Without a root view, mHasInit stays false and every state method becomes a no-op.
        if (rootView == null) return;
        viewMain = rootView.findViewById(R.id.view_main);
        if (viewMain == null) {
            throw new IllegalStateException("view_main can not null.");
        } else if (!(viewMain.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("view_main's ParentView should be a ViewGroup.");
        } else {
            mParent = (ViewGroup) viewMain.getParent();
        }

        // The loading layout is inflated into the same parent as view_main, so switching
        // visibility swaps the two in place.
        View.inflate(mContext, R.layout.layout_loading_view, mParent);
        viewLoading = mParent.findViewById(R.id.view_loading);
        ivLoading = viewLoading.findViewById(R.id.iv_loading);


        // Starts in the main state, matching currentState's initial STATE_MAIN.
        viewLoading.setVisibility(View.GONE);
        viewMain.setVisibility(View.VISIBLE);

        mHasInit = true;
    }

    /**
     * 设置错误页面
     */
    public void setErrorResource(int mErrorResource) {
        this.mErrorResource = mErrorResource;
    }

    /**
     * 错误页面点击事件
     */
    public void setErrorClick(View.OnClickListener listener) {
        // viewError exists only after the first stateError, so a listener set earlier is dropped.
        if (viewError != null)
            viewError.setOnClickListener(listener);
    }

    /**
     * The state methods share one pattern: skip if not initialised or already in the target state,
     * hide the current view, record the new state, then show the target view.
     */
    public void stateMain() {
        if (!mHasInit)
            return;
        if (currentState == STATE_MAIN)
            return;
        hideCurrentView();

        currentState = STATE_MAIN;
        viewMain.setVisibility(View.VISIBLE);

    }

    public void stateLoading() {
        if (!mHasInit)
            return;
        if (currentState == STATE_LOADING)
            return;
        hideCurrentView();

        currentState = STATE_LOADING;
        viewLoading.setVisibility(View.VISIBLE);

    }


    public void stateError() {


        if (!mHasInit)
            return;
        if (currentState == STATE_ERROR)
            return;

        // The error layout is inflated only once. Later calls reuse viewError and only change its
        // visibility.
        if (!isErrorViewAdded) {
            isErrorViewAdded = true;
            View.inflate(mContext, mErrorResource, mParent);
            viewError = mParent.findViewById(R.id.view_error);
            refreshTv = mParent.findViewById(R.id.refresh_tv);
            // The error layout must contain a view with id view_error; refresh_tv is optional.
            if (viewError == null) {
                throw new IllegalStateException("A View should be named 'view_error' in ErrorLayoutResource.");
            }

        }
        hideCurrentView();

        currentState = STATE_ERROR;

        viewError.setVisibility(View.VISIBLE);

    }

    public TextView showRefresh() {
        // refreshTv is looked up only when stateError inflates the error layout, so call this
        // after stateError.
        refreshTv.setVisibility(View.VISIBLE);
        return refreshTv;
    }

    private void hideCurrentView() {
        switch (currentState) {
            case STATE_MAIN:
                viewMain.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                viewLoading.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                // viewError can be null here only if nothing has set STATE_ERROR through
                // stateError.
                if (viewError == null)
                    break;
                viewError.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public abstract P obtainPresenter();

    @Override
    public abstract void setData(Object data);

    @Override
    public void showLoading(String message) {

        // One dialog is created lazily and reused. The message set here stays on that instance.
        if (loading == null) {
            loading = new DialogLoading(mContext);

        }
        loading.setMessage(message);

        loading.show();
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new DialogLoading(mContext);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading == null)
            return;
        if (loading.isShowing()) {
            loading.cancel();
        }
    }


    @Override
    public void handleMessage(Message message) {
        IView.super.handleMessage(message);
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions using this converter are disposed when the fragment's lifecycle reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}

package com.telvalix.mvvm.base;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvalix.common.android.base.IBaseView;

import java.lang.ref.WeakReference;

/**
 * Base of the sub-app's view models. It holds the data model and the screen (activity or fragment)
 * it serves, and follows that screen's lifecycle. Toasts, the loading dialog and finishing are
 * handed to the screen.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    protected M model;
    private WeakReference<LifecycleOwner> lifecycle;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    /**
     * Set by the screen that binds this view model.
     */
    public void injectLifecycleProvider(LifecycleOwner owner) {
        this.lifecycle = new WeakReference<>(owner);
    }

    /**
     * The screen this view model serves, a {@link LifecycleOwner}.
     */
    public LifecycleOwner getLifecycleProvider() {
        return lifecycle == null ? null : lifecycle.get();
    }

    private IBaseView getView() {
        LifecycleOwner owner = getLifecycleProvider();
        return owner instanceof IBaseView ? (IBaseView) owner : null;
    }

    public void showLongToast(String message) {
        IBaseView view = getView();
        if (view != null) {
            view.showLongToast(message);
        }
    }

    public void showShortToast(String message) {
        IBaseView view = getView();
        if (view != null) {
            view.showShortToast(message);
        }
    }

    public void showLoadingDialog() {
        IBaseView view = getView();
        if (view != null) {
            view.showProgress();
        }
    }

    public void showLoadingDialog(String title) {
        IBaseView view = getView();
        if (view != null) {
            view.showProgress(title);
        }
    }

    public void dismissLoadingDialog() {
        IBaseView view = getView();
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * Closes the screen: the activity, or the activity that holds the fragment.
     */
    public void finish() {
        LifecycleOwner owner = getLifecycleProvider();
        Activity activity = null;
        if (owner instanceof Activity) {
            activity = (Activity) owner;
        } else if (owner instanceof Fragment) {
            activity = ((Fragment) owner).getActivity();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
    }
}

package com.telvalix.common.android.base;

import androidx.lifecycle.LifecycleObserver;

/**
 * A presenter bound to one view, following the lifecycle it is given.
 */
public interface IBasePresenter<V extends IBaseView> extends LifecycleObserver {
    void addView(V view);

    void detachView();

    V getView();
}

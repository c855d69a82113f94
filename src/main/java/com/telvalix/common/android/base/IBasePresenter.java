package com.telvalix.common.android.base;

/**
 * A presenter bound to one view.
 */
public interface IBasePresenter<V extends IBaseView> {
    void addView(V view);

    void detachView();

    V getView();
}

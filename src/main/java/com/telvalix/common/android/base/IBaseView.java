package com.telvalix.common.android.base;

/**
 * What a screen offers its presenter or view model: toasts, messages and the loading dialog.
 */
public interface IBaseView {
    void showLongToast(String message);

    void showShortToast(String message);

    void showProgress(String message);

    void showProgress();

    void hideProgress();

    void showErrorMessage(String message);

    void showMessage(String message);
}

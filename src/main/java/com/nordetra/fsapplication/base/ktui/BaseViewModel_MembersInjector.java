/*
 * Writes the given error handler straight into the errorHandler field of the BaseViewModel
 * instance, with no checks.
 */
package com.nordetra.fsapplication.base.ktui;

import com.nordetra.fsapplication.app.ResponseErrorListenerImpl;

/** Sets BaseViewModel's injected field (Hilt's generated pattern). */
public final class BaseViewModel_MembersInjector {
  public static void injectErrorHandler(BaseViewModel instance, ResponseErrorListenerImpl errorHandler) {
    instance.errorHandler = errorHandler;
  }
}

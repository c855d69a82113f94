/*
 * Forwards to the given ProvideModule's provideResponseErrorListenerImpl and returns that listener
 * unchanged, so callers can reach it through one static method.
 */
package com.nordetra.fsapplication.base.ktui.util;

import com.nordetra.fsapplication.app.ResponseErrorListenerImpl;

/** Calls ProvideModule's provider method (Hilt's generated pattern). */
public final class ProvideModule_ProvideResponseErrorListenerImplFactory {
  public static ResponseErrorListenerImpl provideResponseErrorListenerImpl(ProvideModule instance) {
    return instance.provideResponseErrorListenerImpl();
  }
}

/*
 * Declares one method that takes a SearchActivityX to inject into.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

public interface SearchActivityXInjector {
        void injectSearchActivityX(SearchActivityX searchActivityX);
}

package com.telvalix.shrmt.android.ui.main;

/**
 * A page that can reload its content, e.g. when its tab is tapped again.
 */
public interface IAutoRefresh {
    void autoRefresh();
}

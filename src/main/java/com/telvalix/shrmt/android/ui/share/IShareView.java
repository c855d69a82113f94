package com.telvalix.shrmt.android.ui.share;

/**
 * Told the outcome of a report.
 */
public interface IShareView {
    void onReportSuccess();
}

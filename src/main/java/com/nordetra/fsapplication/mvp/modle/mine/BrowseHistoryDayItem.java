/*
 * Groups the scan records of one day under its year and date strings.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import com.nordetra.fsapplication.mvp.modle.ScanRecord;

import java.util.List;

public class BrowseHistoryDayItem {
    public String year;
    public String date;
    public List<ScanRecord> data;
}

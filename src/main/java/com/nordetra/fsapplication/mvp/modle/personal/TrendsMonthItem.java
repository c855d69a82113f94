/*
 * Groups day items under integer year and month fields.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class TrendsMonthItem {

    public int year;
    public int month;
    public List<TrendsDayItem> items;
}

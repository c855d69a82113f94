/*
 * Groups one day's trend items under integer year, month and day fields.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class TrendsDayItem {
    public int year;
    public int month;
    public int day;
    public List<TrendsItem> items;
    public boolean is_today;//是否是今日的动态
    public boolean isShowTime;//是否要显示时间
}

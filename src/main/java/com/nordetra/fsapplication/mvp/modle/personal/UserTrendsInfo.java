/*
 * Nests trends by month, then day, then item, with an is_own flag and error fields.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

/**
 * 用户动态
 */

public class UserTrendsInfo {
    public boolean is_own;
    public int error_code;
    public String error_msg;
    public List<TrendsMonthItem> data;
}

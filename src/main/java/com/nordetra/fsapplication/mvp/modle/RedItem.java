/*
 * Holds an amount string and a time string, paired with a RecommendEntity.UserBean in user_info.
 */
package com.nordetra.fsapplication.mvp.modle;

public class RedItem {
    public RecommendEntity.UserBean user_info;
    public String amount;
    public String time;
}

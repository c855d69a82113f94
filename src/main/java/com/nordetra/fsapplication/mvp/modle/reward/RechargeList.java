/*
 * Holds the remain count, agreement text and the list of recharge options.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

import java.util.List;

public class RechargeList {
    public int remain;
    public String agreement;
    public List<RechargeItem> coins;
}

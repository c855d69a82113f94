/*
 * One recharge option, held in RechargeList.coins, with its price as text.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class RechargeItem {
    public int id;
    public String title;
    public String price;
    public int android_num;
}

/*
 * Holds the num string and a list of RewardHistory entries.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

import java.util.List;

public class RewardHistoryList {
    public String num;
    public List<RewardHistory> list;
}

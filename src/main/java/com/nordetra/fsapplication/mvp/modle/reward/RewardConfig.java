/*
 * Reward settings for one content kind, grouped by RewardConfigInfo.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class RewardConfig {
    public int on;
    public int coin;
    public int score;
}

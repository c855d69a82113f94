/*
 * Holds the app-wide reward configuration in a static field and fills in defaults when it is set.
 * setRewardConfig replaces a null argument with an empty RewardConfigInfo. It also replaces any
 * null section among the eight content types with an empty RewardConfig, so after a set, readers
 * can use any section without null checks.
 */
package com.nordetra.fsapplication.app;

import com.nordetra.fsapplication.mvp.modle.reward.RewardConfig;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;

public class RewardConfigHolder{
    public static void setRewardConfig(RewardConfigInfo rewardConfig) {
        RewardConfigHolder.rewardConfig = rewardConfig;
        if (RewardConfigHolder.rewardConfig == null){
            RewardConfigHolder.rewardConfig =  new RewardConfigInfo();
        }
        // The argument object itself is changed: its null sections are filled in place.
        if(RewardConfigHolder.rewardConfig.album == null){
            RewardConfigHolder.rewardConfig.album = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.article == null){
            RewardConfigHolder.rewardConfig.article = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.broadcast == null){
            RewardConfigHolder.rewardConfig.broadcast = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.live == null){
            RewardConfigHolder.rewardConfig.live = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.playback == null){
            RewardConfigHolder.rewardConfig.playback = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.short_video == null){
            RewardConfigHolder.rewardConfig.short_video = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.show == null){
            RewardConfigHolder.rewardConfig.show = new RewardConfig();
        }

        if(RewardConfigHolder.rewardConfig.video == null){
            RewardConfigHolder.rewardConfig.video = new RewardConfig();
        }
    }

    /**
     * Null until setRewardConfig first runs. Because the field is public, a direct assignment
     * skips the default filling.
     */
    public static RewardConfigInfo rewardConfig;

}

/*
 * Groups one RewardConfig per content kind; any field left unset stays null, so callers must
 * null-check it before reading on, coin or score.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class RewardConfigInfo {
    public RewardConfig video;
    public RewardConfig article;
    public RewardConfig album;
    public RewardConfig short_video;
    public RewardConfig show;
    public RewardConfig live;
    public RewardConfig broadcast;
    public RewardConfig playback;
}

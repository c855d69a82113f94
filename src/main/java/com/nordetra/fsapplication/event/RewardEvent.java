/*
 * Describes a gift reward: where it was triggered (giftPlace), its type, its name and optionally
 * the Gift model. The empty constructor leaves the ints at 0 and the references null.
 */
package com.nordetra.fsapplication.event;

import com.nordetra.fsapplication.mvp.modle.reward.Gift;

public class RewardEvent {

    public int giftType;

    /***
     *  0:游戏封面
     *  1:游戏详情页
     *  2:社区头像
     *  3：定格联播
     *  4：vip
     *  5：视频详情页
     *  6：发表新贴
     */
    public int giftPlace;
    public String giftName;
    public Gift giftEntity;

    public RewardEvent() {
    }

    /**
     * Takes place first, then type, the reverse of the field order; giftEntity stays null here.
     */
    public RewardEvent(int giftPlace, int giftType, String giftName) {
        this.giftPlace = giftPlace;
        this.giftType = giftType;
        this.giftName = giftName;
    }

    public RewardEvent(int giftPlace, int giftType, String giftName, Gift gift) {
        this.giftPlace = giftPlace;
        this.giftType = giftType;
        this.giftName = giftName;
        this.giftEntity = gift;
    }
}

/*
 * Fields for a reward message: gift type, gift name and user name.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

/**
 * 打赏成功消息
 */

public class RewardMessage {
    public int giftType;
    public String giftName;
    public String userName;
    public boolean isOwn;//是否是自己打赏的
}

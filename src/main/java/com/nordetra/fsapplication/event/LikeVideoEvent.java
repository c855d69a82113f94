/*
 * Pairs an int video id with a boolean isLike, both assigned by the only constructor.
 */
package com.nordetra.fsapplication.event;

/*
* 短视频点赞Event
* 因为有个看视频逻辑，很容易产生人为误差
* 统一回调点赞状态：news列表在离开详情页时
* */
public class LikeVideoEvent {

    public int id;
    public boolean isLike;

    public LikeVideoEvent(int id, boolean isLike) {
        this.id = id;
        this.isLike = isLike;
    }
}

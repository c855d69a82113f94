/*
 * Pairs an int photo-set id with a boolean isLike, both set by the only constructor.
 */
package com.nordetra.fsapplication.event;

/*
* 图集Event
* 因为有个看图逻辑，很容易产生人为误差
* 统一回调关注状态
* */
public class LikePhotoEvent {

    public int id;
    public boolean isLike;

    public LikePhotoEvent(int id, boolean isLike) {
        this.id = id;
        this.isLike = isLike;
    }
}

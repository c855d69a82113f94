/*
 * Groups recommendation entities, a VideoItem list and a list of this package's Tag.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity;

import java.util.List;

public class VideoList {
    public List<SubscribeRecommendEntity.DataEntity> shorItems;
    public List<VideoItem> video;
    public List<Tag> tag;
}

/*
 * Extends the hotspot vo with a check flag, and builds hotspot items from group detail entries by
 * copying their fields through the parent setters.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.HotspotVo;

public class HotspotEntity extends HotspotVo {
    /**
     * Plain selection flag that stays false until setCheck is called.
     */
    private boolean isCheck;

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }


    public HotspotEntity() {
    }

    public HotspotEntity(String hotspotId, String hotspotName, String labelName, String labelColor, String headImg, String backgroundImg, String description, int readCount, int discussCount, int topLevel) {
        this.setHotspotId(hotspotId);
        this.setHotspotName(hotspotName);
        this.setLabelName(labelName);
        this.setLabelColor(labelColor);
        this.setHeadImg(headImg);
        this.setBackgroundImg(backgroundImg);
        this.setDescription(description);
        this.setReadCount(readCount);
        this.setDiscussCount(discussCount);
        this.setTopLevel(topLevel);
    }

    /**
     * Copies every field from the group detail entity except the label. The label is fixed to "榜单"
     * with an empty label color, so every entry built here shows the same label.
     */
    public static HotspotEntity create(HotSpotGroupDetailEntity entity) {
        return new HotspotEntity(
                entity.getHotspotId()
                , entity.getHotspotName()
                , "榜单"
                , ""
                , entity.getHeadImg()
                , entity.getBackgroundImg()
                , entity.getDescription()
                , entity.getReadCount()
                , entity.getDiscussCount()
                , entity.getTopLevel());
    }
}

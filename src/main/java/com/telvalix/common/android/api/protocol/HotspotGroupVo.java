/*
 * Carries only a topic group's id, filled by deserialization and null if absent.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A group of topics.
 */
public class HotspotGroupVo implements Serializable {
    private String hotspotGroupId;

    public String getHotspotGroupId() {
        return hotspotGroupId;
    }

}

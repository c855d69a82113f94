package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The counts of a content.
 */
public class CountInfoVo implements Serializable {
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }

}

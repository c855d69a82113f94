package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The like count after a like.
 */
public class LikesVo implements Serializable {
    private String likes;

    public String getLikes() {
        return likes;
    }

}

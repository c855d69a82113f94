/*
 * Serializable holder for one int like count, exposed through a getter and setter pair.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

public class LiveLikeVo implements Serializable {
    private int likeNumber;

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }
}

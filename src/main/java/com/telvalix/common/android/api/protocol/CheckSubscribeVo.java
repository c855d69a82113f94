/*
 * Serializable holder for one boolean flag, read and written through a getter and setter.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

public class CheckSubscribeVo implements Serializable {
    public boolean isKeep;
    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }
}

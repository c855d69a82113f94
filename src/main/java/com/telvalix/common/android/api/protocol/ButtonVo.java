/*
 * Read-only holder of a button's name, image and link target; the fields have no setters and are
 * filled by deserialization, so each getter may return null.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A button of a page.
 */
public class ButtonVo implements Serializable {
    private String buttonName;
    private String buttonImage;
    private String buttonUrl;

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

}

/*
 * Read-only record of a module button's label, image and link. With getters only, each field stays
 * null unless filled from outside this class.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * A button of a home page module.
 */
public class ButtonEntity extends BaseEntity implements Serializable {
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

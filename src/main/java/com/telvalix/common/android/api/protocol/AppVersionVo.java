/*
 * Read-only holder for one release record; with no setters, its fields are filled by
 * deserialization and stay null until then.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A released version of the app.
 */
public class AppVersionVo implements Serializable {
    private String version;
    private String osType;
    private String downloadUrl;
    private String displayInfo;
    /**
     * A primitive, so a missing value reads as false rather than null.
     */
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getOsType() {
        return osType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public boolean isForce() {
        return force;
    }

}

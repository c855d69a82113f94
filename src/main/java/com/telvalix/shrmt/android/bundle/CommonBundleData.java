package com.telvalix.shrmt.android.bundle;


/**
 * A screen's single argument, e.g. the id of the content it shows.
 */
public class CommonBundleData extends com.telvalix.common.android.base.BaseBundleData {
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

}

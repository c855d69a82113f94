package com.telvalix.common.utils.permit;

/**
 * What to do once a permission request is answered.
 */
public abstract class AndPermissionAction {

    public abstract void onGranted();

    public void onDenied() {
    }
}

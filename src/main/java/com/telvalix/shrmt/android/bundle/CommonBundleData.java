package com.telvalix.shrmt.android.bundle;


/**
 * Data handed to a screen of the sub-app.
 */
public class CommonBundleData extends com.telvalix.common.android.base.BaseBundleData {
}

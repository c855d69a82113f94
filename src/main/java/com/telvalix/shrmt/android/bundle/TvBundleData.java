package com.telvalix.shrmt.android.bundle;


/**
 * What a TV tab is opened with; the tabs need no argument.
 */
public class TvBundleData extends com.telvalix.common.android.base.BaseBundleData {

}

package com.telvalix.common.android.base;

import java.io.Serializable;

/**
 * Data handed from one screen to the next in the intent extras or fragment arguments.
 */
public class BaseBundleData implements Serializable {
}

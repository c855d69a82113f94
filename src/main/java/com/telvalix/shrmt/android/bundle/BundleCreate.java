/*
 * Wraps a BaseBundleData in a new Android Bundle as a Serializable under the key BASE_BUNDLE_DATA,
 * so the whole object travels as one entry.
 */
package com.telvalix.shrmt.android.bundle;

import android.os.Bundle;

import com.telvalix.common.android.base.BaseBundleData;

public class BundleCreate {

    public static Bundle create(BaseBundleData data){
        Bundle bundle = new Bundle();
        bundle.putSerializable("BASE_BUNDLE_DATA", data);
        return bundle;
    }
}

/*
 * Callback whose two hooks, for an added Cling Device and for an error message, do nothing here.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.callback;

import org.fourthline.cling.model.meta.Device;

public class ContentCallback {

    public void onDeviceAdded(Device device) {

    }

    public void onError(String msg) {

    }
}

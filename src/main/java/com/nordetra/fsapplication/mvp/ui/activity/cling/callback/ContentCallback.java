package com.nordetra.fsapplication.mvp.ui.activity.cling.callback;

import m.c.a.g.s.c_2;

/**
 * Both methods do nothing by default, so either can be overridden alone.
 */
public class ContentCallback {

    public void onDeviceAdded(c_2 device) {

    }

    public void onError(String msg) {

    }
}

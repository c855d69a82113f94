/*
 * Handles the outcome of a permission request made for a MeetingWebViewActivity. On success it
 * starts location updates through the shared LocationManager instance. Both failure callbacks,
 * including the never-ask-again case, do nothing.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import com.nordetra.fsapplication.common.LocationManager;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

class MeetingPermissionListener implements PermissionUtil.RequestPermission {
    final MeetingWebViewActivity activity;

    MeetingPermissionListener(MeetingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionSuccess() {
        LocationManager.getInstance().startLocation();
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
    }
}

/*
 * Permission callback for AskDiscloseActivity that starts a location fix through the
 * LocationManager singleton once permission is granted. Both denial callbacks are empty, so a
 * refusal shows nothing and changes no state.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import com.nordetra.fsapplication.common.LocationManager;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

class AskDisclosePermissionCallback implements PermissionUtil.RequestPermission {
    final AskDiscloseActivity activity;
    AskDisclosePermissionCallback(AskDiscloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionSuccess() { LocationManager.getInstance().startLocation(); }
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {}
    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {}
}

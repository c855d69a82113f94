package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import com.nordetra.fsapplication.common.LocationManager;

import java.util.List;

import me.jessyan.art.c.h_2;

/**
 * On grant, starts location updates. Denials are ignored.
 */
class AskDisclosePermissionCallback implements h_2.b {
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

/*
 * Runs a permission request for the given permissions through the PermissionRequest base class.
 * Once the permissions are granted, it opens PosterTypeActivity from the MainActivityDper. The
 * caller-supplied text is the tip shown for the first permission only. The denial and dialog
 * overrides pass straight through to the base class.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.nordetra.fsapplication.mvp.ui.activity.newpost.PosterTypeActivity;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;

class PosterTypePermissionCallback extends PermissionRequest {
    final MainActivityDper dper;
    final String returnText;

    /**
     * The activity, context and permission array go to the base request; dper and returnText are
     * kept for the grant and tip callbacks.
     */
    PosterTypePermissionCallback(MainActivityDper dper, Activity activity, Context context, String[] permissions, String returnText) {
        super(activity, context, permissions);
        this.dper = dper;
        this.returnText = returnText;
    }

    @Override
    protected String getTipMessage(int index, ArrayList<String> permissions, boolean permanentlyDenied) {
        // Only index 0 gets the caller's text; any other index yields an empty string, so for two
        // permissions index 1 returns "".
        if (index == 0) {
            return this.returnText;
        }
        return "";
    }

    @Override
    protected void onPermissionsDenied(ArrayList<String> rejectFinalPermissions, ArrayList<String> rejectPermissions, ArrayList<String> invalidPermissions) {
        super.onPermissionsDenied(rejectFinalPermissions, rejectPermissions, invalidPermissions);
    }

    @Override
    protected void onPermissionsGranted(ArrayList<String> permissions) {
        // The base grant handling runs first, then the poster type screen is started from dper.
        super.onPermissionsGranted(permissions);
        PosterTypeActivity.start(this.dper);
    }

    @Override
    protected void showPermissionDialog(String atitle, boolean needCloseTheMineForRefuse, int permissionCount, ArrayList<String> deniedOrNoNeverAskList, boolean appIsFocus, Runnable tryAgainRunnable, Runnable goSettingWhenClick) {
        super.showPermissionDialog(atitle, needCloseTheMineForRefuse, permissionCount, deniedOrNoNeverAskList, appIsFocus, tryAgainRunnable, goSettingWhenClick);
    }
}

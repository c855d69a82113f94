/*
 * Permission request subclass that serves EditInfoActivity: it supplies the request_camera string
 * as the tip for the first permission and, when the base PermissionRequest reports the permissions
 * granted, calls startChoosePhotoPage on that activity. The dialog and denial overrides only
 * delegate to the base class.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Context;

import com.nordetra.fsapplication.R;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;

/**
 * Storage permission helper for EditInfoActivity's album button. Once permission is granted, it opens
 * the album picker; the picked photo goes to the crop.
 */
class EditInfoCameraPermission extends PermissionRequest {
    /**
     * Screen whose string resources and photo page this request uses; the separate mActivity and
     * mContext go to the base class.
     */
    final EditInfoActivity activity;

    EditInfoCameraPermission(EditInfoActivity activity, Activity mActivity, Context mContext, String... permissions) {
        super(mActivity, mContext, permissions);
        this.activity = activity;
    }

    @Override
    protected String getTipMessage(int index, ArrayList<String> list, boolean b) {
        // Only index 0 gets a tip; every other index gets an empty string.
        if(index == 0){
            return activity.getString(R.string.request_camera);
        }
        return "";
    }

    @Override
    protected void showPermissionDialog(String title, boolean cancelable, int message2, ArrayList<String> disallowedPermissions, boolean needLocationPermission, Runnable okRunnable, Runnable cancelRunnable) {
        super.showPermissionDialog(title, cancelable, message2, disallowedPermissions, needLocationPermission, okRunnable, cancelRunnable);
    }

    @Override
    protected void onPermissionsGranted(ArrayList<String> disallowedPermissions) {
        super.onPermissionsGranted(disallowedPermissions);
        // Called after super so the base class's grant handling runs first.
        activity.startChoosePhotoPage();
    }

    @Override
    protected void onPermissionsDenied(ArrayList<String> allowedPermissions, ArrayList<String> deniedPermissions, ArrayList<String> rejectForeverPermissions) {
        super.onPermissionsDenied(allowedPermissions, deniedPermissions, rejectForeverPermissions);
    }


}

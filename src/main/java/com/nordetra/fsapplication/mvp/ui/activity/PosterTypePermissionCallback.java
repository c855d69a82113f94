package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.nordetra.fsapplication.mvp.ui.activity.newpost.PosterTypeActivity;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;

/**
 * Permission request whose grant opens PosterTypeActivity from dper.
 */
class PosterTypePermissionCallback extends PermissionRequest {
    final MainActivityDper dper;
    final String returnText;

    PosterTypePermissionCallback(MainActivityDper dper, Activity activity, Context context, String[] array, String str) {
        super(activity, context, array);
        this.dper = dper;
        this.returnText = str;
    }

    @Override
    protected String getTipMessage(int i, ArrayList<String> arrayList, boolean b) {
        // returnText is the denial tip only for index 0. Any other index gets an empty string.
        if (i == 0) {
            return this.returnText;
        }
        return "";
    }

    @Override
    protected void onPermissionsDenied(ArrayList<String> arrayList, ArrayList<String> arrayList2, ArrayList<String> arrayList3) {
        super.onPermissionsDenied(arrayList, arrayList2, arrayList3);
    }

    @Override
    protected void onPermissionsGranted(ArrayList<String> arrayList) {
        super.onPermissionsGranted(arrayList);
        PosterTypeActivity.start(this.dper);
    }

    @Override
    protected void showPermissionDialog(String atitle, boolean needCloseTheMineForRefuse, int permissionCount, ArrayList<String> deniedOrNoNeverAskList, boolean appIsFocus, Runnable tryAgainRunnable, Runnable goSettingWhenClick) {
        super.showPermissionDialog(atitle, needCloseTheMineForRefuse, permissionCount, deniedOrNoNeverAskList, appIsFocus, tryAgainRunnable, goSettingWhenClick);
    }
}

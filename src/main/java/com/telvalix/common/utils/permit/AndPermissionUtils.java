/*
 * Requests runtime permissions through RxPermissions and reports the outcome to an
 * AndPermissionAction. Each method sends one request, and its subscriber receives a single boolean
 * that is true only when every listed permission is granted. On true it calls onGranted. On false
 * it shows a two-button dialog whose right button opens this app's settings page and whose left
 * button only logs, then calls onDenied at once without waiting for the user's choice. The methods
 * differ only in the permissions asked for, the dialog text and how the host activity is obtained.
 */
package com.telvalix.common.utils.permit;

import android.Manifest;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telvalix.common.utils.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.telvalix.common.widget.dialog.DialogManage;
import com.telvalix.common.widget.dialog.FlycoDialogUtils;
import com.yanzhenjie.permission.Permission;

/**
 * Stateless holder of static helpers; TAG is used only for the cancel log line.
 */
public class AndPermissionUtils {

    private static final String TAG = AndPermissionUtils.class.getSimpleName();

    /**
     * Asks for fine and coarse location from an activity, which also hosts the denial dialog.
     */
    public static void location(AppCompatActivity context, AndPermissionAction permissionAction) {
        new RxPermissions(context).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                .permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                permissionAction.onGranted();
            } else {
                // The dialog is shown from inside the subscriber, so it appears only after the
                // system permission prompt has been answered.
                DialogManage.showTongYongDialog(context, "点击确定进入设置界面，开启位置信息权限",
                        new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                // LEFT is the cancel button and only writes a log line; RIGHT
                                // sends the user to this app's system settings screen, where the
                                // permission can be enabled by hand.
                                if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "取消");
                                } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                // Runs right after the dialog is shown, so callers learn of the denial even if the
                // user then grants the permission in settings; such a later grant is not reported
                // back here.
                permissionAction.onDenied();
            }
        });
    }

    /**
     * Fragment variant of location: the request is tied to the fragment, and the dialog needs an
     * Activity, found from the fragment's context through ActivityUtils.findActivity.
     */
    public static void location(Fragment context, AndPermissionAction permissionAction) {
        new RxPermissions(context).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                .permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                permissionAction.onGranted();
            } else {
                DialogManage.showTongYongDialog(ActivityUtils.findActivity(context.getContext()),
                        "点击确定进入设置界面，开启位置信息权限",
                        new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "取消");
                                } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                permissionAction.onDenied();
            }
        });
    }

    /**
     * Asks for external storage read and write from a fragment; the dialog is hosted by the
     * activity returned from getActivity.
     */
    public static void storage(Fragment context, AndPermissionAction permissionAction) {
        new RxPermissions(context).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionAction.onGranted();
            } else {
                DialogManage.showTongYongDialog(context.getActivity(), "点击确定进入设置界面，开启位置信息和存储权限",
                        new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "取消");
                                } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                permissionAction.onDenied();
            }
        });
    }

    /**
     * Unlike the fragment variant, this one also asks for the camera, so onGranted means storage
     * and camera are all granted; CameraUtils relies on this before it launches the camera or the
     * picker.
     */
    public static void storage(AppCompatActivity context, AndPermissionAction permissionAction) {
        new RxPermissions(context).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                permissionAction.onGranted();
            } else {
                DialogManage.showTongYongDialog(context, "点击确定进入设置界面，开启存储和相机权限",
                        new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "取消");
                                } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                permissionAction.onDenied();
            }
        });
    }

    public static void phone(AppCompatActivity context, AndPermissionAction permissionAction) {
        // Permission.Group.PHONE is the phone permission array from the AndPermission library,
        // passed whole to RxPermissions, so every permission in it must be granted for true.
        new RxPermissions(context).request(Permission.Group.PHONE).subscribe(granted -> {
            if (granted) {
                permissionAction.onGranted();
            } else {
                DialogManage.showTongYongDialog(context, "点击确定进入设置界面，开启电话权限",
                        new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "取消");
                                } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                permissionAction.onDenied();
            }
        });
    }

    /**
     * Asks only for READ_PHONE_STATE, a narrower request than phone, while showing the same phone
     * dialog text on denial.
     */
    public static void phoneDeviceId(AppCompatActivity context, AndPermissionAction andPermissionAction) {
        new RxPermissions(context).request(Manifest.permission.READ_PHONE_STATE).
                subscribe(granted -> {
                    if (granted) {
                        andPermissionAction.onGranted();
                    } else {
                        DialogManage.showTongYongDialog(context, "点击确定进入设置界面，开启电话权限",
                                new FlycoDialogUtils.OnBtnClick() {
                                    @Override
                                    public void onClick(FlycoDialogUtils.EnumBtnType type) {
                                        if (type == FlycoDialogUtils.EnumBtnType.LEFT) {
                                            Log.i(TAG, "取消");
                                        } else if (type == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                            PermissionUtils.launchAppDetailsSettings();
                                        }
                                    }
                                });
                        andPermissionAction.onDenied();
                    }
                });
    }
}

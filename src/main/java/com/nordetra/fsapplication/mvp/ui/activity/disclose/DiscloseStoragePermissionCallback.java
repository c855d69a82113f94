/*
 * Storage permission callback for DiscloseActivity. A grant opens the activity's ask dialog, while
 * either kind of denial, including never-ask-again, only shows a toast saying images cannot be
 * shown without storage access.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

class DiscloseStoragePermissionCallback implements PermissionUtil.RequestPermission {
    final DiscloseActivity activity;
    DiscloseStoragePermissionCallback(DiscloseActivity activity) { this.activity = activity; }

    @Override
    public void onRequestPermissionSuccess() { activity.showAskDialog(); }
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
        activity.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }
    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
        activity.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }
}

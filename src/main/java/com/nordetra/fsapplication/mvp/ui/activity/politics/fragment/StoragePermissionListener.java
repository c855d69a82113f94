/*
 * Relays the outcome of a storage-permission request to a PoliticsHallFragmentNew. A grant opens
 * its ask dialog. A denial, including one marked never-ask-again, shows the same short toast
 * asking the user to enable storage permission.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

class StoragePermissionListener implements PermissionUtil.RequestPermission {

    final PoliticsHallFragmentNew fragment;

    StoragePermissionListener(PoliticsHallFragmentNew fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRequestPermissionSuccess() {
        fragment.showAskDialog();
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
        fragment.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
        fragment.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }
}

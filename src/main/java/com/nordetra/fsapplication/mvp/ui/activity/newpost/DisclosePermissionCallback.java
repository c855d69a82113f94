package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

/**
 * 权限回调处理
 */
class DisclosePermissionCallback implements PermissionUtil.RequestPermission {

    /**
     * Success opens DiscloseFragment's publish dialog. Both denial kinds show the same
     * storage-permission toast.
     */
    final DiscloseFragment fragment;

    DisclosePermissionCallback(DiscloseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestPermissionSuccess() {
        fragment.showPublishDialog();
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        fragment.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }


    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        fragment.shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
    }
}

package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PoiAroundSearchActivity;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

/**
 * Coordinates of 0 count as unknown. Only a city with nonzero lat and lng opens the POI search and
 * clears locating. Otherwise a new location is requested and locating stays set.
 */
class AskDiscloseLocationPermissionCallback implements PermissionUtil.RequestPermission {
    final AskDiscloseActivity activity;
    AskDiscloseLocationPermissionCallback(AskDiscloseActivity activity) { this.activity = activity; }

    @Override
    public void onRequestPermissionSuccess() {
        if (activity.city != null && activity.city.lat != 0 && activity.city.lng != 0) {
            PoiAroundSearchActivity.start(activity, activity.city.lat, activity.city.lng);
            activity.locating = false;
        } else {
            LocationManager.getInstance().requestLocation();
        }
    }
    /**
     * Any denial clears locating so a later attempt can start again.
     */
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
        activity.locating = false;
        activity.shortToast("无法获取定位权限，请到手机系统的“设置-权限管理”中开启定位权限。");
    }
    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
        activity.locating = false;
        activity.shortToast("无法获取定位权限，请到手机系统的“设置-权限管理”中开启定位权限。");
    }
}

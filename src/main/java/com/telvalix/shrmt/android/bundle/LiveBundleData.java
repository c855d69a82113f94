/*
 * Carries one LiveColumsEntity as BaseBundleData, so a live column can travel inside the Bundle
 * that BundleCreate builds; the field holds whatever reference is set and starts null.
 */
package com.telvalix.shrmt.android.bundle;

import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;

/**
 * 直播bundle传递的数据类
 */
public class LiveBundleData extends BaseBundleData {

    /**
     * 直播栏目entity类
     */
    private LiveColumsEntity liveColumsEntity;

    public LiveColumsEntity getLiveColumsEntity() {
        return liveColumsEntity;
    }

    public void setLiveColumsEntity(LiveColumsEntity liveColumsEntity) {
        this.liveColumsEntity = liveColumsEntity;
    }
}

/*
 * Adds nothing to HotSpotGroupDetailVo; HotspotEntity.create takes instances of it.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.HotSpotGroupDetailVo;

public class HotSpotGroupDetailEntity extends HotSpotGroupDetailVo {
}

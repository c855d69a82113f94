/*
 * Subclass of HotspotGroupVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.HotspotGroupVo;

public class HotspotGroupEntity extends HotspotGroupVo {
}

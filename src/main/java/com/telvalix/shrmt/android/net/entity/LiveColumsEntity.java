/*
 * Subclass of LiveColumsVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveColumsVo;

public class LiveColumsEntity extends LiveColumsVo {
}

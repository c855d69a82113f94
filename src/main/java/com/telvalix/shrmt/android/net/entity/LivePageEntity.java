/*
 * Subclass of LivePageVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LivePageVo;

public class LivePageEntity extends LivePageVo {
}

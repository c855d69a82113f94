/*
 * Subclass of LiveLikeVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveLikeVo;

public class LiveLikeEntity extends LiveLikeVo {
}

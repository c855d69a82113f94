/*
 * Subclass of LiveMessageVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveMessageVo;

public class LiveMessageEntity extends LiveMessageVo {
}

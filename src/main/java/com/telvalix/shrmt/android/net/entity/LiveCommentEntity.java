/*
 * Subclass of LiveCommentVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveCommentVo;

public class LiveCommentEntity extends LiveCommentVo {
}

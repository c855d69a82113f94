/*
 * Subclass of LiveIntroductionVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveIntroductionVo;

public class LiveIntroductionEntity extends LiveIntroductionVo {
}

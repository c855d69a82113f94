/*
 * Entity type that inherits all fields and behaviour from CountInfoVo unchanged.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.CountInfoVo;

public class CountInfoEntity extends CountInfoVo {
}

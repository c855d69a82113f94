/*
 * Entity type that inherits all fields and behaviour from CollectVo unchanged.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.CollectVo;

public class CollectEntity extends CollectVo {
}

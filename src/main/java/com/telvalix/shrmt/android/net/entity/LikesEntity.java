package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LikesVo;

/**
 * 点赞实体
 */

public class LikesEntity extends LikesVo {
}

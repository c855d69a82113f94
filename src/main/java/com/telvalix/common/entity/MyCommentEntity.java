package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.MyCommentVo;

/**
 * Adds no members to MyCommentVo; all behavior is inherited.
 */
public class MyCommentEntity extends MyCommentVo {
}

package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.MemberPointVo;

/**
 * Adds no members to MemberPointVo; all behavior is inherited.
 */
public class MemberPointEntity extends MemberPointVo {
}

/*
 * Declares a version entity that extends BaseEntity and adds no fields.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.AppVersionVo;

public class VersionEntity extends BaseEntity {

    public VersionEntity create(AppVersionVo appVersionVo) {
        return null;
    }
}

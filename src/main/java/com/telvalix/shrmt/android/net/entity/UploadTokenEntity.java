/*
 * Subclass of UploadTokenVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.UploadTokenVo;

public class UploadTokenEntity extends UploadTokenVo {
}

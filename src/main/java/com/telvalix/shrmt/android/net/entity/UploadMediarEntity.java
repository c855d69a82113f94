/*
 * Subclass of UploadMediaVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.UploadMediaVo;

public class UploadMediarEntity extends UploadMediaVo {
}

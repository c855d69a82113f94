/*
 * Subclass of TemplateVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.TemplateVo;

public class TemplateEntity extends TemplateVo {
}

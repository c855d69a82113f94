/*
 * Serializable marker type with no fields or methods of its own.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

public class LiveCommentVo implements Serializable {
}

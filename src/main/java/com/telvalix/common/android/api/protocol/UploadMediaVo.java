package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * Server data of the sub-app.
 */
public class UploadMediaVo implements Serializable {
}

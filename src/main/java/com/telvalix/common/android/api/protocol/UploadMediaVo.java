package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * Server data of the sub-app.
 */
public class UploadMediaVo implements Serializable {
    /** The name the storage service kept the file under, sent back to storage/getMaterialUrls. */
    private String storageName;
}

/*
 * Pairs an upload token with a storage name; it has the same two fields and getters as
 * UploadTokenVo.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * Where an upload goes.
 */
public class UploadFilesVo implements Serializable {
    private String uploadToken;
    private String storageName;

    public String getUploadToken() {
        return uploadToken;
    }

    public String getStorageName() {
        return storageName;
    }

}

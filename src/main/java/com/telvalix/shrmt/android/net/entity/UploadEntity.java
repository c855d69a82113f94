package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * A file to upload, with the upload token and the key it is stored under.
 */
public class UploadEntity extends BaseEntity implements Serializable {
    private String token;
    private String key;
    private java.io.File file;
    private String filename;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public java.io.File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public UploadEntity(String token, String key, java.io.File file, String filename) {
        this.token = token;
        this.key = key;
        this.file = file;
        this.filename = filename;
    }

}

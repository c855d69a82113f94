package com.nordetra.fsapplication.mvp.modle.ydcb;

/**
 * Reply of the video library's signature call: the upload signature.
 */
public class UploadSignEntity {
    private String sign;

    public String getSign() {
        return sign;
    }
}

package com.nordetra.fsapplication.mvp.modle;

/**
 * Reply to sending a post or a short video: the envelope's code and message, and the new item's id.
 */
public class PostRepEntity {
    private int error_code;
    private String error_msg;
    private String id;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getId() {
        return id;
    }
}

package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.ResponseBase;

/**
 * Reply to sending a post or a short video: the envelope's code and message, and the new item's id.
 * The short-video publish screen also reads a saved draft's reply as the ResponseBase it is.
 */
public class PostRepEntity extends ResponseBase<Object> {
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

package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A server answer read by OkHttpHelper: a code (200 meaning success), a message and the data.
 */
public class EntityResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}

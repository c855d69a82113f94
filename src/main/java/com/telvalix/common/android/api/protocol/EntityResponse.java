package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A server answer with a code, a message and data.
 */
public class EntityResponse implements Serializable {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

}

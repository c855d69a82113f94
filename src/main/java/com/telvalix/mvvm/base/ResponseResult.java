package com.telvalix.mvvm.base;

/**
 * The envelope the sub-app's server answers with: {@code {code, msg, data}}, 200 meaning success.
 * A request that fails before an answer is read gets a result with {@link #CODE_REQUEST_END}.
 */
public class ResponseResult<T> {
    public static final int CODE_SUCCESS = 200;
    /** Marks the notice that a request has started; it carries no answer. */
    public static final int CODE_REQUEST_START = -1;
    /** Marks a request that ended without an answer from the server. */
    public static final int CODE_REQUEST_END = -2;

    private int code;
    private String msg;
    private T data;

    public ResponseResult() {
    }

    public ResponseResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isRequestStart() {
        return code == CODE_REQUEST_START;
    }

    public boolean isRequestEndCode() {
        return code == CODE_REQUEST_END;
    }
}

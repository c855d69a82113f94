/*
 * Generic response envelope holding an error code and message, paging ids, and a typed data
 * payload.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

public class AskDiscloseResult<T> {
    public int rid;
    public int max_id;
    public int error_code;
    public String error_msg;
    public T data;
    public String msg;
}

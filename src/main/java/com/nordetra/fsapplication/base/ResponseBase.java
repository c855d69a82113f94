/*
 * Server response holder with error code, messages, counters and a typed data payload.
 */
package com.nordetra.fsapplication.base;

public class ResponseBase<T> {
    public int error_code;
    public int max_id;
    public String error_msg;
    public String count;
    public String sum;
    public String msg ;
    public int max;
    public T data;
}

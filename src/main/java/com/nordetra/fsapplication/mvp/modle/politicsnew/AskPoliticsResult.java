/*
 * Generic envelope whose data has the caller's type T, next to error fields, id and max_id.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class AskPoliticsResult<T> {
    public T data;
    public int error_code;
    public String msg;
    public String error_msg;
    public int id;
    public int max_id;
}
